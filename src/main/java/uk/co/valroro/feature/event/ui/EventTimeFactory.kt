/*
 * Builds the date and time labels shown for an Event and picks the zone they are shown in. Events
 * with no timeZoneId are shown in GMT, online events in the device zone from TimeNow, and other
 * events in the zone already carried by event.date. Every builder formats the date with the shared
 * formatters and adds an "HH:mm (zone)" label only when hasTime is true. Zone labels go through
 * zoneName, then utcAsGmt, and fall back to ApiTimeZone.abbreviation when digits remain. The long
 * form can return a two-line span holding both the event-zone time and the device-zone time.
 */
package uk.co.valroro.feature.event.ui

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import java.util.TimeZone
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import uk.co.valroro.feature.event.domain.ApiTimeZone
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R as LibResources

/**
 * application supplies the string resources, theme colours and screen density; timeNow is read
 * only for its zone, never for its instant.
 */
class EventTimeFactory @Inject constructor(
    private val application: Application,
    private val timeNow: TimeNow,
) {
    /**
     * Joda formatters are immutable and thread-safe, so one shared set serves every call; they
     * print in the default locale.
     */
    private companion object {
        val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("EEE dd MMM yyyy")
        val gmtZone: DateTimeZone = DateTimeZone.forID(TimeZone.getTimeZone("GMT").id)
        val utcZone: DateTimeZone = DateTimeZone.forID(TimeZone.getTimeZone("UTC").id)
        val timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
        val zoneNameFormatter: DateTimeFormatter = DateTimeFormat.forPattern("z")
        val zoneOffsetFormatter: DateTimeFormatter = DateTimeFormat.forPattern("ZZZ")
        /**
         * Matches any single digit, which flags offset-style names such as "+01:00" or "GMT+03:00"
         * that should not be shown as a zone label.
         */
        val digitRegex = "[0-9]".toRegex()
        val dayOfWeekFormatter: DateTimeFormatter = DateTimeFormat.forPattern("EEEE")
        val monthFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MMM")
        val dayOfMonthFormatter: DateTimeFormatter = DateTimeFormat.forPattern("d")
    }

    /**
     * This is the single-line variant used by getEventTimeShort, so no device-zone time is shown
     * for offline events.
     */
    private fun createEventTime(event: Event, eventZone: ApiTimeZone): EventTime {
        // The date is formatted in date's own zone, with no conversion.
        val gmtDateString = event.date.format(dateFormatter)
        return EventTime(
            gmtDateString,
            if (event.hasTime) {
                event.date.zoneNameOrLabel(timeFormatter, eventZone)
            } else {
                null
            },
        )
    }

    /**
     * The date, the time and the zone label are all converted to GMT, so an event at 23:30 in a
     * zone one hour ahead of GMT is shown on the previous day at 22:30.
     */
    private fun createGmtEventTime(event: Event): EventTime {
        val gmtDateTime = event.date.withZone(gmtZone)
        val gmtDateString = gmtDateTime.format(dateFormatter)
        // The name key is looked up at the current instant, not at the event's date.
        val gmtZoneName = gmtZone.getNameKey(DateTimeUtils.currentTimeMillis())
        val gmtTimeString = event.date.withZone(gmtZone).format(timeFormatter)
        return EventTime(
            gmtDateString,
            if (event.hasTime) {
                "$gmtTimeString ($gmtZoneName)"
            } else {
                null
            },
        )
    }

    /**
     * Converting to the device zone can move the date as well as the time, for example an evening
     * event shown on the next day for a user further east.
     */
    private fun createDeviceEventTime(event: Event): EventTime {
        val deviceZone = timeNow.get().zone
        val deviceDateTime = event.date.withZone(deviceZone)
        val deviceDateString = deviceDateTime.format(dateFormatter)
        return EventTime(
            deviceDateString,
            if (event.hasTime) {
                deviceDateTime.zoneName(timeFormatter)
            } else {
                null
            },
        )
    }

    /**
     * The date line always stays in the event's own zone, and only the time line mentions the
     * device zone.
     */
    private fun createZonedEventTime(event: Event, eventZone: ApiTimeZone): EventTime {
        val eventDateString = event.date.format(dateFormatter)
        val deviceZone = timeNow.get().zone
        val deviceDateTime = event.date.withZone(deviceZone)
        // forID throws IllegalArgumentException for an unknown identifier, and it is not caught
        // here.
        val eventDateTimezone = DateTimeZone.forID(eventZone.identifier)
        val eventTimeString = event.date.zoneNameOrLabel(timeFormatter, eventZone)

        // No time is shown when hasTime is false. A matching device zone shows only the event line.
        // Otherwise a two-line span shows the event line, then the local line, which gains a date
        // when the day differs.
        val timeString: CharSequence? = when {
            event.hasTime.not() -> null
            deviceZone == eventDateTimezone -> eventTimeString
            else -> {
                val deviceDateString = deviceDateTime.format(dateFormatter)
                val deviceTimeString = deviceDateTime.zoneName(timeFormatter)
                // Only the day-of-month numbers are compared. For example, 23:30 in the event zone
                // is 01:30 the next day on a device two hours ahead, so the numbers differ and the
                // local line is prefixed with the device date.
                val isSameDay = deviceDateTime.dayOfMonth == event.date.dayOfMonth
                if (isSameDay) {
                    // The event_time_event_zone string becomes the larger first line, and
                    // event_time_local_zone becomes the smaller second line.
                    application.getString(LibResources.string.event_time_event_zone, eventTimeString)
                        .buildSpannedText(
                            application.getString(
                                LibResources.string.event_time_local_zone,
                                deviceTimeString,
                            ),
                        )
                } else {
                    application.getString(LibResources.string.event_time_event_zone, eventTimeString)
                        .buildSpannedText(
                            application.getString(
                                LibResources.string.event_time_local_zone,
                                "$deviceDateString, $deviceTimeString",
                            ),
                        )
                }
            }
        }
        return EventTime(eventDateString, timeString)
    }

    /**
     * Prints in the zone the DateTime already carries, so callers must call withZone first when
     * they want a conversion.
     */
    private fun DateTime.format(formatter: DateTimeFormatter): String =
        StringBuilder().also { formatter.printTo(it, this) }.toString()

    /**
     * The short "z" name is used unless it contains digits. In that case "ZZZ" prints the zone id,
     * and its tz name key at the current instant is used instead, falling back to the id itself
     * when the key is null, blank, digit-bearing or the id cannot be resolved.
     */
    private fun DateTime.zoneName(): String {
        val abbreviation = format(zoneNameFormatter)
        val containsDigits = digitRegex.containsMatchIn(abbreviation)
        return if (containsDigits) {
            val offset = format(zoneOffsetFormatter)
            try {
                DateTimeZone.forID(offset).getNameKey(DateTimeUtils.currentTimeMillis()).let {
                    if (it.isNullOrBlank() || digitRegex.containsMatchIn(it)) {
                        offset
                    } else {
                        it
                    }
                }
            } catch (e: IllegalArgumentException) {
                offset
            }
        } else {
            abbreviation
        }
    }

    // Shows the GMT short name in place of a zone id that resolves to UTC.
    private fun String.utcAsGmt(): String =
        try {
            // Offset strings such as "+00:00" also parse as zones and are compared against UTC
            // here, while unparseable names skip to the catch and are returned unchanged.
            if (DateTimeZone.forID(this) == utcZone) {
                gmtZone.getShortName(DateTimeUtils.currentTimeMillis())
            } else {
                this
            }
        } catch (e: IllegalArgumentException) {
            this
        }

    /**
     * If the name still holds digits after the UTC-to-GMT swap, the abbreviation is shown instead.
     */
    private fun DateTime.zoneNameOrLabel(eventZone: ApiTimeZone): String =
        zoneName().utcAsGmt().let {
            if (digitRegex.containsMatchIn(it)) eventZone.abbreviation else it
        }

    /**
     * Produces labels such as "14:30 (EST)", with no abbreviation fallback, so an offset-style
     * zone name can still appear here.
     */
    private fun DateTime.zoneName(formatter: DateTimeFormatter): String =
        "${format(formatter)} (${zoneName().utcAsGmt()})"

    private fun DateTime.zoneNameOrLabel(formatter: DateTimeFormatter, eventZone: ApiTimeZone): String =
        "${format(formatter)} (${zoneNameOrLabel(eventZone)})"

    /**
     * The receiver becomes the first line at 16sp in POST_TEXT colour, and the second argument
     * becomes the second line at 14sp in POST_DETAIL colour; sp values are converted to pixels
     * with the application's density.
     */
    private fun String.buildSpannedText(second: String): SpannableStringBuilder {
        val density = Density(application)
        return SpannableStringBuilder().apply {
            val firstSizeSpan = AbsoluteSizeSpan(with(density) { 16.sp.roundToPx() })
            val firstStart = this.length
            this.append(this@buildSpannedText)
            this.setSpan(
                ForegroundColorSpan(
                    ThemeColor.POST_TEXT.colorInt(context = application),
                ),
                firstStart,
                this.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            this.setSpan(
                firstSizeSpan,
                firstStart,
                this.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            // Each span was set before this append, and SPAN_INCLUSIVE_EXCLUSIVE spans do not grow
            // at their end, so the newline and the second line stay outside the first line's
            // styling.
            this.append("\n")
            val secondSizeSpan = AbsoluteSizeSpan(with(density) { 14.sp.roundToPx() })
            val secondStart = this.length
            this.append(second)
            this.setSpan(
                ForegroundColorSpan(
                    ThemeColor.POST_DETAIL.colorInt(context = application),
                ),
                secondStart,
                this.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            this.setSpan(
                secondSizeSpan,
                secondStart,
                this.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * With no timeZoneId, the time is shown in GMT. When isOnline is true, the device zone is used.
     * Otherwise both the event zone and the local time are shown.
     */
    fun getEventTime(event: Event) =
        event
            .timeZoneId
            ?.let { eventTimeZone ->
                if (event.isOnline) {
                    createDeviceEventTime(event)
                } else {
                    createZonedEventTime(event, eventTimeZone)
                }
            }
            ?: run {
                createGmtEventTime(event)
            }

    /**
     * Zone routing matches getEventTime, but offline zoned events get the one-line createEventTime
     * result with no local-time line.
     */
    fun getEventTimeShort(event: Event) =
        event
            .timeZoneId
            ?.let { eventTimeZone ->
                if (event.isOnline) {
                    createDeviceEventTime(event)
                } else {
                    createEventTime(event, eventTimeZone)
                }
            }
            ?: run {
                createGmtEventTime(event)
            }

    /**
     * Uses the same zone routing as the time labels, so the calendar tile agrees with the shown
     * date. A Friday 7 March event yields dayOfWeek "Friday", dayOfMonth "7" and month "Mar" in an
     * English locale.
     */
    fun getCalendarTime(event: Event): EventCalendarTime {
        val dateTimeToUse = when {
            event.timeZoneId == null -> event.date.withZone(gmtZone)
            event.isOnline -> event.date.withZone(timeNow.get().zone)
            else -> event.date
        }
        val dayOfMonth = dateTimeToUse.format(dayOfMonthFormatter)
        val dayOfWeek = dateTimeToUse.format(dayOfWeekFormatter)
        val monthOfYear = dateTimeToUse.format(monthFormatter)
        return EventCalendarTime(dayOfWeek, dayOfMonth, monthOfYear)
    }
}
