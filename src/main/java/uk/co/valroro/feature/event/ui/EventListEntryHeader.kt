/*
 * Names the two header kinds of the event list: upcoming and past.
 */
package uk.co.valroro.feature.event.ui

enum class EventListEntryHeader {
    UPCOMING_HEADER,
    PAST_HEADER
}
