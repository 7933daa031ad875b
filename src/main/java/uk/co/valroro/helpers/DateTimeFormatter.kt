package uk.co.valroro.helpers

import android.content.Context
import android.text.format.DateUtils
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import uk.co.valroro.lib.resources.R

fun getRelativeTimeString(
    time: DateTime?,
    context: Context,
    now: DateTime = DateTime.now(),
): CharSequence {
    // A null time yields an empty string rather than a placeholder.
    return if (time == null) {
        ""
    } else {
        // Within a minute of now, use a fixed string instead of a relative time span
        if (kotlin.math.abs(time.millis - now.millis) < TimeUnit.MINUTES.toMillis(1)) {
            context.getString(R.string.n4)
        } else {
            // Minute resolution means spans round down to whole minutes, e.g. 90 seconds ago reads
            // as one minute ago.
            DateUtils.getRelativeTimeSpanString(
                time.millis,
                now.millis,
                DateUtils.MINUTE_IN_MILLIS
            )
        }
    }
}
