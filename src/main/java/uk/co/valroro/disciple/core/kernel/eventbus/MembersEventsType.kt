package uk.co.valroro.disciple.core.kernel.eventbus

/**
 * What happened to a group membership request: it was accepted or declined.
 */
enum class MembersEventsType {
    ACCEPT,
    DECLINE
}
