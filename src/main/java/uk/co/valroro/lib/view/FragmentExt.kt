package uk.co.valroro.lib.view

import androidx.fragment.app.Fragment

/**
 * Fragment helpers, called as FragmentExt.member(fragment) or, inside with(FragmentExt), as
 * extensions.
 */
object FragmentExt {

    /**
     * Leaves this screen: pops the back stack of the manager that holds the fragment.
     */
    fun Fragment.popBack() {
        parentFragmentManager.popBackStack()
    }

    fun navigateBack(fragment: Fragment) {
        fragment.popBack()
    }
}
