/*
 * Loads one event by id, emitted once through an RxJava Single.
 */
package uk.co.valroro.feature.event.domain

import io.reactivex.Single

interface GetEvent {
    fun getEvent(eventId: String): Single<Event>
}
