/*
 * Retrofit endpoints for listing and fetching events, checking livestream availability, updating
 * an RSVP and reading event-wide or account-level RSVPs. Reads return RxJava Singles, and the RSVP
 * update returns a Completable.
 */
package uk.co.valroro.feature.event.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface EventsServiceRetrofit {

    /**
     * The type parameter is sent as the "direction" query value.
     */
    @GET("/api/v2/events")
    fun getEvents(@Query("direction") type: String): Single<EventsDto>

    @GET("/api/v2/events/{event_id}")
    fun getEvent(@Path("event_id") id: String): Single<EventResponseDto>

    /**
     * The response is left as an untyped map.
     */
    @GET("/api/v2/events/{event_id}/livestream_availability")
    fun livestreamAvailability(
        @Path("event_id") eventId: String
    ): Single<Map<String, Any>>

    @PUT("/api/v2/events/{event_id}/rsvp")
    fun updateEventRsvp(
        @Path("event_id") eventId: String,
        @Body eventRsvpRequestDto: EventRsvpRequestDto
    ): Completable

    /**
     * Retrofit sends one event_ids[] query parameter for each list element.
     */
    @GET("/api/v2/events/rsvps")
    fun getEventRsvps(@Query("event_ids[]") eventIds: List<String>): Single<EventsRsvpDto>

    @GET("/api/v2/account/event_rsvps")
    fun getUserEventRsvps(@Query("event_ids[]") eventIds: List<String>): Single<UserEventsRsvpDto>

    @GET("/api/v2/account/upcoming_event_rsvps")
    fun fetchAllRsvpsForAllEvents(): Single<AccountRsvpDto>
}
