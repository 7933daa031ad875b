/*
 * Loads a thumbnail into an ImageView with an icon drawn over it by BadgeBitmapTransformation,
 * picking the image version from the view's measured size. setImage builds a callback, hands it to
 * PremiumIconLoader, and once the icon arrives the callback runs a Glide request that
 * center-crops, applies the badge and rounds the corners. If there is no image or no version fits,
 * the theme placeholder is loaded and transformed instead, so the icon still shows. The icon load
 * waits for layout, because the callback reads the view's measured size when it runs.
 */
package uk.co.valroro.feature.component

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import uk.co.valroro.feature.component.post.BadgeBitmapTransformation
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.theme.ThemeDrawables

class PremiumSetImage(
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
    private val imageKey: String?,
    private val image: Image?,
) : SetImage {
    /**
     * Built once per instance from the color family; the icon it loads is passed to onIcon.
     */
    private val iconLoader = PremiumIconLoader(colorFamily = colorFamily)

    @SuppressLint("CheckResult")
    override fun setImage(imageView: ImageView) {
        val density = Density(imageView.context)
        // Reads measuredWidth and measuredHeight at call time, so a 300x200 view asks for a
        // version fitting width 300 and height 200. The 5dp radius becomes 10 px at density 2.0.
        val onIcon: (Drawable) -> Unit = { icon: Drawable ->
            val placeholder = themeDrawables.familyFor(colorFamily).drawable()
            val scale = imageView.measuredHeight.toFloat()
            val url = image?.findVersionFitting(width = imageView.measuredWidth.toFloat(), height = scale)?.baseUrl
            val r = with(density) { 5.dp.roundToPx() }
            val transformation = MultiTransformation(
                CenterCrop(),
                BadgeBitmapTransformation(imageView.context, colorFamily, icon),
                RoundedCorners(r),
            )
            if (url == null) {
                // Without a URL the placeholder itself goes through the same crop, badge and
                // corners. optionalTransform lets Glide skip a transformation it cannot apply,
                // rather than fail.
                Glide.with(imageView)
                    .asDrawable()
                    .load(placeholder)
                    .optionalTransform(transformation)
                    .into(imageView)
            } else {
                // The placeholder is also the error image, so a failed download still leaves the
                // themed drawable in the view.
                Glide.with(imageView)
                    .asBitmap()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .load(url)
                    .optionalTransform(transformation)
                    .into(imageView)
            }
        }

        // The view's size picks the image version, so wait for layout if it is not measured yet.
        if (imageView.measuredHeight == 0) {
            // The height is zero but no layout is pending, so no layout callback would come.
            // Loading now keeps the view from waiting forever.
            if (imageView.isLaidOut && !imageView.isLayoutRequested) {
                iconLoader.load(imageView = imageView, iconUrl = imageKey, onLoaded = onIcon)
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
                        // The listener is removed on its first call, so later relayouts do not
                        // load the icon again.
                        view.removeOnLayoutChangeListener(this)
                        iconLoader.load(imageView = imageView, iconUrl = imageKey, onLoaded = onIcon)
                    }
                })
            }
        } else {
            iconLoader.load(imageView = imageView, iconUrl = imageKey, onLoaded = onIcon)
        }
    }
}
