/*
 * Lets a caller start group selection and get back a GroupKey through a callback. The constructor
 * calls the launcher factory once, passing handleResult. launch stores the callback first and then
 * starts the activity. Lifecycle events track the Fragment's host activity, and both the activity
 * and the callback are dropped on destroy.
 */
package uk.co.valroro.feature.group.ui

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

class SelectGroupNavigation(
    activityResultLauncher: ((Result<String>) -> Unit) -> ActivityResultLauncher<String?>
) : LifecycleEventObserver {

    private val launcher: ActivityResultLauncher<String?> = activityResultLauncher { handleResult(it) }

    /**
     * Only the latest callback is kept, so each launch replaces the one before. It is invoked only
     * on success.
     */
    private var onGroup: ((GroupKey) -> Unit)? = null

    private fun handleResult(result: Result<String>) {
        result
            .onSuccess { id ->
                onGroup?.invoke(GroupKey(id))
            }
            .onFailure {
                Timber.w(it, "Group selection was cancelled")
            }
    }

    fun launch(id: String? = null, onGroup: (GroupKey) -> Unit) {
        this.onGroup = onGroup
        launcher.launch(id)
        // The transition is skipped while activity is null, which is before a Fragment owner
        // reaches ON_CREATE or after ON_DESTROY.
        activity?.overridePendingTransition(uk.co.valroro.lib.resources.R.anim.b, uk.co.valroro.lib.resources.R.anim.a)
    }

    private var activity: ComponentActivity? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            activity = source.requireActivity()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity = null
            onGroup = null
        }
    }

}
