package uk.co.valroro.feature.event.domain

/**
 * The user's answer to an event. The constant names match RsvpValue, which NetworkGetEvent maps
 * from by name.
 */
enum class EventRsvp {
    GOING,
    INTERESTED,
    NOT_GOING
}
