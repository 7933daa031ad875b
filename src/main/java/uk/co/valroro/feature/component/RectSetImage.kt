/*
 * Fills an ImageView with an image version that fits its laid-out size, center-cropped with
 * rounded corners, or with a placeholder drawable made for the view's bounds when no version is
 * found. The work is in one callback, which runs at once if the view has a height or is already
 * laid out, and otherwise after the next layout.
 */
package uk.co.valroro.feature.component

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pageelement.SetImage

class RectSetImage(
    private val image: Image?,
    private val placeholder: (rect: Rect) -> Drawable,
) : SetImage {
    @SuppressLint("CheckResult")
    override fun setImage(imageView: ImageView) {
        // Uses width and height, not the measured values. A 320x180 view gives Rect(0, 0, 320,
        // 180) to the placeholder factory.
        val callback = {
            val height = imageView.height.toFloat()
            val width = imageView.width
            val url = image?.findVersionFitting(width = width.toFloat(), height = height)?.baseUrl

            val rect = Rect(0, 0, width, height.toInt())
            if (url == null) {
                // No Glide request is made here, so the placeholder is shown as is, without crop
                // or rounded corners.
                imageView.setImageDrawable(placeholder(rect))
            } else {
                // The 5dp radius uses the view's density, for example 15 px at density 3.0.
                val r = with(Density(imageView.context)) { 5.dp.roundToPx() }
                Glide.with(imageView.context)
                    .load(url)
                    .placeholder(placeholder(rect))
                    .transforms(CenterCrop(), RoundedCorners(r))
                    .into(imageView)
            }
        }

        // The view's size picks the image version, so wait for layout if it is not measured yet.
        if (imageView.measuredHeight == 0) {
            // A laid-out view with no pending layout will get no layout callback, so the work runs
            // now.
            if (imageView.isLaidOut && !imageView.isLayoutRequested) {
                callback()
            } else {
                imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // One-shot listener, removed on first call so each setImage loads at most
                        // once.
                        view.removeOnLayoutChangeListener(this)
                        callback()
                    }
                })
            }
        } else {
            callback()
        }
    }
}
