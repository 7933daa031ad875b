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
            // Each behavior is removed while holding a lock on the set object itself, so the lock
            // is taken and released once per entry.
            LoggingBehavior.entries.forEach { behavior ->
                val loggingBehaviors = FacebookSdk.b
                synchronized(loggingBehaviors) {
                    loggingBehaviors.remove(behavior)
                }
            }
        }
    }

    fun setDataCollection(enabled: Boolean) {
        // Both setters do nothing while FacebookSdk.q reads false.
        if (!FacebookSdk.q.get()) {
            return
        }
        FacebookSdk.l(enabled)
        FacebookSdk.m(enabled)
    }

    fun setAutoLogging(enabled: Boolean) {
        if (!FacebookSdk.q.get()) {
            return
        }
        FacebookSdk.l(enabled)
    }
}
