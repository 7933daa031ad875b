/*
 * Counts viewers on the livestream channel. It asks PubNub who is present there, then reads the
 * signed-in account, adds that account's id to the occupants and emits the size of the result.
 */
package uk.co.valroro.feature.livestream.data

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.livestream.domain.GetLiveStreamPresence
import uk.co.valroro.lib.pubnub.PubNubClient

class PubNubGetLiveStreamPresence @Inject constructor(
    private val pubNubClient: PubNubClient,
    private val observeAccount: ObserveAccount
) : GetLiveStreamPresence {

    override fun invoke(): Single<Int> {
        val livestream = PubNubClient.ChannelName.Livestream
        // Only the first account emission is used. If the account stream completes without
        // emitting, firstOrError makes the whole Single fail.
        val currentAccount = observeAccount().take(1).firstOrError()

        // Presence is fetched before the account is read. Only the entry for the livestream
        // channel is kept, and a missing entry counts as no occupants, which gives a count of 1.
        return pubNubClient.hereNow(listOf(livestream))
            .flatMap { occupancyList ->
                currentAccount.map { account -> account to occupancyList }
            }
            .map { (account, events) ->
                val presence = events.associateBy { it.channelName }[livestream]
                // The current user always counts as present, even before the presence list contains them
                presence?.occupants.orEmpty() + account.id
            }
            .doOnSuccess { presentViewers -> Timber.d("found $presentViewers on livestream") }
            .map { presentViewers -> presentViewers.size }
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {

        /**
         * Hilt injects this class wherever a singleton GetLiveStreamPresence is requested.
         */
        @Binds
        @Singleton
        abstract fun bindPresence(implementation: PubNubGetLiveStreamPresence): GetLiveStreamPresence
    }
}
