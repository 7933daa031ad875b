/*
 * Wraps an activity's navigation-controller lookup as a no-argument function: label 0 calls
 * BookmarkNavigation's activityNavController and any other label calls lmsActivityNavController,
 * both with the ref and activity.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.lms.ui.lmsActivityNavController

/**
 * The same ObjectRef instance goes to every call, so whatever the callee stores in its element is
 * still there on the next invocation.
 */
class BookmarkActivityNavigationThunk(val navControllerRef: Ref.ObjectRef<MutableList<NavController>?>, val activity: FragmentActivity, val label: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (label) {
        0 -> BookmarkNavigation.Companion.activityNavController(navControllerRef, activity)
        else -> lmsActivityNavController(navControllerRef, activity)
    }
}
