package uk.co.valroro.feature.event.domain

/**
 * Whether an event is still to come or already over; the lowercased name is the "direction" the
 * events API lists by.
 */
enum class EventDirection {
    FUTURE,
    PAST
}
