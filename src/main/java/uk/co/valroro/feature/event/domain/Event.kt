package uk.co.valroro.feature.event.domain

import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.event.data.EventTypeDto

data class Event(
    override val id: String,
    val location: String,
    val title: String,
    val venue: String,
    val at: DateTime,
    val hasTime: Boolean = false,
    val description: String,
    val ticketUrl: String,
    val eventType: EventTypeDto = EventTypeDto.GIG,
    val images: List<Any> = listOf(),
    val buttons: List<Any> = listOf(),
    val rsvpable: Boolean = false,
    val rsvpGoingFriendsCount: Int = 0,
    val rsvpGoingUsersCount: Int = 0,
    val rsvpGoingFriends: List<Any> = listOf(),
    val userRsvpState: EventRsvp? = null,
    val timeZone: ApiTimeZone? = null,
    val isOnline: Boolean = false,
    val eventDirection: EventDirection = EventDirection.PAST
) : WithEntityId {

    /**
     * A blank title, including one of only whitespace, falls back to venue.
     */
    val name: String
        get() = if (title.isBlank()) venue else title

    /**
     * Joins venue and location on separate lines when both are non-empty, e.g. "Hall\nLeeds";
     * otherwise shows whichever is set. A whitespace-only venue counts as set.
     */
    val displayLocation: String
        get() = when {
            venue.isEmpty() -> location
            location.isNotEmpty() -> "$venue\n$location"
            else -> venue
        }
}
