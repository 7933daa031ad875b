/*
 * Loads a premium badge icon as an SVG Picture through Glide and passes a Drawable to a callback,
 * falling back to a tinted built-in premium drawable. load sizes the SVG viewport from the
 * PremiumRects badge rectangle for the ImageView's current size, and uses the colour family's
 * background colour as the tint. Both listener callbacks go through useUiThread, so when Glide
 * reports a result, onLoaded runs on the main thread.
 */
package uk.co.valroro.feature.component

import android.graphics.Picture
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.image.SvgDrawableTranscoder
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt.drawable

class PremiumIconLoader(private val colorFamily: ColorFamily) {
    /**
     * Runs the block at once when already on the main looper, and otherwise posts it to the view's
     * message queue.
     */
    private inline fun useUiThread(view: View, crossinline function: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            function()
        } else {
            view.post { function() }
        }
    }

    fun load(imageView: ImageView, iconUrl: String?, onLoaded: (Drawable) -> Unit) {
        val defaultDrawable = imageView.context.drawable(
            R.drawable.ic_premium,
            tint = colorFamily.backgroundColor,
        )

        // With no URL, the callback runs synchronously on the caller's thread and no request is
        // made.
        if (iconUrl == null) {
            onLoaded(defaultDrawable)
            return
        }

        // Uses the view's current width and height, so a view that has not been laid out gives
        // zero sizes. For 100 by 100 the badge viewport is 30 by 30.
        val badgeRect = PremiumRects(
            contentWidth = imageView.width,
            contentHeight = imageView.height,
        ).getBadgeRect()

        Glide
            .with(imageView)
            .`as`(Picture::class.java)
            .set(SvgDrawableTranscoder.tintOption, colorFamily.backgroundColor)
            .set(SvgDrawableTranscoder.viewPortMinYOption, 0f)
            .set(SvgDrawableTranscoder.viewPortMinXOption, 0f)
            .set(SvgDrawableTranscoder.viewPortWidthOption, badgeRect.width().toFloat())
            .set(SvgDrawableTranscoder.viewPortHeightOption, badgeRect.height().toFloat())
            .load(iconUrl)
            .listener(object : RequestListener<Picture> {
                override fun onResourceReady(
                    resource: Picture,
                    model: Any,
                    target: Target<Picture>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    useUiThread(imageView) {
                        onLoaded(PictureDrawable(resource))
                    }
                    // Returning true tells Glide the listener has handled the result, so the
                    // target returned by submit is not notified.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Picture>,
                    isFirstResource: Boolean
                ): Boolean {
                    useUiThread(imageView) {
                        onLoaded(defaultDrawable)
                    }
                    return true
                }

            })
            .submit(
                Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL
            )
    }
}
