/*
 * Adds the current user's RSVP, attendee counts and going friends to a list of events, using data
 * from the events service. loadEventsWithRsvps selects events that are RSVP-able and in the
 * future. getRsvps fetches both kinds of RSVP data for their ids in batches and merges the results
 * into two maps keyed by event id. withRsvps then copies every event with those values. If no
 * event qualifies, the input list is returned and no request is made.
 */
package uk.co.valroro.feature.event.data

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import retrofit2.Retrofit
import javax.inject.Inject
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventRsvp

class SetEventsRsvp @Inject constructor(
    retrofit: Retrofit,
    private val accountMapper: AccountMapper
) {

    private val eventsService: EventsServiceRetrofit = retrofit.create(EventsServiceRetrofit::class.java)

    /**
     * withRsvps runs over every input event, not just the eligible ones. An event with no map
     * entry gets zero counts, no friends and a null rsvp.
     */
    fun loadEventsWithRsvps(events: List<Event>): Single<List<Event>> {
        return events.filter { it.isRsvpAvailable() }
            .map { it.id }
            .takeIf { it.isNotEmpty() }
            ?.let(::getRsvps)
            ?.map { rsvps -> events.withRsvps(rsvps) }
            ?: Single.just(events)
    }

    private fun getRsvps(events: List<String>): Single<Pair<Map<String?, UserEventRsvpDto>, Map<String?, EventRsvpDto>>> {
        // Ids are split into chunks of batchSize, so 80 ids give batches of 35, 35 and 10. Each
        // batch sends two requests, zipped into one pair of lists with nulls removed.
        val requests = events.chunked(batchSize).map { eventsBatch ->
            Single.zip(
                eventsService.getUserEventRsvps(eventsBatch),
                eventsService.getEventRsvps(eventsBatch),
                BiFunction { users: UserEventsRsvpDto, events: EventsRsvpDto ->
                    return@BiFunction Pair<List<UserEventRsvpDto>, List<EventRsvpDto>>(users.eventRsvps.orEmpty().filterNotNull(), events.eventRsvps.orEmpty().filterNotNull())
                }
            )
        }
        // The empty-list guard in loadEventsWithRsvps means requests is never empty. If any single
        // request fails, the whole zip fails. Because the results arrive as Array<Any>, the pairs
        // are recovered with filterIsInstance.
        return Single.zip(requests) { responses: Array<Any> ->
            val userRsvps = mutableListOf<UserEventRsvpDto>()
            val eventRsvps = mutableListOf<EventRsvpDto>()
            responses.filterIsInstance<Pair<List<UserEventRsvpDto>, List<EventRsvpDto>>>()
                .forEach { (userBatch, eventBatch) ->
                    userRsvps.addAll(userBatch)
                    eventRsvps.addAll(eventBatch)
                }
            // associateBy keeps the last DTO for each eventId, so a later duplicate overwrites an
            // earlier one.
            Pair<Map<String?, UserEventRsvpDto>, Map<String?, EventRsvpDto>>(
                userRsvps.associateBy { it.eventId },
                eventRsvps.associateBy { it.eventId }
            )
        }
    }

    private fun Event.isRsvpAvailable() = hasRsvpEnabled()
    private fun Event.hasRsvpEnabled() = isRsvpable && direction == EventDirection.FUTURE

    private fun List<Event>.withRsvps(rsvps: Pair<Map<String?, UserEventRsvpDto>, Map<String?, EventRsvpDto>>): List<Event> {
        val usersRsvps = rsvps.first
        val eventRsvps = rsvps.second
        return map {
            // RsvpValue is converted to EventRsvp by constant name, so the two enums must share
            // names or valueOf throws.
            val rsvp = usersRsvps[it.id]?.value?.let { EventRsvp.valueOf(it.name) }
            val eventRsvp = eventRsvps[it.id]
            it.copy(
                goingFriendsCount = eventRsvp?.goingFriendsCount ?: 0,
                goingUsersCount = eventRsvp?.goingUsersCount ?: 0,
                goingFriends = (eventRsvp?.goingFriends ?: listOf()).filterNotNull().map { account -> accountMapper.toAccount(account) },
                rsvp = rsvp
            )
        }
    }

    companion object {
        /**
         * The maximum number of event ids sent in one pair of requests.
         */
        private const val batchSize = 35
    }

}
