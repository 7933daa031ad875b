package uk.co.valroro.feature.account.ui.startup

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import javax.inject.Inject

class FacebookSetup @Inject constructor() {


    companion object {
        /**
         * Clears all logging behaviors.
         */
        fun clearLoggingBehaviors() {
            // Each behavior is removed on its own, so the SDK's lock is taken once per entry.
            LoggingBehavior.entries.forEach { behavior ->
                FacebookSdk.removeLoggingBehavior(behavior)
            }
        }
    }

    fun setDataCollection(enabled: Boolean) {
        // Both setters do nothing while FacebookSdk.isInitialized() is false.
        if (!FacebookSdk.isInitialized()) {
            return
        }
        FacebookSdk.setAutoLogAppEventsEnabled(enabled)
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled)
    }

    fun setAutoLogging(enabled: Boolean) {
        if (!FacebookSdk.isInitialized()) {
            return
        }
        FacebookSdk.setAutoLogAppEventsEnabled(enabled)
    }
}
