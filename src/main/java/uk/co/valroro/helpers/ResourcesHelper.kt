/*
 * Extension helpers that look up drawables on a Context, turning a missing-resource exception into
 * a logged error and a null result instead of a crash.
 */
package uk.co.valroro.helpers

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import timber.log.Timber

fun Context.getDrawableOrNull(id: Int): Drawable? = try {
    ContextCompat.getDrawable(this, id)
} catch (e: Resources.NotFoundException) {
    Timber.e(e, "getDrawable failed")
    null
}

/**
 * Android's getIdentifier returns 0 rather than throwing when no drawable has this name, so
 * callers can receive 0 here as well as null.
 */
fun Context.getDrawableResId(name: String): Int? = try {
    resources.getIdentifier(name, "drawable", packageName)
} catch (e: Resources.NotFoundException) {
    Timber.e(e, "getDrawableRes failed")
    null
}
