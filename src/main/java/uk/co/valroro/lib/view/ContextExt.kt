package uk.co.valroro.lib.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Context helpers called as ContextExt.member(context, ...).
 */
object ContextExt {

    /**
     * The id of the app drawable with this name, or null when the app has none.
     */
    fun getDrawableIdByName(context: Context, name: String): Int? =
        context.resources.getIdentifier(name, "drawable", context.packageName).takeIf { it != 0 }

    fun getDrawableById(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
