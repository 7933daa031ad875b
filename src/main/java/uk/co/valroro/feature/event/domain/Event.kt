package uk.co.valroro.feature.event.domain

import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.image.domain.Image

data class Event(
    override val id: String,
    val location: String,
    val title: String,
    val venue: String,
    val date: DateTime,
    val hasTime: Boolean = false,
    val description: String,
    val link: String,
    val eventType: EventType = EventType.GIG,
    val groups: List<Group> = listOf(),
    val bannerImage: List<Image> = listOf(),
    val eventButtons: List<EventButton> = listOf(),
    val isRsvpable: Boolean = false,
    val goingFriendsCount: Int = 0,
    val goingUsersCount: Int = 0,
    val goingFriends: List<Account> = listOf(),
    val rsvp: EventRsvp? = null,
    val alertSeconds: Long? = null,
    val timeZoneId: ApiTimeZone? = null,
    val isOnline: Boolean = false,
    val isLiveStream: Boolean = false,
    val direction: EventDirection = EventDirection.PAST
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

    /**
     * The user's own answer is GOING.
     */
    val isGoing: Boolean
        get() = rsvp == EventRsvp.GOING

    /**
     * The display name of the first friend going, or null when no friend is listed.
     */
    val firstAttendeeName: String?
        get() = goingFriends.firstOrNull()?.displayName

    /**
     * How many of the people going are not the first friend named, e.g. 5 going gives 4.
     */
    val otherAttendeesCount: Int
        get() = goingUsersCount - 1

    /**
     * The first of the event's groups that is among the given ones, e.g. the user's groups; null
     * when the event is in none of them.
     */
    fun findGroup(groups: List<Group>): Group? =
        this.groups.firstOrNull { eventGroup -> groups.any { it.id == eventGroup.id } }

    /**
     * When the reminder of this event goes off: alertSeconds before its date, or null when the
     * user chose no reminder.
     */
    fun triggerAt(): DateTime? = alertSeconds?.let { date.minusSeconds(it.toInt()) }

    /**
     * The reminders that can still go off before the event starts, e.g. 20 minutes before the
     * start only MINUTES_10 and MINUTES_5 are left.
     */
    fun reminders(): List<Reminder> = Reminder.values().filter { date.minusSeconds(it.seconds.toInt()).isAfterNow }

    /**
     * A reminder is kept only for an upcoming event the user is going to or interested in, while
     * one of the reminders can still go off.
     */
    fun shouldRemind(): Boolean =
        direction == EventDirection.FUTURE &&
            (rsvp == EventRsvp.GOING || rsvp == EventRsvp.INTERESTED) &&
            reminders().isNotEmpty()

    enum class Reminder(val seconds: Long) {
        HOUR_1(3600),
        MINUTES_30(1800),
        MINUTES_10(600),
        MINUTES_5(300)
    }
}
