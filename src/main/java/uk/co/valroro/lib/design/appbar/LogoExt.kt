/*
 * Finds a logo drawable by resource name in the context's own package. The header_logo drawable is
 * tried first and the ic_launcher drawable second. Each name is looked up and then loaded, and any
 * lookup or load failure is logged and treated as a missing drawable instead of being thrown.
 */
package uk.co.valroro.lib.design.appbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import timber.log.Timber

object LogoExt {

    @SuppressLint("DiscouragedApi")
    private fun Context.resolveDrawableId(name: String): Int {
        return try {
            // Looks the name up among the drawables of the context's package; getIdentifier
            // returns 0 when no resource has that name.
            resources.getIdentifier(name, "drawable", packageName)
        } catch (e: Resources.NotFoundException) {
            Timber.e(e, "getDrawableRes failed")
            -1
        }
    }

    private fun Context.loadDrawable(@DrawableRes id: Int): Drawable? {
        return try {
            ContextCompat.getDrawable(this, id)
        } catch (e: Resources.NotFoundException) {
            Timber.e(e, "getDrawable failed")
            return null
        }
    }

    /**
     * Returns the header_logo drawable, falling back to the ic_launcher drawable
     * when there is no usable header logo.
     */
    fun Context.getHeaderLogo(): Drawable? {
        val idHeaderLogo = resolveDrawableId("header_logo")
        val idIconLogo = resolveDrawableId("ic_launcher")

        // Both ids are resolved before either is loaded. A header logo that loads and is not a
        // GradientDrawable is returned; otherwise control falls through to the launcher icon.
        if (idHeaderLogo != Resources.ID_NULL) {
            loadDrawable(idHeaderLogo)?.run {
                // A GradientDrawable header logo is not used
                if (this !is GradientDrawable) {
                    return this
                }
            }
        }

        if (idIconLogo != Resources.ID_NULL) {
            loadDrawable(idIconLogo)?.run {
                return this
            }
        }

        return null
    }
}
