/*
 * Injectable helper whose navigateBack calls the popBack extension on the fragment it is given.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.fragment.app.Fragment
import javax.inject.Inject
import uk.co.valroro.lib.view.FragmentExt.popBack

class BackNavigation @Inject constructor() {

    fun navigateBack(fragment: Fragment) {
        fragment.popBack()
    }
}
