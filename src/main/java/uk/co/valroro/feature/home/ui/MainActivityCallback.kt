/*
 * Routes one payload to MainActivity, choosing the branch by the integer kind fixed at
 * construction, so one class handles three kinds of payload. Kind 0 reads a terms-policy result
 * and opens the required policy deep link, kind 1 logs the user out on a session event, and any
 * other kind forwards a deep-link navigation event to the activity.
 */
package uk.co.valroro.feature.home.ui

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.Navigation
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.lib.auth.SessionObserver

class MainActivityCallback(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(payload: Any?) {
                when (kind) {
                    0 -> {
                        // The payload must be a Result, or the cast throws. A failed Result or a
                        // state that is not an authenticated user gives null, so nothing
                        // navigates.
                        val user = (payload as Result<*>).getOrNull() as? TermsPolicyState.AuthenticatedUser
                        if (user != null && user.hasPoliciesToAccept()) {
                            val policyType: LegalType? = user.getRequiredPolicyType()
                            if (policyType != null) {
                                val navController: NavController =
                                    Navigation.findNavController(activity.binding.fragmentContainer)

                                // The route ends with the policy type's string form.
                                navController.navigate(Uri.parse("deeplink://policy/$policyType"))
                            }
                        }
                    }
                    1 -> {
                        payload as SessionObserver.Event

                        activity.clearAppDataAndLogout.logOut(
                            activity
                        ) {}
                    }
                    else -> {
                        // A null payload is accepted here, and the safe calls then skip both
                        // steps.
                        val event = payload as MainViewModel.DeepLinkNavEvent?
                        event?.deepLinkArguments?.let {
                            activity.handleDeepLink(it)
                        }
                        // onConsume runs even when there were no arguments to handle, so the event
                        // is consumed either way.
                        event?.onConsume?.invoke()
                    }
                }


    }
}
