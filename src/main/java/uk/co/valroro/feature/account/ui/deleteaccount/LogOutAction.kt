/*
 * Performs log out on behalf of a given FragmentActivity.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.fragment.app.FragmentActivity

interface LogOutAction {
    fun logOut(activity: FragmentActivity)
}
