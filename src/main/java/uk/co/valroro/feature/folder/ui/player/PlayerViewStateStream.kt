/*
 * Turns a Media3 Player into a stream of PlayerViewState snapshots delivered on the main thread.
 * One snapshot chain starts at once, and a new one starts whenever a batch of player events
 * touches playback, the timeline or position discontinuities, or available commands. Each time,
 * switchMap cancels the previous chain. Each chain takes a snapshot on the main thread and, while
 * its nextUpdatePeriod is positive, keeps taking new ones at that interval.
 */
package uk.co.valroro.feature.folder.ui.player

import androidx.annotation.OptIn
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@OptIn(UnstableApi::class)
class PlayerViewStateStream @Inject constructor(
    private val stateFactory: PlayerViewState.Factory
) {

    fun observeStates(
        player: Player,
        updateProgressIntervalMs: Long
    ): Observable<PlayerViewState> {

        // share() lets the four filtered branches below use a single subscription to the player's
        // events.
        val eventObservable  = player.observePlayerEvents().share()
            .doOnNext { (_, events) ->
                Timber.d("events=$events")
            }

        // A batch that matches several filters, such as a playback state change, restarts the
        // chain more than once, and switchMap keeps only the latest.
        val statesObservable: Observable<PlayerViewState> =
            Observable.merge(
                listOf<Observable<Pair<Player, Player.Events>>>(
                    Observable.just( // emit state after constructing chain, don't wait on any events
                        Pair(player, Player.Events(FlagSet.Builder().build()))
                    ),
                    eventObservable.filter(hasPlaybackEvents())
                        .doOnNext { Timber.d("onUpdate=$it") },
                    eventObservable
                        .filterEvents(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED)
                        .doOnNext { Timber.d("onTimeline=$it") },
                    eventObservable
                        .filterEvents(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)
                        .doOnNext { Timber.d("onPlaybackChange=$it") },
                    eventObservable.filterEvents(Player.EVENT_AVAILABLE_COMMANDS_CHANGED)
                        .doOnNext { Timber.d("onAvailableCommandsChanged=$it") }
                )
            )
            .switchMap { (eventPlayer, _) -> openPlayerStates(eventPlayer, updateProgressIntervalMs) }
            .observeOn(AndroidSchedulers.mainThread())

        return statesObservable
    }

    private fun hasPlaybackEvents() = { (_, e): Pair<Player, Player.Events> ->
        e.containsAny(
            Player.EVENT_IS_PLAYING_CHANGED,
            Player.EVENT_PLAYBACK_STATE_CHANGED,
            Player.EVENT_PLAY_WHEN_READY_CHANGED
        )
    }

    fun openPlayerStates(player: Player, updateProgressIntervalMs: Long) =
        buildState(player, updateProgressIntervalMs).flatMap {
            pollStateUpdates(player, updateProgressIntervalMs, it)
        }

    /**
     * The polling period is fixed by the first snapshot and is not recomputed from later ones, so
     * 350 ms keeps polling every 350 ms until the next event. A period of 0 emits one state and
     * completes.
     */
    private fun pollStateUpdates(player: Player, updateProgressIntervalMs: Long, state: PlayerViewState): Observable<PlayerViewState> =
        if (state.nextUpdatePeriod > 0) {
            Observable.just(state)
                .mergeWith(
                    Observable.interval(state.nextUpdatePeriod, TimeUnit.MILLISECONDS)
                        .flatMap {
                            buildState(player, updateProgressIntervalMs)
                        }
                )
        } else {
            Observable.just(state)
        }

    /**
     * fromCallable defers reading the player until subscription, and subscribeOn keeps that read
     * on the main thread even when the interval's background scheduler triggers it.
     */
    private fun buildState(player: Player, updateProgressIntervalMs: Long) =
        Observable
            .fromCallable {
                stateFactory.createState(player, updateProgressIntervalMs)
            }
            .subscribeOn(AndroidSchedulers.mainThread())

    private fun Observable<Pair<Player, Player.Events>>.filterEvents(vararg ids: Int) =
        filter { (_, e) -> e.containsAny(*ids) }
}
