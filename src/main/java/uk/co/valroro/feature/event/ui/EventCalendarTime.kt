package uk.co.valroro.feature.event.ui

/**
 * The calendar badge of an event row, e.g. "Friday", "14", "Mar".
 */
data class EventCalendarTime(
    val dayOfWeek: CharSequence,
    val dayOfMonth: CharSequence,
    val monthOfYear: CharSequence
)
