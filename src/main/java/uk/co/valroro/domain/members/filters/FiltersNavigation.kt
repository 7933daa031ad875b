/*
 * Opens FiltersActivity for a result from a fragment and runs the callback from the latest launch
 * only when filters were applied. attachFiltersNavigation registers the Contract through
 * registerForActivityResult and adds the instance as a lifecycle observer, so it has to be called
 * early enough for that registration. On destroy the stored callback is dropped.
 */
package uk.co.valroro.domain.members.filters

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

class FiltersNavigation(activityResultLauncher: ((Result<Unit>) -> Unit) -> ActivityResultLauncher<Unit>) :
    LifecycleEventObserver {

    private var activity: ComponentActivity? = null
    private var onFilterChange: (() -> Unit)? = null

    /**
     * A failure is logged and returns a non-null value, so the elvis branch runs only on success.
     */
    private val launcher = activityResultLauncher {
        it.exceptionOrNull()?.also { e ->
            Timber.a.z(e, "Filter selection was cancelled")
        } ?: onFilterChange?.invoke()
    }

    fun launch(onFilterChange: () -> Unit) {
        // Stored before launching, so a later launch replaces the callback of an earlier one.
        this.onFilterChange = onFilterChange
        launcher.launch(Unit)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            activity = source.g2()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity = null
            onFilterChange = null
        }
    }
}

fun Fragment.attachFiltersNavigation() = FiltersNavigation { onResult ->
    registerForActivityResult(FiltersActivity.Contract(), onResult)
}.also {
    lifecycle.addObserver(it)
}
