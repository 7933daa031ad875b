/*
 * Models the rows of the event list: two fixed header singletons with constant ids, and event rows
 * whose id is the event's id.
 */
package uk.co.valroro.feature.event.ui

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.event.domain.Event

sealed class EventListEntry(override val id: String) : WithEntityId {

    object UpcomingHeader : EventListEntry("UPCOMING_HEADER")
    object PastHeader : EventListEntry("PAST_HEADER")

    data class EventEntry(val event: Event, val userName: String?) : EventListEntry(event.id)
}
