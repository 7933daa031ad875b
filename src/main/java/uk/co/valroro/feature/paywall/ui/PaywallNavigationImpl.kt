/*
 * Opens the paywall screen and routes its result. For each owner, Factory checks whether a result
 * launcher can still be registered. If the owner has not reached STARTED, it registers one through
 * PaywallActivity.Contract. Otherwise it passes null, and launch falls back to startActivity,
 * which delivers no result. Every launcher result goes first to the shared OnPurchaseComplete side
 * effect, then to the callback stored by the latest launch.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class PaywallNavigationImpl(
    private val onPurchaseCompleteSideEffect : PaywallNavigation.OnPurchaseComplete,
    launcherFactory: (((PaywallNavigation.Result) -> Unit) -> ActivityResultLauncher<PaywallNavigation.Args>)?,
    private val launchActivity: (PaywallNavigation.Args) -> Unit,
) : PaywallNavigation {
    private var onResult: ((PaywallNavigation.Result) -> Unit)? = null
    /**
     * Registration happens once, during construction. The lambda reads onResult only when a result
     * arrives, so the result reaches the callback of the most recent launch.
     */
    private val activityLauncher = launcherFactory?.invoke { result ->
        onPurchaseCompleteSideEffect(result)
        onResult?.invoke(result)
    }

    override fun launch(args: PaywallNavigation.Args, onResult: ((PaywallNavigation.Result) -> Unit)?) {
        // With no callback, the screen is started directly, which bypasses the launcher and
        // OnPurchaseComplete.
        if (onResult == null) {
            launchActivity(args)
            return
        }

        this.onResult = onResult

        // A null launcher means the owner was already STARTED at creation, so the screen opens but
        // onResult is never invoked.
        if (activityLauncher == null) {
            launchActivity(args)
        } else {
            activityLauncher.launch(args)
        }
    }

    class Factory(
        private val onPurchaseComplete: PaywallNavigation.OnPurchaseComplete
    ): PaywallNavigation.Factory {
        // Result launchers can only be registered before the owner reaches STARTED.
        private fun isStarted(owner: LifecycleOwner): Boolean {
            return owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        }

        override fun createForFragment(fragment: Fragment): PaywallNavigation {
            val contract = PaywallActivity.Contract()
            return PaywallNavigationImpl(
                onPurchaseCompleteSideEffect = onPurchaseComplete,
                launcherFactory = if (isStarted(fragment)) {
                    null
                } else {
                    { callback -> fragment.registerForActivityResult(contract, callback) }
                },
                launchActivity = { subscriptions ->
                    val context = fragment.requireActivity()
                    context.startActivity(contract.createIntent(context, subscriptions))
                }
            )
        }

        override fun createForActivity(fragmentActivity: FragmentActivity): PaywallNavigation {
            val contract = PaywallActivity.Contract()
            return PaywallNavigationImpl(
                onPurchaseCompleteSideEffect = onPurchaseComplete,
                launcherFactory = if (isStarted(fragmentActivity)) {
                    null
                } else {
                    { callback -> fragmentActivity.registerForActivityResult(contract, callback) }
                },
                launchActivity = { subscriptions ->
                    fragmentActivity.startActivity(contract.createIntent(fragmentActivity, subscriptions))
                }
            )
        }
    }
}
