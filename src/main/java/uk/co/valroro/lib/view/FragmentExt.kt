package uk.co.valroro.lib.view

import androidx.fragment.app.Fragment

/**
 * Helpers on a Fragment: going back and closing.
 */
object FragmentExt {

    /** Pops the fragment back stack, or finishes the activity when it is empty. */
    fun navigateBack(fragment: Fragment) {
        val manager = fragment.parentFragmentManager
        if (manager.backStackEntryCount > 0) manager.popBackStack() else fragment.activity?.finish()
    }

    fun goBack(fragment: Fragment) = navigateBack(fragment)

    fun Fragment.popBack() = navigateBack(this)

    fun close(fragment: Fragment) {
        fragment.activity?.finish()
    }

    fun triggerBackPress(fragment: Fragment) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    fun fragmentAction(fragment: Fragment) = triggerBackPress(fragment)

    fun Fragment.hideKeyboard() {
        view?.let { ViewExt.hideKeyboard(it) }
    }
}
