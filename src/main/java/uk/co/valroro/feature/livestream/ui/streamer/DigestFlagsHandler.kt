/*
 * Acts as a one-argument function whose behaviour is fixed at construction by mode. The caller
 * must pass a Boolean in mode SUCCESS and a Throwable otherwise, because the argument is cast
 * unchecked and a mismatch throws ClassCastException.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import timber.log.Timber

// Mode 0 maps the result; any other mode logs the failure.
class DigestFlagsHandler(val mode: Int, val enabled: Boolean, val digest: Boolean) :
    (Any?) -> Any {

    companion object {
        const val SUCCESS = 0
    }

    override fun invoke(tValue: Any?): Any {
        when (mode) {
            SUCCESS -> {
                val success = tValue as Boolean
                return StreamerAgora.AgoraViewModel.CameraState(enabled, digest, success)
            }
            else -> {
                val throwable = tValue as Throwable
                Timber.e(throwable, "Failed to make sendDigestFlags(enabled=$enabled, digest=$digest)")
                return Unit
            }
        }
    }
}
