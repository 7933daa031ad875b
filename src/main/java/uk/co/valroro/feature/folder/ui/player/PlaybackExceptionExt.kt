/*
 * Treats a playback error as retryable only for its timeout, network connection and unspecified
 * I/O error codes; all other codes are not.
 */
package uk.co.valroro.feature.folder.ui.player

import androidx.media3.common.PlaybackException

internal fun PlaybackException.isRetryable() = when (errorCode) {
    PlaybackException.ERROR_CODE_TIMEOUT -> true
    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> true
    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> true
    PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> true
    else -> false
}
