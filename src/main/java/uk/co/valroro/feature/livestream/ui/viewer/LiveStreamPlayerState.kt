/*
 * Models what the livestream player shows: live stream, standby, finished, buffering or a player
 * error. Each state reports whether progress should be shown and which status text applies, with
 * no text while streaming. updateForStatus maps an incoming LiveStreamStatus onto the next state,
 * so callers can fold status updates into the current state.
 */
package uk.co.valroro.feature.livestream.ui.viewer

import android.content.Context
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.lib.resources.R as LibResources

sealed class LiveStreamPlayerState {

    data object Stream : LiveStreamPlayerState()
    data object Standby : LiveStreamPlayerState()
    data object Finish : LiveStreamPlayerState()
    data class Error(val playerError: PlayerError) : LiveStreamPlayerState()
    data object Buffering : LiveStreamPlayerState()

    /**
     * Buffering and every Error except PlayerError.Other show progress, e.g.
     * Error(UserConnectivity) gives true and Error(Other) gives false.
     */
    fun isShowingProgress(): Boolean =
        this is Buffering || (this is Error && this.playerError != PlayerError.Other)

    fun getStatusText(context: Context): CharSequence? =
        when (this) {
            Stream -> null
            Finish -> context.getString(LibResources.string.L4)
            Standby -> context.getString(LibResources.string.U4)
            Buffering -> context.getString(LibResources.string.R4)
            is Error -> when (playerError) {
                PlayerError.UserConnectivity -> context.getString(LibResources.string.A2)
                PlayerError.StreamError -> context.getString(LibResources.string.T4)
                PlayerError.Other -> context.getString(LibResources.string.J2)
            }
        }

    // Buffering stays buffering while live; an error stays as it is when the stream goes off.
    fun updateForStatus(state: LiveStreamStatus): LiveStreamPlayerState {
        // STANDBY always leads to Standby. OFF leads to Finish except from an Error, and LIVE
        // leads to Stream except from Stream or Buffering. For example, Buffering with LIVE stays
        // Buffering, Error(StreamError) with OFF stays Error(StreamError), and Finish with LIVE
        // becomes Stream.
        return when (this) {
            Finish -> when (state) {
                LiveStreamStatus.OFF -> Finish
                LiveStreamStatus.STANDBY -> Standby
                LiveStreamStatus.LIVE -> Stream
            }
            Stream, Buffering -> when (state) {
                LiveStreamStatus.OFF -> Finish
                LiveStreamStatus.STANDBY -> Standby
                LiveStreamStatus.LIVE -> this
            }
            Standby -> when (state) {
                LiveStreamStatus.OFF -> Finish
                LiveStreamStatus.STANDBY -> Standby
                LiveStreamStatus.LIVE -> Stream
            }
            is Error -> when (state) {
                LiveStreamStatus.OFF -> this
                LiveStreamStatus.STANDBY -> Standby
                LiveStreamStatus.LIVE -> Stream
            }
        }
    }
}
