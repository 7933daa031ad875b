/*
 * Loads the event list for one direction. It waits for the paywall, then requests the events, maps
 * each one with that paywall and direction, and hands the list to setEventsRsvp for RSVP data. Any
 * failure fails the returned Single.
 */
package uk.co.valroro.feature.event.data

import io.reactivex.Single
import io.reactivex.SingleSource
import retrofit2.Retrofit
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import javax.inject.Inject
import java.util.Locale

class NetworkGetEvents @Inject constructor(
    retrofit: Retrofit,
    private val getPaywall: GetPaywall,
    private val eventMapper: EventMapper,
    private val setEventsRsvp: SetEventsRsvp
) : GetEvents {

    private val eventsService = retrofit.create(EventsServiceRetrofit::class.java)

    override fun getEvents(direction: EventDirection): Single<List<Event>> {
        // The direction name is lowercased with a fixed locale, so FUTURE is sent as "future".
        val events = eventsService.getEvents(direction.name.lowercase(Locale.US))
        return getPaywall()
            .flatMap { paywall -> events.flatMap { dto -> mapEventDtos(direction, paywall, dto) } }
    }

    private fun mapEventDtos(
        direction: EventDirection,
        paywall: Paywall,
        dto: EventsDto
    ): SingleSource<List<Event>> {
        // Null entries are dropped, and the order of the rest is kept.
        val mapped = dto
            .events
            .orEmpty()
            .mapNotNull { eventDto -> eventDto?.let { eventMapper.mapEvent(it, direction, paywall) } }
        return setEventsRsvp.loadEventsWithRsvps(mapped)
    }
}
