/*
 * Turns nullable epoch-millisecond times into text relative to now.
 */
package uk.co.valroro.lib.date

import android.content.Context

/**
 * Relative times ("5 minutes ago") for epoch milliseconds.
 */
object DateUtils {

    fun Long?.formatRelativeTime(context: Context): CharSequence {
        // Null gives empty text; the resolution is minutes, so seconds are not shown.
        return this?.let {
            android.text.format.DateUtils.getRelativeTimeSpanString(
                it,
                System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS
            )
        } ?: ""
    }
}
