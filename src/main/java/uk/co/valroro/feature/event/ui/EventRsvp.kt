/*
 * Builds a localized sentence about who is going to an event, choosing a string resource from the
 * going-friends list and the attendee counts. describe is the only public entry point: it sends
 * events with isGoing true to describeInvited, which subtracts one from each count and uses the
 * "you" strings, and all other events to describeAttending, which uses the counts as they are.
 */
package uk.co.valroro.feature.event.ui

import android.content.Context
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.lib.resources.R

object EventRsvp {

    private fun describeInvited(event: Event, context: Context): String =
        context.run {
            when {
                // Example: no going friends and goingUsersCount 3 gives 2, so
                // event_rsvp_you_and_others is used with 2.
                event.goingFriends.isEmpty() -> when (event.goingUsersCount - 1) {
                    0 -> getString(R.string.event_rsvp_you_only)
                    1 -> getString(R.string.event_rsvp_you_and_one_other)
                    else -> getString(R.string.event_rsvp_you_and_others, event.goingUsersCount - 1)
                }
                else -> when (event.otherAttendeesCount - 1) {
                    0 -> getString(R.string.event_rsvp_you_and_attendee, event.firstAttendeeName)
                    1 -> getString(R.string.event_rsvp_you_attendee_and_one_other, event.firstAttendeeName)
                    else -> getString(
                        R.string.event_rsvp_you_attendee_and_others,
                        event.firstAttendeeName,
                        event.otherAttendeesCount - 1
                    )
                }
            }
        }

    private fun describeAttending(event: Event, context: Context): String =
        context.run {
            when {
                // The two-name string needs exactly two friends and exactly two going users; the
                // size check guarantees that both indexes exist.
                event.goingFriends.size == 2 && event.goingUsersCount == 2 -> {
                    getString(
                        R.string.event_rsvp_two_attendees,
                        event.goingFriends[0].displayName,
                        event.goingFriends[1].displayName
                    )
                }
                // Unlike describeInvited, the count is not reduced here: otherAttendeesCount 3
                // selects event_rsvp_attendee_and_others with 3.
                event.goingFriends.size >= 1 -> when (event.otherAttendeesCount) {
                    0 -> getString(R.string.event_rsvp_attendee_going, event.firstAttendeeName)
                    1 -> getString(R.string.event_rsvp_attendee_and_one_other, event.firstAttendeeName)
                    else -> getString(
                        R.string.event_rsvp_attendee_and_others,
                        event.firstAttendeeName,
                        event.otherAttendeesCount
                    )
                }
                else -> when (event.goingUsersCount) {
                    // No friends are going, so only goingUsersCount decides the text, from nobody
                    // through one to a count.
                    0 -> getString(R.string.event_rsvp_nobody_going)
                    1 -> getString(R.string.event_rsvp_one_going)
                    else -> getString(R.string.event_rsvp_count_going, event.goingUsersCount)
                }
            }
        }

    /**
     * This is a member extension of the object, so callers must have EventRsvp in scope to call
     * it.
     */
    fun Event.describe(context: Context): CharSequence =
        when (isGoing) {
            true -> describeInvited(this, context)
            else -> describeAttending(this, context)
        }
}
