/*
 * Snapshots a Media3 Player into an immutable value for the player UI: position, buffered position
 * and duration, whether playback is active, which seek commands are available, shuffle and repeat
 * mode, playback state and error. The nested Factory reads all of these in one call and also
 * derives nextUpdatePeriod, the delay after which a fresh snapshot is worth taking, which the
 * stream uses to schedule polling. The factory keeps scratch Timeline objects between calls, so
 * calls on one instance must not overlap across threads.
 */
package uk.co.valroro.feature.folder.ui.player

import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import javax.inject.Inject

/**
 * The defaults describe an idle player with nothing loaded, and a nextUpdatePeriod of 0 means no
 * further polling is scheduled.
 */
data class PlayerViewState(
    val durationMs: Long = 0,
    val positionMs: Long = 0,
    val bufferedPositionMs: Long = 0,
    val nextUpdatePeriod: Long = 0,
    val isPlaying: Boolean = false,
    val enableRewind: Boolean = false,
    val enableFastForward: Boolean = false,
    val enablePrevious: Boolean = false,
    val enableNext: Boolean = false,
    val shuffleModeEnabled: Boolean = false,
    @Player.RepeatMode val repeatMode: Int = Player.REPEAT_MODE_OFF,
    @Player.State val playbackState: Int = Player.STATE_IDLE,
    val playerError: PlaybackException? = null
) {

    @OptIn(UnstableApi::class)
    class Factory @Inject constructor() {

        /**
         * Added to both the current and the buffered position so the two values stay on the same
         * scale.
         */
        private var positionOffsetMs: Long = 0L
        /**
         * Scratch objects that each getTotalDurationMs call overwrites instead of allocating new
         * ones.
         */
        private val period = Timeline.Period()
        private val window = Timeline.Window()

        fun createState(
            player: Player,
            updateProgressIntervalMs: Long
        ): PlayerViewState {
            val positionMs = getPositionWithOffset(player)
            val bufferedPositionMs = getBufferedPositionWithOffset(player)
            // Takes the already offset position so the delay targets the next whole second of that
            // same value.
            val nextUpdatePeriod = computeUpdatePeriod(
                player,
                positionMs,
                updateProgressIntervalMs
            )
            val isPlaying = isPlaybackActive(player)
            val durationMs = getTotalDurationMs(player)
            val enableRewind = player.isCommandAvailable(Player.COMMAND_SEEK_BACK)
            val enableFastForward = player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD)
            val enablePrevious = player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS)
            val enableNext = player.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT)
            val shuffleModeEnabled = player.shuffleModeEnabled
            val repeatMode = player.repeatMode
            val playbackState = player.playbackState
            val playerError = player.playerError
            return PlayerViewState(
                durationMs = durationMs,
                positionMs = positionMs,
                bufferedPositionMs = bufferedPositionMs,
                nextUpdatePeriod = nextUpdatePeriod,
                isPlaying = isPlaying,
                enableRewind = enableRewind,
                enableFastForward = enableFastForward,
                enablePrevious = enablePrevious,
                enableNext = enableNext,
                shuffleModeEnabled = shuffleModeEnabled,
                repeatMode = repeatMode,
                playbackState = playbackState,
                playerError = playerError
            )
        }

        /**
         * While the player is actually playing, the delay runs until the position reaches its next
         * whole second, capped by the requested interval. It is then scaled by playback speed and
         * clamped to 200–1000 ms. For example, position 12300 ms with interval 1000 ms gives 700
         * ms of media time: speed 2.0 makes it 350 ms, and speed 0.5 makes it 1400 ms, clamped to
         * 1000. An interval of 100 ms gives 100, which is raised to 200.
         */
        private fun computeUpdatePeriod(
            player: Player,
            positionMs: Long,
            maxProgressUpdateIntervalMs: Long
        ): Long {
            val playbackState = player.playbackState
            if (player.isPlaying) {
                val mediaTimeDiscontinuityMs = maxProgressUpdateIntervalMs.coerceAtMost(1000 - positionMs % 1000)
                val playbackSpeed = player.playbackParameters.speed
                val mediaTimeUpdatePeriodMs = if (playbackSpeed > 0) {
                    (mediaTimeDiscontinuityMs / playbackSpeed).toLong()
                } else {
                    // The fallback avoids dividing by a speed that is not positive.
                    1000L
                }
                return Util.constrainValue(
                    mediaTimeUpdatePeriodMs, 200L, 1000L
                )
            }
            // When not playing, ended or idle returns 0, which stops polling, and any other state
            // (paused, buffering) polls once a second.
            return if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) 0L else 1000L
        }

        private fun getBufferedPositionWithOffset(player: Player) = positionOffsetMs + player.bufferedPosition

        private fun getPositionWithOffset(player: Player) = positionOffsetMs + player.currentPosition

        /**
         * Counts buffering as active whenever playWhenReady is set, unlike the player.isPlaying
         * check in computeUpdatePeriod.
         */
        private fun isPlaybackActive(player: Player) = player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_IDLE && player.playWhenReady

        /**
         * Returns the duration of the current media item's window only, not of the whole timeline,
         * and an empty timeline gives 0.
         */
        private fun getTotalDurationMs(player: Player): Long {
            val timeline: Timeline = player.currentTimeline
            val windowIndex: Int = player.currentMediaItemIndex
            val durationUs: Long =
                if (!timeline.isEmpty) {
                    timeline.getWindow(windowIndex, window)
                    for (i in window.firstPeriodIndex..window.lastPeriodIndex) {
                        timeline.getPeriod(i, period)
                    }
                    window.durationUs
                } else {
                    0
                }
            // Converts microseconds to milliseconds, so 185000000 µs becomes 185000 ms.
            return Util.usToMs(durationUs)
        }

        private companion object {
            @Deprecated("") const val DEFAULT_UPDATE_INTERVAL_MS = 1000
        }
    }
}
