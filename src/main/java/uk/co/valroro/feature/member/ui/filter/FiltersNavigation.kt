/*
 * Wraps a launcher for FiltersActivity so a caller passes its callback at each launch instead of
 * at registration. The launcher is built once in init from the given factory. Its handler calls
 * the stored callback on success and logs otherwise. Lifecycle events record the host activity on
 * create and drop it and the callback on destroy, so a result that arrives after destroy invokes
 * nothing.
 */
package uk.co.valroro.feature.member.ui.filter

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/**
 * Provides a type-safe way to launch the [FiltersActivity] through its
 * [FiltersActivity.Contract].
 * Launchers must be registered early in a [Fragment]'s lifecycle, so this component is
 * instantiated using [createNavigation], which also makes it observe the host [Fragment]'s
 * lifecycle so that the call-back is released in [onStateChanged] once the host is destroyed.
 *
 */
class FiltersNavigation(
    activityResultLauncher: ((Result<Unit>) -> Unit) -> ActivityResultLauncher<Unit>
) : LifecycleEventObserver {

    private var onFilterChange: (() -> Unit)? = null

    private var hostActivity: ComponentActivity? = null

    @Suppress("JoinDeclarationAndAssignment")
    private val launcher: ActivityResultLauncher<Unit>

    init {
        launcher = activityResultLauncher { result ->
            when (val exception = result.exceptionOrNull()) {
                null -> onFilterChange?.invoke()
                else -> Timber.w(exception, "Filter selection was cancelled")
            }
        }
    }

    /**
     * Launches the selection of search filters
     *
     * @param onFilterChange a call-back onto the call-site, invoked once the user applies the
     * selected filters.
     */
    fun launchFilters(onFilterChange: () -> Unit) {
        // Only the latest callback is kept, so launching again before a result arrives replaces
        // the earlier one.
        this.onFilterChange = onFilterChange
        launcher.launch(Unit)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // hostActivity is only recorded when the lifecycle owner is a Fragment.
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            hostActivity = source.requireActivity()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            hostActivity = null
            onFilterChange = null
        }
    }


}

/**
 * The factory lambda runs at once in FiltersNavigation's init, so registerForActivityResult is
 * called when this function is called; the lifecycle observer is added afterwards.
 */
internal fun Fragment.createNavigation(): FiltersNavigation =
    FiltersNavigation { onResult ->
        registerForActivityResult(FiltersActivity.Contract(), onResult)
    }.also { lifecycle.addObserver(it) }
