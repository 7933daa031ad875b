/*
 * Loads the events for one EventDirection, emitted once as a List.
 */
package uk.co.valroro.feature.event.domain

import io.reactivex.Single

interface GetEvents {
    fun getEvents(direction: EventDirection): Single<List<Event>>
}
