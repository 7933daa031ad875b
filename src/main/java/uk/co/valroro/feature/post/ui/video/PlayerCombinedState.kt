package uk.co.valroro.feature.post.ui.video

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * Combined state of the controller visibility and player listener
 *
 * @param state [ExoPlayer.getPlaybackState]
 * @param isControllerFullyVisible Controller visibility from [PlayerView.ControllerVisibilityListener]
 * @param playbackException Error reported by the player, if any
 */
data class PlayerCombinedState(
    val state: Int,
    val isControllerFullyVisible: Boolean,
    val isPlaying: Boolean,
    val playbackException: PlaybackException? = null
) {

    /**
     * Prints both the readable name and the raw value. An unknown state gets an empty name but its
     * number still shows, e.g. Player.STATE_READY gives state=STATE_READY, playbackState=3.
     */
    override fun toString(): String {
        val stateName = when (state) {
            Player.STATE_IDLE -> "STATE_IDLE"
            Player.STATE_BUFFERING -> "STATE_BUFFERING"
            Player.STATE_READY -> "STATE_READY"
            Player.STATE_ENDED -> "STATE_ENDED"
            else -> ""
        };
        return "PlayerCombinedState(state=$stateName, playbackState=$state, isControllerFullyVisible=$isControllerFullyVisible, isPlaying=$isPlaying, playbackException=$playbackException)"
    }
}
