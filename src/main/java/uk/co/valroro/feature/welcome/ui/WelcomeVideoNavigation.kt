/*
 * Connects an activity-result launch to a per-call callback. playVideo stores the callback and
 * launches with the URI, and the result goes to whichever callback was stored last.
 */
package uk.co.valroro.feature.welcome.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class WelcomeVideoNavigation(activityResultLauncher: ((Boolean) -> Unit) -> ActivityResultLauncher<String>) :
    LifecycleEventObserver {

    /**
     * Registered during construction, so this object must be created before its owner reaches
     * STARTED.
     */
    private val launcher = activityResultLauncher { result -> onNext?.invoke(result) }

    private var onNext: ((Boolean) -> Unit)? = null

    fun playVideo(uri: String, onNext: (Boolean) -> Unit) {
        this.onNext = onNext
        launcher.launch(uri)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Release the callback once the owner is destroyed
            onNext = null
        }
    }
}
