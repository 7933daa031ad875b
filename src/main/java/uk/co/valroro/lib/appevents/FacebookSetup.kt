package uk.co.valroro.lib.appevents

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior

/**
 * isInitialized() gates both methods below, so with it false neither passes the flag on.
 */
class FacebookSetup {

    companion object {
        fun resetLogging() {
            FacebookSdk.setIsDebugEnabled(false)
            LoggingBehavior.entries.onEach {
                FacebookSdk.removeLoggingBehavior(it)
            }
        }
    }

    fun disable(enabled: Boolean) = run {
        if (!FacebookSdk.isInitialized()) return@run
        FacebookSdk.setAutoLogAppEventsEnabled(enabled)
    }

    /**
     * Same as disable, but also forwards the flag to setAdvertiserIDCollectionEnabled.
     */
    fun enableWithTracking(enabled: Boolean) = run {
        if (!FacebookSdk.isInitialized()) return@run
        FacebookSdk.setAutoLogAppEventsEnabled(enabled)
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled)
    }
}
