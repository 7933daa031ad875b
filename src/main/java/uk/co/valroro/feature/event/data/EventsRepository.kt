/*
 * Builds event data for the UI as RxJava Singles by combining the paywall value, the current
 * account and the Retrofit event endpoints. getEvent and loadEvents both read the paywall first,
 * map event DTOs through eventMapper, and then enrich the results with going counts, going friends
 * and the user's own RSVP state. That RSVP data comes from two RSVP endpoints zipped together.
 * loadEvents fetches future and past lists in parallel, adds section headers, and requests RSVP
 * data only for upcoming rsvpable entries, in chunks. updateRsvp sends the change and then
 * re-reads the event, so callers receive the refreshed state.
 */
package uk.co.valroro.feature.event.data

import dagger.Reusable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.ui.EventListEntry
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.getPaywallSingle
import java.util.Locale

@Reusable
class EventsRepository(
    retrofit: Retrofit,
    private val observeAccount: ObserveAccount,
    private val eventMapper: EventMapper,
    private val accountMapper: AccountMapper,
    private val getPaywall: GetPaywall
) {

    /**
     * The Retrofit service is created once per repository instance and is shared by every request
     * method below.
     */
    private val eventsService = retrofit.create(EventsServiceRetrofit::class.java)

    fun getEvent(eventId: String) : Single<Event> {
        return getPaywallSingle(getPaywall)
            .flatMap {  paywall ->
                eventsService.getEvent(eventId)
                    .subscribeOn(Schedulers.io())
                    .flatMap { response ->
                        Maybe.fromCallable {
                            // If the response carries no event or the mapper returns null, the
                            // Maybe is empty, and flatMapSingle then fails the Single with
                            // NoSuchElementException instead of emitting.
                            response.event?.let { eventDto ->
                                eventMapper.mapEvent(eventDto, paywall)
                            }
                        }.flatMapSingle { event ->
                            mergeRsvpSingleEvent(listOf(event.id), event)
                        }
                    }
            }

    }

    /**
     * take(1).firstOrError() uses only the account value current at subscription time; if
     * observeAccount completes without emitting, the whole load fails.
     */
    fun loadEvents(): Single<List<EventListEntry>> {
        return getPaywallSingle(getPaywall)
            .flatMap { paywall ->
                observeAccount()
                .take(1)
                .firstOrError()
                .flatMap { account ->
                    val locale = Locale.getDefault()
                    // Both requests are subscribed on the io scheduler, so the zip below runs them
                    // concurrently; neither request is sent until the zip is subscribed.
                    val events1 = eventsService
                        .getEvents("FUTURE".toLowerCase(locale))
                        .subscribeOn(Schedulers.io())

                    val events2 = eventsService
                        .getEvents("PAST".toLowerCase(locale))
                        .subscribeOn(Schedulers.io())

                    // The zip fails as a whole if either list request fails, so a partial list is
                    // never emitted.
                    Singles.zip(events1, events2) { futureEvents, pastEvents ->

                        val futureList = futureEvents.events.orEmpty()
                            .filterNotNull()
                            .mapNotNull { eventDto ->
                                eventMapper.mapEvent(eventDto, paywall)?.let { event ->
                                    EventListEntry.EventEntry(event, account.id)
                                }
                            }

                        val pastList = pastEvents.events.orEmpty()
                            .filterNotNull()
                            .mapNotNull { eventDto ->
                                eventMapper.mapEvent(eventDto, paywall)?.let { event ->
                                    EventListEntry.EventEntry(event, account.id)
                                }
                            }

                        // A header is added only when its section has entries. For example, two
                        // future events and no past ones give [UpcomingHeader, e1, e2].
                        mutableListOf<EventListEntry>().apply {

                            if (futureList.isNotEmpty()) {
                                this += EventListEntry.UpcomingHeader
                                this += futureList
                            }

                            if (pastList.isNotEmpty()) {
                                this += EventListEntry.PastHeader
                                this += pastList
                            }
                        }
                    }
                }
            }
            .flatMap { eventList ->
                val eventIdList = mutableListOf<String>()
                // Collects the ids of upcoming entries that are rsvpable; only these ids are sent
                // to the RSVP endpoints.
                eventList.forEach { eventEntry ->
                    if (eventEntry is EventListEntry.EventEntry &&
                        eventEntry.event.eventDirection == EventDirection.FUTURE &&
                        eventEntry.event.rsvpable) {
                        eventIdList += eventEntry.id
                    }
                }

                // Only upcoming events that accept RSVPs stay rsvpable
                val updatedList = eventList.map { entry ->
                    if (entry is EventListEntry.EventEntry && !eventIdList.contains(entry.id)) {
                        // Every other entry, past or not rsvpable, is copied with rsvpable forced
                        // to false, so the UI treats the whole list consistently.
                        val event = entry.event.copy(
                            rsvpable = false
                        )
                        entry.copy(event = event)
                    } else {
                        entry
                    }
                }
                // When no entry qualifies, the RSVP calls are skipped entirely and the list is
                // emitted as is.
                if (eventIdList.isEmpty()) {
                    Single.just(updatedList)
                } else {
                    mergeRsvpEvents(updatedList, eventIdList)
                }
            }
    }

    /**
     * Splits the ids into groups of PAGINATION_MAX_LIMIT and issues one pair of RSVP requests per
     * group. For example, 80 ids become groups of 35, 35 and 10, giving three zipped pairs. The
     * caller only passes a non-empty id list.
     */
    private fun mergeRsvpEvents(eventList: List<EventListEntry>, eventIdList: List<String>): Single<List<EventListEntry>> {
        val requestList = eventIdList.chunked(PAGINATION_MAX_LIMIT)
            .map { chunkedList ->
                Singles.zip(
                    eventsService.getUserEventRsvps(chunkedList).subscribeOn(Schedulers.io()),
                    eventsService.getEventRsvps(chunkedList).subscribeOn(Schedulers.io())
                ) { userEventRsvpWrapper, eventRsvpWrapper ->
                    userEventRsvpWrapper.userEventRsvps.orEmpty().filterNotNull() to
                        eventRsvpWrapper.eventRsvps.orEmpty().filterNotNull()
                }
            }

        // Single.zip over the list waits for every chunk and fails if any chunk fails; the zipper
        // receives an untyped array of results.
        return Single.zip(requestList) { wrapList ->
            val wrapMap = wrapList
                .filterIsInstance<Pair<List<UserEventRsvpDto>, List<EventRsvpDto>>>()
                .fold(mutableListOf<UserEventRsvpDto>() to mutableListOf<EventRsvpDto>()) { result, rsvpWrap ->
                    result.first.addAll(rsvpWrap.first)
                    // All chunks are folded into two combined lists, so the lookups below can see
                    // every event regardless of which chunk returned it.
                    result.second.addAll(rsvpWrap.second)
                    result
                }
            // associateBy keeps the last DTO when an eventId appears more than once.
            val userEventRsvpMap = wrapMap.first.associateBy { it.eventId }
            val eventRsvpMap = wrapMap.second.associateBy { it.eventId }

            // Only requested event entries are rewritten. Past and non-rsvpable ones keep their
            // mapped counts, friends and user state.
            eventList.map { entry ->
                if (entry is EventListEntry.EventEntry && eventIdList.contains(entry.id)) {
                    // A requested event missing from the responses gets zero counts, an empty
                    // friends list and a null user state.
                    val userEventRsvp = userEventRsvpMap[entry.id]
                    val eventRsvp = eventRsvpMap[entry.id]

                    entry.copy(
                        event = entry.event.copy(
                            rsvpGoingUsersCount = eventRsvp?.goingUsersCount ?: 0,
                            rsvpGoingFriendsCount = eventRsvp?.goingFriendsCount ?: 0,
                            rsvpGoingFriends = eventRsvp?.goingFriends.orEmpty().filterNotNull().map { rsvpFriend ->
                                accountMapper.mapAccount(rsvpFriend)
                            },
                            userRsvpState = userEventRsvp?.rsvp
                        )
                    )
                } else {
                    entry
                }
            }
        }
    }

    /**
     * Requests the RSVP data for the given ids but reads back only the entries matching event.id,
     * taking the last match in each list.
     */
    private fun mergeRsvpSingleEvent(eventIdList: List<String>, event: Event): Single<Event> {
        return Singles.zip(
            eventsService.getUserEventRsvps(eventIdList).subscribeOn(Schedulers.io()),
            eventsService.getEventRsvps(eventIdList).subscribeOn(Schedulers.io())
        ) { userEventRsvpWrapper, eventRsvpWrapper ->

            val rsvp: EventRsvp? = userEventRsvpWrapper
                .userEventRsvps
                .orEmpty()
                .filterNotNull()
                .lastOrNull { userEventRsvp ->
                    userEventRsvp.eventId == event.id
                }?.rsvp

            val eventRsvpDto = eventRsvpWrapper.eventRsvps.orEmpty().filterNotNull().lastOrNull { dto ->
                dto.eventId == event.id
            }

            // Without an event RSVP DTO, the counts and friends produced by the mapper are kept;
            // the user state is overwritten in both branches, with null when no match exists.
            if (eventRsvpDto != null) {
                event.copy(
                    rsvpGoingUsersCount = eventRsvpDto.goingUsersCount ?: 0,
                    rsvpGoingFriendsCount = eventRsvpDto.goingFriendsCount ?: 0,
                    rsvpGoingFriends = eventRsvpDto.goingFriends.orEmpty().filterNotNull().map { rsvpFriend ->
                        accountMapper.mapAccount(rsvpFriend)
                    },
                    userRsvpState = rsvp
                )
            } else {
                event.copy(
                    userRsvpState = rsvp
                )
            }
        }
    }

    fun updateRsvp(eventId: String, eventRsvp: EventRsvp) : Single<Event> {
        // fromCallable turns a mapping exception into an error signal rather than a throw at call
        // time.
        return Single.fromCallable {
            eventMapper.mapRsvpRequest(eventRsvp)
        }.flatMap {
            // andThen subscribes to getEvent only after the update completes, so the re-read sees
            // the new RSVP; a failed update skips the re-read.
            eventsService
                .updateEventRsvp(eventId, it)
                .andThen(getEvent(eventId))
        }

    }

    companion object {
        /**
         * Maximum number of event ids sent in one RSVP request.
         */
        private const val PAGINATION_MAX_LIMIT = 35
    }

}
