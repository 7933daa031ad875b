/*
 * Loads an avatar into an ImageView, picking the image version that fits the view's measured size
 * and falling back to the theme drawable for the colour family. Because the fitting version
 * depends on the measured size, setImage waits for layout when the view has no measured height and
 * a layout is still pending. In every other case it loads at once. Glide applies a circle crop and
 * shows the default avatar as the placeholder.
 */
package uk.co.valroro.feature.component

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.theme.ThemeDrawables

class AvatarImage @Inject constructor(
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
    private val image: Image?
): SetImage {

    override fun setImage(imageView: ImageView) {
        fun doLoad(imageView: ImageView, colorFamily: ColorFamily, image: Image?) {
            val fittingVersion =
                image?.findVersionFitting(imageView.measuredWidth.toFloat(), imageView.measuredHeight.toFloat())
            val url = fittingVersion?.baseUrl

            val defaultAvatar = themeDrawables.familyFor(colorFamily).drawable()

            // With no image or no fitting version, the default is set directly without Glide, so
            // no circle crop is applied.
            if (url == null) {
                imageView.setImageDrawable(defaultAvatar)
            } else {
                val glide = Glide.with(imageView.context)
                // A blank URL still goes through Glide, so the default avatar gets the same circle
                // crop and cache options.
                val requestBuilder = if (url.isBlank()) {
                    glide.load(defaultAvatar)
                } else {
                    glide.load(url)
                }

                requestBuilder
                    .placeholder(defaultAvatar)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView)
            }
        }

        // A view that is already laid out with no pending layout loads immediately even at zero
        // height, which passes 0 by 0 to findVersionFitting.
        if (imageView.measuredHeight == 0) {
            if (imageView.isLaidOut && !imageView.isLayoutRequested) {
                doLoad(imageView, colorFamily, image)
            } else {
                imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener is removed first, so the load runs only on the first layout
                        // change.
                        v.removeOnLayoutChangeListener(this)
                        doLoad(imageView, colorFamily, image)
                    }
                })
            }
        } else {
            doLoad(imageView, colorFamily, image)
        }
    }
}
