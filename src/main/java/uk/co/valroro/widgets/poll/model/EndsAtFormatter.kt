package uk.co.valroro.widgets.poll.model

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Locale-dependent short date-time format for a poll's end.
 */
fun endsAtFormatter(): DateTimeFormatter = DateTimeFormat.shortDateTime()
