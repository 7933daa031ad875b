package uk.co.valroro.lib.design.utils

import android.annotation.SuppressLint
import android.view.View

/**
 * Returns the view whose id resource has the given name, or null if there is none.
 */
@SuppressLint("DiscouragedApi")
fun <V: View> View.findViewByName(name: String): V? {
    val resId = context.resources.getIdentifier(name, "id", context.packageName)
    if (resId != View.NO_ID) {
        findViewById<View?>(resId)?.also {
            // This cast is unchecked, so a view of another type fails only where the caller uses
            // it as V.
            return it as V
        }
    }
    return null
}
