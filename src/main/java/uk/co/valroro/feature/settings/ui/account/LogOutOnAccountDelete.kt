package uk.co.valroro.feature.settings.ui.account

import androidx.fragment.app.FragmentActivity
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.feature.account.ui.deleteaccount.LogOutAction

/**
 * Logs out once the account is deleted, clearing the app's data as the settings' log out does.
 */
internal class LogOutOnAccountDelete @Inject constructor(
    private val clearAppDataAndLogout: ClearAppDataAndLogout
) : LogOutAction {

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    interface Module {
        @Binds
        fun bindLogOutAction(impl: LogOutOnAccountDelete): LogOutAction
    }

    override fun logOut(activity: FragmentActivity) {
        clearAppDataAndLogout.logOut(activity)
    }
}
