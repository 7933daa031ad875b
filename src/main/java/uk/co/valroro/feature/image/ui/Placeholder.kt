/*
 * Wraps a drawable that is produced from a Context on demand: ofResource resolves, and optionally
 * tints, a resource each time it is asked, while ofDrawable always returns one fixed instance.
 */
package uk.co.valroro.feature.image.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

class Placeholder(
    val drawable: (Context) -> Drawable?
) {

    companion object {

        fun ofResource(@DrawableRes resId: Int, @ColorInt tintColor: Int? = null): Placeholder {
            // The resource is resolved on each invocation of drawable with the caller's context,
            // not when the Placeholder is created.
            return Placeholder { context -> loadTintedDrawable(resId, tintColor, context) }
        }

        fun ofDrawable(drawable: Drawable): Placeholder {
            // Every invocation returns this same instance, whatever the context.
            return Placeholder { drawable }
        }

        private fun loadTintedDrawable(
            @DrawableRes resId: Int,
            @ColorInt tintColor: Int?,
            context: Context
        ): Drawable? {
            val drawable = ContextCompat.getDrawable(context, resId)
            // A missing resource gives null, and a null tint color returns the drawable unchanged.
            return if (drawable != null && tintColor != null) {
                drawable.tint(tintColor)
            } else drawable
        }

        private fun Drawable.tint(@ColorInt color: Int): Drawable {
            // -1 leaves the drawable untinted
            if (color == -1) {
                return this
            }

            // mutate() gives this drawable its own state, so the tint does not carry over to other
            // drawables loaded from the same resource.
            DrawableCompat.setTint(this.mutate(), color)

            return this
        }
    }
}
