/*
 * Sets up a background made of an image view with an overlay view above it. Bitmap resources are
 * loaded through Glide with a blur and covered by a translucent colour whose alpha comes from a
 * percentage. Any other drawable is set as it is.
 */
package uk.co.valroro.feature.account.ui.passwordreset

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation

object ImageUtils {

    /**
     * Blur radius passed to BlurTransformation for every bitmap background.
     */
    private const val blurRadius = 25

    fun setBackground(drawableRes: Int, colorRes: Int, alpha: Int, backgroundImage: ImageView,
                      backgroundOverlayImage: ImageView) {
        val context = backgroundImage.context

        // a bitmap is rendered blurred with a coloured overlay on top, anything else
        // is shown as it is and the overlay is hidden
        val backgroundDrawable = ContextCompat.getDrawable(context, drawableRes)
        if (backgroundDrawable is BitmapDrawable) {
            Glide.with(context)
                .asDrawable()
                .load(drawableRes)
                .apply {
                    // The transformation is added before into, which starts the load, so it
                    // applies to this request.
                    transform(BlurTransformation(blurRadius))
                    into(backgroundImage)
                }

            val overlayColor = ContextCompat.getColor(context, colorRes)
            // Replaces the colour's own alpha byte, so an opaque resource colour becomes
            // translucent.
            val overlayColorAlpha = colorWithAlpha(context, overlayColor, alpha)
            backgroundOverlayImage.setImageDrawable(ColorDrawable(overlayColorAlpha))
            backgroundOverlayImage.visibility = View.VISIBLE

        }
        else{
            backgroundImage.setImageResource(drawableRes)
            backgroundOverlayImage.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
            backgroundOverlayImage.visibility = View.INVISIBLE
        }
    }

    // alpha is a percentage (0..100)
    @ColorInt
    private fun colorWithAlpha(context: Context, @ColorInt color: Int, alpha : Int): Int {
        // Example: alpha 80 gives 80 * 255 / 100 = 204 (0xCC), so black 0xFF000000 becomes
        // 0xCC000000.
        val alphaChannel = (alpha * 255f / 100f).toInt()
        return alphaChannel shl 24 or (0x00ffffff and color)
    }
}
