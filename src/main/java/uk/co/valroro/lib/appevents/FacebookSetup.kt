package uk.co.valroro.lib.appevents

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior

/**
 * H() gates both methods below, so with H() false neither passes the flag on.
 */
class FacebookSetup {

    companion object {
        fun resetLogging() {
            FacebookSdk.Z(false)
            LoggingBehavior.entries.onEach {
                FacebookSdk.O(it)
            }
        }
    }

    fun disable(enabled: Boolean) = run {
        if (!FacebookSdk.H()) return@run
        FacebookSdk.Y(enabled)
    }

    /**
     * Same as disable, but also forwards the flag to a0.
     */
    fun enableWithTracking(enabled: Boolean) = run {
        if (!FacebookSdk.H()) return@run
        FacebookSdk.Y(enabled)
        FacebookSdk.a0(enabled)
    }
}
