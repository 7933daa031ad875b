/*
 * Turns an optional Joda DateTime into display text relative to a reference time, which defaults
 * to the current moment, returning an empty string when the time is null.
 */
package uk.co.valroro.feature.message.ui

import android.content.Context
import android.text.format.DateUtils
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.joda.time.DateTime
import uk.co.valroro.lib.resources.R

object DateTimeExt {

    fun formatRelativeTime(
        time: DateTime?,
        context: Context,
        now: DateTime = DateTime.now()
    ): CharSequence {
        return time?.let {
            // Differences under one minute, past or future, return the n4 string resource; for
            // example 30 s ago gives n4, while 90 s ago goes to DateUtils.
            if (abs(it.millis - now.millis) < TimeUnit.MINUTES.toMillis(1)) {
                context.getString(R.string.n4)
            } else {
                DateUtils.getRelativeTimeSpanString(
                    it.millis,
                    now.millis,
                    DateUtils.MINUTE_IN_MILLIS
                )
            }
        } ?: ""
    }
}
