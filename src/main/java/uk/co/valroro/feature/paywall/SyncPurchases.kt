/*
 * Purchase-complete callback that asks SubscriptionRepository to refresh after a successful
 * paywall purchase.
 */
package uk.co.valroro.feature.paywall

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository
import uk.co.valroro.feature.paywall.ui.PaywallNavigation

@Reusable
class SyncPurchases @Inject constructor(
    private val subscriptionRepository: SubscriptionRepository
) : PaywallNavigation.OnPurchaseComplete {
    /**
     * Calling the object as a function goes through onResult, so both entry points behave the
     * same.
     */
    override fun invoke(result: PaywallNavigation.Result) = onResult(result)

    fun onResult(result: PaywallNavigation.Result) {
        // Any result other than Success is ignored: nothing is refreshed and no error is raised.
        if (result is PaywallNavigation.Result.Success) {
            subscriptionRepository.requestRefresh()
        }
    }
}
