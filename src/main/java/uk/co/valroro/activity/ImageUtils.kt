/*
 * Sets a screen background from a drawable resource in one of two ways. A bitmap drawable is
 * loaded through Glide with a blur and covered by a visible color layer built by overlayColor. Any
 * other drawable is shown unblurred in the background view, and the overlay view is hidden.
 */
package uk.co.valroro.activity

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation
import uk.co.valroro.helpers.overlayColor

object ImageUtils {
    fun applyBlurredBackground(
        @DrawableRes imageResId: Int,
        @ColorRes overlayColorResId: Int,
        overlayAlpha: Int,
        backgroundImage: ImageView,
        backgroundOverlayImage: ImageView
    ) {
        val context = backgroundImage.context

        // Only a bitmap-backed drawable takes the blur path; vector, shape and other drawable
        // types fall to the else branch.
        if (ContextCompat.getDrawable(context, imageResId) is BitmapDrawable) {
            Glide
                .with(context)
                .load(imageResId)
                .transform(BlurTransformation(25))
                .into(backgroundImage)

            backgroundOverlayImage.setImageDrawable(
                ColorDrawable(
                    context.overlayColor(
                        ContextCompat.getColor(context, overlayColorResId),
                        overlayAlpha
                    )
                )
            )
            backgroundOverlayImage.visibility = View.VISIBLE
        } else {
            backgroundImage.setImageResource(imageResId)
            // The overlay is given the same drawable but made invisible, so it keeps its layout
            // space without covering the background.
            backgroundOverlayImage.setImageDrawable(ContextCompat.getDrawable(context, imageResId))
            backgroundOverlayImage.visibility = View.INVISIBLE
        }
    }
}
