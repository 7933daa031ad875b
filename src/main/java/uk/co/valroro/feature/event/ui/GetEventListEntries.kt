/*
 * Builds the event list by taking the first account from observeAccount and then loading future
 * and past events together. Each event is wrapped with the account's displayName, and each
 * non-empty section is placed under its own header, upcoming before past. If either load fails,
 * the whole Single fails. If the account stream completes without emitting, firstOrError fails.
 */
package uk.co.valroro.feature.event.ui

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents

class GetEventListEntries @Inject constructor(
    private val observeAccount: ObserveAccount,
    private val getEvents: GetEvents,
) {
    fun observeEntries(): Single<List<EventListEntry>> =
        observeAccount()
            .take(1)
            .firstOrError()
            .flatMap(::loadEntriesForAccount)

    private fun loadEntriesForAccount(account: Account): Single<List<EventListEntry>> {
        // zip waits for both loads to succeed before combining them.
        return Single.zip(
            getEvents.getEvents(EventDirection.FUTURE).map(createEventEntries(account)),
            getEvents.getEvents(EventDirection.PAST).map(createEventEntries(account)),
            combineEntries,
        )
    }

    private fun createEventEntries(account: Account): (List<Event>) -> List<EventListEntry> = {
        buildList {
            it.forEach { event ->
                add(EventListEntry.EventEntry(event, account.displayName))
            }
        }
    }

    /**
     * An empty section adds no header, so two empty loads give an empty list.
     */
    private val combineEntries = { futureEvents: List<EventListEntry>,
                                   pastEvents: List<EventListEntry>,
        ->
        buildList {
            if (futureEvents.isNotEmpty()) {
                add(EventListEntry.UpcomingHeader)
                addAll(futureEvents)
            }
            if (pastEvents.isNotEmpty()) {
                add(EventListEntry.PastHeader)
                addAll(pastEvents)
            }
        }
    }
}
