/*
 * Turns callbacks from a Media3 Player into RxJava 2 Observables for playback errors, batched
 * onEvents calls, isPlaying changes and media metadata changes. Each public function wraps
 * Observable.create around a private add function. That function builds a Player.Listener in which
 * one callback forwards its argument, sets a cancel action that removes the listener, and then
 * registers it. subscribeOn and unsubscribeOn move both the registration and the removal onto the
 * Android main thread. Every forwarding callback emits through emitIfActive, and no stream here
 * ever calls onComplete or onError. Each subscription gets its own listener, so state such as the
 * last error seen belongs to one subscriber only.
 */
package uk.co.valroro.feature.folder.ui.player

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Failures arrive as onNext items, not as onError, so one playback failure does not end the stream
 * and later failures still reach the same subscriber. subscribeOn runs the create block, and so
 * addListener, on the main thread. unsubscribeOn moves the cancel action, and so removeListener,
 * onto the main thread even when dispose is called from another thread.
 */
fun Player.observePlaybackErrors(): Observable<PlaybackException> {
    return Observable
        .create<PlaybackException> { emitter -> addErrorListener(emitter) }
        .unsubscribeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
}

/**
 * Each onEvents call becomes one item carrying the player that reported it and that call's
 * Player.Events set. A subscriber can then test several event flags from a single dispatch
 * together, instead of getting one item per change. Registration and removal both run on the main
 * thread, as in observePlaybackErrors.
 */
fun Player.observePlayerEvents(): Observable<Pair<Player, Player.Events>> {
    return Observable
        .create<Pair<Player, Player.Events>> { emitter -> addEventsListener(emitter) }
        .unsubscribeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
}

/**
 * Emits each onIsPlayingChanged value. The stream never completes by itself and ends only on dispose.
 */
fun Player.observeIsPlaying(): Observable<Boolean> {
    // Nothing is emitted at subscription time, because the listener only fires when the value
    // changes afterwards. A subscriber that needs the current state must read isPlaying from the
    // player separately. Two subscribers register two independent listeners and each sees every
    // change.
    return Observable
        .create<Boolean> { emitter -> addIsPlayingListener(emitter) }
        .unsubscribeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
}

/**
 * Emits each onMediaMetadataChanged value. As with the other streams here, setup and teardown both run on the Android
 * main thread.
 */
fun Player.observeMediaMetadata(): Observable<MediaMetadata> {
    // As with observeIsPlaying, the metadata already held by the player is not emitted on
    // subscribe. Only onMediaMetadataChanged calls that come after the listener is registered
    // produce items.
    return Observable
        .create<MediaMetadata> { emitter -> addMediaMetadataListener(emitter) }
        .unsubscribeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
}

/**
 * Builds a listener that forwards only onPlayerErrorChanged and onPlayerError to the emitter; every other callback is a no-op.
 * It is handed to addListener after the cancel action is set.
 */
private fun Player.addErrorListener(emitter: ObservableEmitter<PlaybackException>) {
    // This anonymous object is created once per subscription, so its lastError field is private to
    // one subscriber and starts as null for each new subscription.
    val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(value: Int) = Unit
        override fun onCues(group: CueGroup) = Unit

        @UnstableApi
        override fun onMetadata(metadata: Metadata) = Unit
        override fun onIsLoadingChanged(flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onCues(list: MutableList<Cue>) = Unit
        override fun onPlaybackSuppressionReasonChanged(value: Int) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onLoadingChanged(flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onRepeatModeChanged(value: Int) = Unit
        override fun onShuffleModeEnabledChanged(flag: Boolean) = Unit
        override fun onEvents(player: Player, events: Player.Events) = Unit
        override fun onVolumeChanged(value: Float) = Unit
        override fun onAudioSessionIdChanged(value: Int) = Unit
        override fun onAudioAttributesChanged(attributes: AudioAttributes) = Unit
        override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit
        override fun onSkipSilenceEnabledChanged(flag: Boolean) = Unit
        override fun onPlaybackParametersChanged(parameters: PlaybackParameters) = Unit
        override fun onDeviceVolumeChanged(reason: Int, flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onPlayerStateChanged(flag: Boolean, reason: Int) = Unit
        override fun onSeekBackIncrementChanged(value: Long) = Unit
        override fun onMediaMetadataChanged(metadata: MediaMetadata) = Unit
        override fun onVideoSizeChanged(size: VideoSize) = Unit
        override fun onPlaylistMetadataChanged(metadata: MediaMetadata) = Unit
        override fun onSeekForwardIncrementChanged(value: Long) = Unit
        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit
        override fun onRenderedFirstFrame() = Unit
        override fun onTracksChanged(tracks: Tracks) = Unit
        override fun onDeviceInfoChanged(info: DeviceInfo) = Unit
        override fun onMediaItemTransition(item: MediaItem?, reason: Int) = Unit
        override fun onMaxSeekToPreviousPositionChanged(value: Long) = Unit
        override fun onPlayWhenReadyChanged(flag: Boolean, reason: Int) = Unit
        override fun onSurfaceSizeChanged(first: Int, second: Int) = Unit
        override fun onAvailableCommandsChanged(commands: Player.Commands) = Unit
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = Unit
        override fun onIsPlayingChanged(flag: Boolean) = Unit

        // The failure most recently passed on, so the same instance reported by both callbacks
        // is emitted once.
        private var lastError: PlaybackException? = null

        // Identity (!==) is used, not equals, so two distinct exception objects with the same
        // contents are both emitted. For example, if error e1 arrives here first, e1 is emitted
        // and lastError becomes e1, so a later onPlayerError(e1) is skipped. A later null clears
        // lastError without emitting, which means that if e1 is reported again after the clear, it
        // is emitted again.
        override fun onPlayerErrorChanged(error: PlaybackException?) {
            if (error != null && error !== lastError) {
                // A null error is never emitted. The null check matters also because emitIfActive
                // requires a non-null value.
                emitter.emitIfActive(error)
            }
            lastError = error
        }

        // Forwarded unless the same instance was already passed on by onPlayerErrorChanged.
        override fun onPlayerError(error: PlaybackException) {
            // This handles the opposite order to onPlayerErrorChanged. If onPlayerError(e1) comes
            // first, e1 is emitted and stored, and the following onPlayerErrorChanged(e1) then
            // matches lastError and stays silent. Either order yields exactly one item per
            // instance.
            if (error !== lastError) {
                emitter.emitIfActive(error)
            }
            lastError = error
        }
    }
    // The cancel action captures this exact instance; removeListener must receive the same object that addListener
    // received.
    emitter.setCancellable { removeErrorListener(listener) }
    // The listener starts receiving callbacks only from this call onward, after the cancel action
    // is already in place.
    addListener(listener)
}

/**
 * A thin wrapper so the cancel action names what it removes. Player.removeListener takes the
 * listener instance to unregister.
 */
private fun Player.removeErrorListener(listener: Player.Listener) {
    removeListener(listener)
}

/**
 * Builds a listener that forwards only onEvents as a pair of player and events; all other callbacks are
 * no-ops.
 */
private fun Player.addEventsListener(emitter: ObservableEmitter<Pair<Player, Player.Events>>) {
    // Every callback apart from onEvents returns Unit, including both error callbacks, so failures
    // do not appear on this stream except as flags inside the Player.Events set.
    val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(value: Int) = Unit
        override fun onCues(group: CueGroup) = Unit

        @UnstableApi
        override fun onMetadata(metadata: Metadata) = Unit
        override fun onIsLoadingChanged(flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onCues(list: MutableList<Cue>) = Unit
        override fun onPlaybackSuppressionReasonChanged(value: Int) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onLoadingChanged(flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onRepeatModeChanged(value: Int) = Unit
        override fun onShuffleModeEnabledChanged(flag: Boolean) = Unit
        override fun onVolumeChanged(value: Float) = Unit
        override fun onAudioSessionIdChanged(value: Int) = Unit
        override fun onAudioAttributesChanged(attributes: AudioAttributes) = Unit
        override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit
        override fun onSkipSilenceEnabledChanged(flag: Boolean) = Unit
        override fun onPlaybackParametersChanged(parameters: PlaybackParameters) = Unit
        override fun onDeviceVolumeChanged(reason: Int, flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onPlayerStateChanged(flag: Boolean, reason: Int) = Unit
        override fun onSeekBackIncrementChanged(value: Long) = Unit
        override fun onMediaMetadataChanged(metadata: MediaMetadata) = Unit
        override fun onVideoSizeChanged(size: VideoSize) = Unit
        override fun onPlaylistMetadataChanged(metadata: MediaMetadata) = Unit
        override fun onSeekForwardIncrementChanged(value: Long) = Unit
        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit
        override fun onRenderedFirstFrame() = Unit
        override fun onTracksChanged(tracks: Tracks) = Unit
        override fun onDeviceInfoChanged(info: DeviceInfo) = Unit
        override fun onMediaItemTransition(item: MediaItem?, reason: Int) = Unit
        override fun onPlayerErrorChanged(error: PlaybackException?) = Unit
        override fun onMaxSeekToPreviousPositionChanged(value: Long) = Unit
        override fun onPlayWhenReadyChanged(flag: Boolean, reason: Int) = Unit
        override fun onPlayerError(error: PlaybackException) = Unit
        override fun onSurfaceSizeChanged(first: Int, second: Int) = Unit
        override fun onAvailableCommandsChanged(commands: Player.Commands) = Unit
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = Unit
        override fun onIsPlayingChanged(flag: Boolean) = Unit

        // player to events builds a Kotlin Pair, whose first is the reporting player and whose
        // second is the event set for that dispatch.
        override fun onEvents(player: Player, events: Player.Events) {
            emitter.emitIfActive(player to events)
        }
    }
    // The cancel action captures this exact instance, so disposal passes to removeListener the same listener
    // that was given to addListener.
    emitter.setCancellable { removeEventsListener(listener) }
    addListener(listener)
}

/**
 * Called only from the cancel action in addEventsListener, with the same object that was
 * registered.
 */
private fun Player.removeEventsListener(listener: Player.Listener) {
    removeListener(listener)
}

/**
 * Builds a listener that forwards only onIsPlayingChanged's Boolean; all other callbacks are no-ops.
 */
private fun Player.addIsPlayingListener(emitter: ObservableEmitter<Boolean>) {
    // Only the Boolean from onIsPlayingChanged is forwarded. onPlayWhenReadyChanged and
    // onPlaybackStateChanged are ignored even though they affect whether playback is running.
    val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(value: Int) = Unit
        override fun onCues(group: CueGroup) = Unit

        @UnstableApi
        override fun onMetadata(metadata: Metadata) = Unit
        override fun onIsLoadingChanged(flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onCues(list: MutableList<Cue>) = Unit
        override fun onPlaybackSuppressionReasonChanged(value: Int) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onLoadingChanged(flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onRepeatModeChanged(value: Int) = Unit
        override fun onShuffleModeEnabledChanged(flag: Boolean) = Unit
        override fun onEvents(player: Player, events: Player.Events) = Unit
        override fun onVolumeChanged(value: Float) = Unit
        override fun onAudioSessionIdChanged(value: Int) = Unit
        override fun onAudioAttributesChanged(attributes: AudioAttributes) = Unit
        override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit
        override fun onSkipSilenceEnabledChanged(flag: Boolean) = Unit
        override fun onPlaybackParametersChanged(parameters: PlaybackParameters) = Unit
        override fun onDeviceVolumeChanged(reason: Int, flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onPlayerStateChanged(flag: Boolean, reason: Int) = Unit
        override fun onSeekBackIncrementChanged(value: Long) = Unit
        override fun onMediaMetadataChanged(metadata: MediaMetadata) = Unit
        override fun onVideoSizeChanged(size: VideoSize) = Unit
        override fun onPlaylistMetadataChanged(metadata: MediaMetadata) = Unit
        override fun onSeekForwardIncrementChanged(value: Long) = Unit
        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit
        override fun onRenderedFirstFrame() = Unit
        override fun onTracksChanged(tracks: Tracks) = Unit
        override fun onDeviceInfoChanged(info: DeviceInfo) = Unit
        override fun onMediaItemTransition(item: MediaItem?, reason: Int) = Unit
        override fun onPlayerErrorChanged(error: PlaybackException?) = Unit
        override fun onMaxSeekToPreviousPositionChanged(value: Long) = Unit
        override fun onPlayWhenReadyChanged(flag: Boolean, reason: Int) = Unit
        override fun onPlayerError(error: PlaybackException) = Unit
        override fun onSurfaceSizeChanged(first: Int, second: Int) = Unit
        override fun onAvailableCommandsChanged(commands: Player.Commands) = Unit
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = Unit

        // Repeated values are not filtered here. If the player reports the same flag twice, the
        // subscriber receives it twice.
        override fun onIsPlayingChanged(flag: Boolean) {
            emitter.emitIfActive(flag)
        }
    }
    // The cancel action captures this exact listener instance, so disposal passes to
    // removeListener the same object that addListener receives.
    emitter.setCancellable { removeIsPlayingListener(listener) }
    // Registration comes after setCancellable, matching the order used by the other add functions
    // in this file.
    addListener(listener)
}

/**
 * Called only from the cancel action in addIsPlayingListener.
 */
private fun Player.removeIsPlayingListener(listener: Player.Listener) {
    removeListener(listener)
}

/**
 * Builds a listener that forwards only onMediaMetadataChanged; onPlaylistMetadataChanged takes the same type but is deliberately not
 * forwarded.
 */
private fun Player.addMediaMetadataListener(emitter: ObservableEmitter<MediaMetadata>) {
    // Per-subscription listener. The single forwarding callback passes the MediaMetadata object on
    // unchanged, without any comparison against earlier values.
    val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(value: Int) = Unit
        override fun onCues(group: CueGroup) = Unit

        @UnstableApi
        override fun onMetadata(metadata: Metadata) = Unit
        override fun onIsLoadingChanged(flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onCues(list: MutableList<Cue>) = Unit
        override fun onPlaybackSuppressionReasonChanged(value: Int) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onLoadingChanged(flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onRepeatModeChanged(value: Int) = Unit
        override fun onShuffleModeEnabledChanged(flag: Boolean) = Unit
        override fun onEvents(player: Player, events: Player.Events) = Unit
        override fun onVolumeChanged(value: Float) = Unit
        override fun onAudioSessionIdChanged(value: Int) = Unit
        override fun onAudioAttributesChanged(attributes: AudioAttributes) = Unit
        override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit
        override fun onSkipSilenceEnabledChanged(flag: Boolean) = Unit
        override fun onPlaybackParametersChanged(parameters: PlaybackParameters) = Unit
        override fun onDeviceVolumeChanged(reason: Int, flag: Boolean) = Unit

        @Deprecated("Deprecated in Java")
        @UnstableApi
        override fun onPlayerStateChanged(flag: Boolean, reason: Int) = Unit
        override fun onSeekBackIncrementChanged(value: Long) = Unit

        // The parameter keeps the name mediaMetadata, while the other overrides in this file use
        // short names. Renaming it does not change the override, because Kotlin matches overrides
        // by signature.
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            emitter.emitIfActive(mediaMetadata)
        }

        override fun onVideoSizeChanged(size: VideoSize) = Unit
        override fun onPlaylistMetadataChanged(metadata: MediaMetadata) = Unit
        override fun onSeekForwardIncrementChanged(value: Long) = Unit
        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit
        override fun onRenderedFirstFrame() = Unit
        override fun onTracksChanged(tracks: Tracks) = Unit
        override fun onDeviceInfoChanged(info: DeviceInfo) = Unit
        override fun onMediaItemTransition(item: MediaItem?, reason: Int) = Unit
        override fun onPlayerErrorChanged(error: PlaybackException?) = Unit
        override fun onMaxSeekToPreviousPositionChanged(value: Long) = Unit
        override fun onPlayWhenReadyChanged(flag: Boolean, reason: Int) = Unit
        override fun onPlayerError(error: PlaybackException) = Unit
        override fun onSurfaceSizeChanged(first: Int, second: Int) = Unit
        override fun onAvailableCommandsChanged(commands: Player.Commands) = Unit
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = Unit
        override fun onIsPlayingChanged(flag: Boolean) = Unit
    }
    // The cancel action captures this exact instance, so disposal passes to removeListener the same listener
    // that was given to addListener.
    emitter.setCancellable { removeMediaMetadataListener(listener) }
    addListener(listener)
}

/**
 * Called only from the cancel action in addMediaMetadataListener.
 */
private fun Player.removeMediaMetadataListener(listener: Player.Listener) {
    removeListener(listener)
}

/**
 * Shared by all four listeners. The T : Any bound stops a nullable value from being passed at
 * compile time, which is why the error listener checks for null before calling it.
 */
fun <T : Any> ObservableEmitter<T>.emitIfActive(emission: T) {
    // A callback can still arrive after the subscriber has disposed but before removeListener has
    // run on the main thread. This check drops such late items instead of calling onNext on a
    // disposed emitter.
    if (!isDisposed) {
        onNext(emission)
    }
}
