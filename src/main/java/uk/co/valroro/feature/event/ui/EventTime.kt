/*
 * Pairs an event's display day with an optional display hour.
 */
package uk.co.valroro.feature.event.ui

data class EventTime(
    val day: CharSequence,
    val hour: CharSequence?
)
