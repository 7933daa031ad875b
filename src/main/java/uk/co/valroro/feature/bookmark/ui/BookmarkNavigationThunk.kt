/*
 * Wraps a fragment's navigation-controller lookup as a no-argument function: label 0 calls
 * BookmarkNavigation's cachedFragmentNavController and any other label calls
 * lmsFragmentNavController, always passing the same ref and fragment.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.lms.ui.lmsFragmentNavController

class BookmarkNavigationThunk(val navControllerRef: Ref.ObjectRef<MutableList<NavController>?>, val fragment: Fragment, val label: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (label) {
        0 -> BookmarkNavigation.Companion.cachedFragmentNavController(navControllerRef, fragment)
        else -> lmsFragmentNavController(navControllerRef, fragment)
    }
}
