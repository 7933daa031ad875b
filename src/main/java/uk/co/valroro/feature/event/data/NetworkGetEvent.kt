/*
 * Loads one event by id and fills in its direction and RSVP data. The paywall is fetched first,
 * then the event, then the list of future events. The ids in that list decide whether the event is
 * FUTURE or PAST. The mapped event then gets two RSVP requests that run together, and their
 * results are merged into a copy of it. Each stage is chained with flatMap, so it starts only
 * after the one before succeeds, and any error ends the whole Single.
 */
package uk.co.valroro.feature.event.data

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import javax.inject.Inject
import java.util.Locale

class NetworkGetEvent @Inject constructor(
    retrofit: Retrofit,
    private val eventMapper: EventMapper,
    private val accountMapper: AccountMapper,
    private val getPaywall: GetPaywall
) : GetEvent {

    private val eventsService = retrofit.create(EventsServiceRetrofit::class.java)

    override fun getEvent(eventId: String): Single<Event> {
        // Future events decide whether the fetched event is upcoming or past
        val futureEvents = eventsService.getEvents("FUTURE".lowercase(Locale.US))
        return getPaywall().flatMap { paywall -> fetchEventWithPaywall(eventId, futureEvents, paywall) }
    }

    private fun fetchEventWithPaywall(eventId: String, futureEvents: Single<EventsDto>, paywall: Paywall): Single<Event> =
        eventsService
            .getEvent(eventId)
            .flatMap { response -> createEventSingle(response, futureEvents, paywall) }

    /**
     * If the response holds no event, mapEventDto returns null and RxJava 2's Maybe.fromCallable
     * completes empty. flatMapSingle then fails the Single with NoSuchElementException, and no
     * RSVP request is made.
     */
    private fun createEventSingle(
        response: EventResponseDto,
        futureEvents: Single<EventsDto>,
        paywall: Paywall
    ): SingleSource<Event> =
        futureEvents
            .map(::extractEventIds)
            .flatMap { ids ->
                Maybe
                    .fromCallable<Event> { mapEventDto(response, ids, paywall) }
                    .flatMapSingle(::fetchRsvpsFor)
            }

    /**
     * A null list gives an empty set, so the event is treated as PAST. Null entries and null ids
     * are skipped.
     */
    private fun extractEventIds(events: EventsDto): Set<String> =
        events
            .events
            .orEmpty()
            .mapNotNull { it?.id }
            .toSet()

    private fun mapEventDto(
        response: EventResponseDto,
        ids: Set<String>,
        paywall: Paywall
    ): Event? =
        response
            .event
            ?.let { dto ->
                val direction = if (ids.contains(dto.id)) EventDirection.FUTURE else EventDirection.PAST
                eventMapper.mapEvent(dto, direction, paywall)
            }

    private fun fetchRsvpsFor(event: Event): Single<Event> =
        mergeRsvpSingleEvent(listOfNotNull(event.id), event)

    /**
     * Both RSVP requests are subscribed by zip, and the merge runs only when both succeed.
     * findLast picks the last entry whose eventId matches. For example, with entries GOING then
     * INTERESTED for the same event, INTERESTED is used.
     */
    private fun mergeRsvpSingleEvent(ids: List<String>, event: Event): Single<Event> =
        Single
            .zip(
                eventsService.getUserEventRsvps(ids),
                eventsService.getEventRsvps(ids),
                BiFunction<UserEventsRsvpDto, EventsRsvpDto, Event> { userRsvps, eventRsvps ->
                    val userRsvpDto = userRsvps
                        .eventRsvps
                        .orEmpty()
                        .filterNotNull()
                        .findLast { it.eventId == event.id }
                    // Converts between the two enums by constant name, so EventRsvp must declare
                    // every RsvpValue name or valueOf throws IllegalArgumentException.
                    val rsvp = userRsvpDto?.value?.let { EventRsvp.valueOf(it.name) }
                    when (val eventRsvp = eventRsvps.eventRsvps.orEmpty().filterNotNull().findLast { it.eventId == event.id }) {
                        // Without an aggregate entry, the friends and counts set by the mapper are
                        // left as they were, and only rsvp and alertSeconds change.
                        null -> event.copy(
                            rsvp = rsvp,
                            alertSeconds = userRsvpDto?.alertBeforeSeconds
                        )
                        else -> {
                            val goingFriends = eventRsvp.goingFriends.orEmpty().filterNotNull().map(accountMapper::toAccount)
                            // Missing counts become 0 here, unlike the null branch, which keeps
                            // the mapper's values.
                            event.copy(
                                goingFriends = goingFriends,
                                goingFriendsCount = eventRsvp.goingFriendsCount ?: 0,
                                goingUsersCount = eventRsvp.goingUsersCount ?: 0,
                                rsvp = rsvp,
                                alertSeconds = userRsvpDto?.alertBeforeSeconds
                            )
                        }
                    }
                }
            )
}
