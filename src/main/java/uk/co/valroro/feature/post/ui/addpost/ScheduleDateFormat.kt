package uk.co.valroro.feature.post.ui.addpost

import android.content.Context
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import uk.co.valroro.lib.resources.R

/**
 * The text shown beside the schedule button: the scheduled time in the device's locale, in the
 * same form as the scheduled label of a post.
 */
fun formatScheduleDate(context: Context, dateTime: ZonedDateTime): String =
    context.getString(R.string.post_scheduled_for, dateTime.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)))
