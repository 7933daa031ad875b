/*
 * Pairs a playback state with the player error reported with it, if any.
 */
package uk.co.valroro.feature.post.ui.video

import androidx.media3.common.PlaybackException

internal data class PlayerListenerEvent(
    val playbackState: Int,
    val playbackException: PlaybackException? = null
)
