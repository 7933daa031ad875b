package uk.co.valroro.feature.event.domain

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.event.data.EventsServiceRetrofit

/**
 * Asks the server whether a live stream can be started for an event now: true only when the
 * availability answer carries "available" set to true.
 */
class IsLivestreamAvailable @Inject constructor(retrofit: Retrofit) {

    private val eventsService = retrofit.create(EventsServiceRetrofit::class.java)

    fun check(eventId: String): Single<Boolean> =
        eventsService.livestreamAvailability(eventId)
            .map { availability -> availability["available"] == true }
}
