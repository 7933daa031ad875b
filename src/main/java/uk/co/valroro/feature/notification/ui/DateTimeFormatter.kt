/*
 * Formats epoch milliseconds relative to a caller-supplied reference time, returning empty text
 * for null input.
 */
package uk.co.valroro.feature.notification.ui

import android.content.Context
import android.text.format.DateUtils
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import uk.co.valroro.lib.resources.R

internal fun formatRelativeTime(time: Long?, context: Context, now: Long): CharSequence {
    return time?.let {
        if (abs(it - now) < TimeUnit.MINUTES.toMillis(1)) {
            context.getString(R.string.n4)
        } else {
            // MINUTE_IN_MILLIS as minimum resolution keeps short spans in minutes rather than
            // seconds.
            DateUtils.getRelativeTimeSpanString(
                it,
                now,
                DateUtils.MINUTE_IN_MILLIS
            )
        }
    } ?: ""
}
