package uk.co.valroro.feature.post.ui.video

import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction

/**
 * Throws at call time, not at subscription, when no ExoPlayer is set. combineLatest emits nothing
 * until both sources have emitted. Visibility is seeded on subscribe, but playback state only
 * arrives with the next state change or error. isPlaying is read from the player when the two are
 * combined, not taken from the event.
 */
internal fun PlayerView.onCombinedStateChanged(): Observable<PlayerCombinedState> {
    val player = this.player as? ExoPlayer
        ?: throw IllegalArgumentException("You need to set ExoPlayer instance before calling onCombinedStateChanged()")
    return Observable.combineLatest(
        player.playbackStateEvents(),
        controllerVisibilityChanges(),
        BiFunction<PlayerListenerEvent, Boolean, PlayerCombinedState> { stateEvent, isVisible ->
            PlayerCombinedState(
                state = stateEvent.playbackState,
                isControllerFullyVisible = isVisible,
                isPlaying = player.isPlaying,
                playbackException = stateEvent.playbackException
            )
        }
    )
}

/**
 * Create observable of [PlayerView.ControllerVisibilityListener] events, the listener
 * is unregistered when the observable is disposed
 *
 * @return observable of boolean, true if the controller visibility is [View.VISIBLE]
 */
@OptIn(UnstableApi::class)
private fun PlayerView.controllerVisibilityChanges(): Observable<Boolean> {
    return Observable.create<Boolean> { emitter ->
        bindControllerVisibility(emitter)
    }
}

/**
 * Register [PlayerView.ControllerVisibilityListener] object to this PlayerView instance and also unregister
 * itself on disposable event.
 */
@OptIn(UnstableApi::class)
private fun PlayerView.bindControllerVisibility(emitter: ObservableEmitter<Boolean>) {
    val cb = PlayerView.ControllerVisibilityListener { emitter.emitControllerVisibility(it) }
    // Skips registration when the subscriber was already disposed, so no listener is left behind
    // with nothing to remove it.
    if (!emitter.isDisposed) {
        setControllerVisibilityListener(cb)
        // PlayerView holds a single visibility listener, so a second subscription replaces the
        // first, and disposing either one clears whatever is set.
        emitter.setCancellable { clearControllerVisibilityListener() }
        // Seeds the current visibility so combineLatest can emit before the controller is first
        // toggled.
        emitter.onNext(isControllerFullyVisible)
    }
}

/**
 * Emit single value with last known controller visibility state
 */
private fun ObservableEmitter<Boolean>.emitControllerVisibility(visibility: Int) {
    if (!isDisposed) onNext(visibility == View.VISIBLE)
}

/**
 * Clear an instance of [PlayerView.ControllerVisibilityListener] on disposable
 * event. Setting null will remove that object.
 */
private fun PlayerView.clearControllerVisibilityListener(): Unit =
    setControllerVisibilityListener(null as PlayerView.ControllerVisibilityListener?)

/**
 * Create observable of [Player.Listener] events, the listener
 * is unregistered when the observable is disposed
 *
 * @return observable of [PlayerListenerEvent]
 */
private fun ExoPlayer.playbackStateEvents(): Observable<PlayerListenerEvent> {
    return Observable.create<PlayerListenerEvent> { emitter ->
        bindPlaybackState(emitter)
    }
}

/**
 * Register [Player.Listener] object to this ExoPlayer instance and also unregister
 * itself on disposable event.
 */
private fun ExoPlayer.bindPlaybackState(emitter: ObservableEmitter<PlayerListenerEvent>) {
    val cb = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            emitter.emitPlayerEvent(playbackState)
        }

        override fun onPlayerError(error: PlaybackException) {
            // onPlayerError carries no state, so the player's current playbackState is attached to
            // the error.
            emitter.emitPlayerException(this@bindPlaybackState.playbackState, error)
        }
    }

    // No initial playback state is emitted here; the first item comes with the next callback.
    if (!emitter.isDisposed) {
        // Player keeps many listeners, so each subscription adds its own and removes only that one
        // on disposal.
        addListener(cb)
        emitter.setCancellable { removePlayerListener(cb) }
    }
}

/**
 * Emit single value with the new playback state
 */
private fun ObservableEmitter<PlayerListenerEvent>.emitPlayerEvent(state: Int) {
    if (!isDisposed) onNext(
        PlayerListenerEvent(
            playbackState = state
        )
    )
}

/**
 * Emit single value with the player error and the current playback state
 */
private fun ObservableEmitter<PlayerListenerEvent>.emitPlayerException(
    state: Int,
    exception: PlaybackException
) {
    if (!isDisposed) onNext(
        PlayerListenerEvent(
            playbackState = state,
            playbackException = exception
        )
    )
}

/**
 * Remove an instance of [Player.Listener] from this player on disposable
 * event.
 */
private fun ExoPlayer.removePlayerListener(cb: Player.Listener) {
    removeListener(cb)
}
