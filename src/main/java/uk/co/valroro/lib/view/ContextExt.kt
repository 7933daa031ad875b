package uk.co.valroro.lib.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.activity.ComponentActivity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity

/**
 * Helpers on a Context: finding the Activity behind a wrapped context, and drawables by id or by
 * name.
 */
object ContextExt {

    /** Unwraps ContextWrappers until an Activity is found; null when there is none. */
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    fun tryFindActivity(context: Context): Activity? = findActivity(context)

    fun obtainActivity(context: Context): Activity? = findActivity(context)

    fun requireActivity(context: Context): Activity? = findActivity(context)

    fun asActivity(context: Context): FragmentActivity? = findActivity(context) as? FragmentActivity

    fun findFragmentActivity(context: Context): FragmentActivity? = findActivity(context) as? FragmentActivity

    fun Context.asComponentActivity(): ComponentActivity? = findActivity(this) as? ComponentActivity

    /** The id of the drawable with this name, or null when the app has none. */
    @SuppressLint("DiscouragedApi")
    fun getResourceIdByName(context: Context, key: String): Int? =
        context.resources.getIdentifier(key, "drawable", context.packageName).takeIf { it != 0 }

    /** The id of the app drawable with this name, or null when the app has none. */
    fun getDrawableIdByName(context: Context, name: String): Int? = getResourceIdByName(context, name)

    /** The id of the drawable resource with this name, or null when the app has none. */
    fun getInt(context: Context, name: String): Int? = getResourceIdByName(context, name)

    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    fun getDrawableById(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** A mutated copy of the drawable, tinted with the colour. */
    fun Context.getColoredDrawable(@DrawableRes id: Int, @ColorInt color: Int): Drawable {
        val drawable = requireNotNull(ContextCompat.getDrawable(this, id)).mutate()
        DrawableCompat.setTint(drawable, color)
        return drawable
    }

    /** A mutated copy of the drawable, tinted with the colour. */
    fun Context.getDrawable(@DrawableRes id: Int, @ColorInt tint: Int): Drawable = drawable(id, tint)

    /** A mutated copy of the drawable, tinted with the colour in the given blend mode. */
    fun Context.getDrawable(@DrawableRes id: Int, @ColorInt tint: Int, mode: PorterDuff.Mode): Drawable {
        val drawable = drawable(id, tint)
        DrawableCompat.setTintMode(drawable, mode)
        return drawable
    }

    /** The drawable, tinted when a tint is given. */
    fun Context.drawable(@DrawableRes id: Int, @ColorInt tint: Int? = null): Drawable {
        val drawable = requireNotNull(ContextCompat.getDrawable(this, id)).mutate()
        tint?.let { DrawableCompat.setTint(drawable, it) }
        return drawable
    }
}
