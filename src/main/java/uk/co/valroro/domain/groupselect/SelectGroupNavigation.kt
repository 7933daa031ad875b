/*
 * Wraps the launcher for the group-selection screen. The constructor's factory is called at once,
 * so the result callback is registered when this object is built. launch stores the caller's
 * callback and then starts the screen. A success is wrapped in GroupKey and a failure is only
 * logged. Observing the lifecycle lets it drop the activity and callback on ON_DESTROY.
 */
package uk.co.valroro.domain.groupselect

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.post.ui.create.GroupKey

class SelectGroupNavigation(activityResultLauncher: ((Result<String>) -> Unit) -> ActivityResultLauncher<String?>) : LifecycleEventObserver {
    private var activity: ComponentActivity? = null
    /**
     * Each launch replaces this, so only the latest caller gets the result; after ON_DESTROY it is
     * null and results are dropped.
     */
    private var onGroupSelected: ((GroupKey) -> Unit)? = null
    private val launcher = activityResultLauncher { result ->
        result.fold(
            onSuccess = { groupKey -> onGroupSelected?.invoke(GroupKey(groupKey)) },
            onFailure = { t -> Timber.z(t, "Group selection was cancelled") }
        )
    }

    fun launch(groupKey: String? = null, onGroup: (GroupKey) -> Unit) {
        this.onGroupSelected = onGroup
        launcher.launch(groupKey)
        // activity is null unless ON_CREATE was seen from a Fragment, and then no transition is
        // applied.
        activity?.overridePendingTransition(R.anim.e, R.anim.a)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            activity = source.g2()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity = null
            onGroupSelected = null
        }
    }
}
