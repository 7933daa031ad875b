/*
 * Hooks toolbar inflation so that each Toolbar handled by the registered GenericOverrideScope gets
 * its navigation button wired up. Once the toolbar is attached to a window, it looks for a
 * NavController among its ancestors; if one is found, a destination listener and an up-or-back
 * click handler are installed. Otherwise the icon is kept or removed by how many activities the
 * app's tasks hold, and clicks go to the activity's back dispatcher.
 */
package uk.co.valroro.lib.navigationui

import android.app.ActivityManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import timber.log.Timber
import uk.co.valroro.feature.theme.GenericEntry
import uk.co.valroro.feature.theme.GenericOverrideScope
import uk.co.valroro.lib.navigationui.ToolbarExt.setNavigationIconAnimated
import uk.co.valroro.lib.view.ContextExt.asComponentActivity

public object ToolbarViewInterceptor {
    public fun registerToolbarInterceptor(overrideScope: GenericOverrideScope) {
        overrideScope.entries.add(
            GenericEntry(Toolbar::class.java) { toolbar, attrs ->
                onToolbarInflated(toolbar, attrs)
            }
        )
    }

    private fun onToolbarInflated(
        toolbar: Toolbar,
        attrs: AttributeSet?
    ) {
        toolbar.apply {
            toggleNavControls(attrs)
        }
    }

    private fun Toolbar.toggleNavControls(attrs: AttributeSet? = null) {
        // Navigation.findNavController searches the view's ancestors, which only works once the
        // view is in a hierarchy, so an unattached toolbar defers the lookup to its attach
        // callback.
        if (isAttachedToWindow) {
            try {
                val navController = Navigation.findNavController(this)
                navController.bindToolbarToNavController(this)
            } catch (ex: IllegalStateException) {
                Timber.e(ex, "Failed to find nav controller")
                try {
                    updateNavigationIconForTasks(this)
                } catch (ex: NullPointerException) {
                    Timber.e(ex, "Failed to find activity")
                }
            }
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removed first so the binding runs on the first attach only, not on every
                    // reattach.
                    removeOnAttachStateChangeListener(this)
                    try {
                        val navController = Navigation.findNavController(this@toggleNavControls)
                        navController.bindToolbarToNavController(this@toggleNavControls)
                    } catch (ex: IllegalStateException) {
                        Timber.e(ex, "Failed to find nav controller")
                        try {
                            updateNavigationIconForTasks(this@toggleNavControls)
                        } catch (ex: NullPointerException) {
                            Timber.e(ex, "Failed to find activity")
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    /**
     * Sums numActivities over every task of this app; gives 0 when the ActivityManager service is
     * unavailable.
     */
    private fun Context.countActivitiesInTasks(): Int =
        (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.appTasks
            ?.sumBy { it.taskInfo.numActivities } ?: 0

    private fun updateNavigationIconForTasks(toolbar: Toolbar) {
        val icon = toolbar.navigationIcon
        val context = toolbar.context
        // Keeps the current icon when the count is above zero and removes it otherwise; for
        // example, tasks with 1 and 2 activities give 3 and keep it, while no tasks give 0 and
        // clear it.
        toolbar.setNavigationIconAnimated(icon.takeIf { context.countActivitiesInTasks() > 0 })
        toolbar.setNavigationOnClickListener {
            dispatchBackPress(it)
        }
    }

    /**
     * Does nothing when the context does not resolve to a ComponentActivity; an
     * IllegalStateException from the dispatcher is logged.
     */
    private fun dispatchBackPress(it: View) {
        @Suppress("TooGenericExceptionCaught")
        try {
            (it.context.asComponentActivity())?.onBackPressedDispatcher?.onBackPressed()
        } catch (ex: IllegalStateException) {
            Timber.e(ex, "Failed to perform back navigation")
        }
    }

    private fun NavController.bindToolbarToNavController(toolbar: Toolbar) {
        // Built from the whole graph, so only the graph's start destination counts as top level.
        val builder = AppBarConfiguration.Builder(graph)
        val configuration = builder.build()
        val listener = AppToolbarOnDestinationChangedListener(
            toolbar,
            configuration
        )
        addOnDestinationChangedListener(listener)

        // Replaces any click listener set earlier on this toolbar.
        toolbar.setNavigationOnClickListener {
            navigateUpOrDispatchBack(configuration, it)
        }
    }

    // Prefers the activity's back dispatcher; navigates up only when there is none.
    private fun NavController.navigateUpOrDispatchBack(
        configuration: AppBarConfiguration,
        view: View
    ) {
        // onBackPressed returns Unit, so navigateUp runs only when the activity or its dispatcher
        // is null; navigateUp's result is ignored.
        @Suppress("TooGenericExceptionCaught")
        try {
            (view.context.asComponentActivity())?.onBackPressedDispatcher?.onBackPressed()
                ?: NavigationUI.navigateUp(this, configuration)
        } catch (ex: IllegalStateException) {
            Timber.e(ex, "Failed to perform back navigation")
        }
    }
}
