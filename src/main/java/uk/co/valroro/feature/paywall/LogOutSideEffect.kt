/*
 * Meets the paywall's LogOut contract by handing the activity and callback straight to
 * ClearAppDataAndLogout, adding no behaviour of its own.
 */
package uk.co.valroro.feature.paywall

import androidx.fragment.app.FragmentActivity
import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.feature.paywall.domain.LogOut

@Reusable
class LogOutSideEffect @Inject constructor(
    private val clearAppDataAndLogout: ClearAppDataAndLogout
) : LogOut {
    override fun logOut(activity: FragmentActivity, onLogOut: () -> Unit) {
        clearAppDataAndLogout.logOut(activity, onLogOut)
    }
}
