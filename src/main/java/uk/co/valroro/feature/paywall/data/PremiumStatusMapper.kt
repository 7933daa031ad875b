/*
 * Resolves PremiumStatus for a scope. In-app scopes are checked against owned products, and
 * subscription scopes ask GetRequiredSubscription for the required plans. Free is returned
 * whenever nothing remains to be bought.
 */
package uk.co.valroro.feature.paywall.data

import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PremiumStatus

class PremiumStatusMapper @Inject constructor(private val getRequiredSubscription: GetRequiredSubscription) {
    fun resolveInAppStatus(
        scope: IAPScope,
        ownedProducts: OwnedProductsDto,
    ): PremiumStatus = scope.productId.let {
        when {
            // A null product id and an already owned product both give Free; only an unowned
            // product gives InAppPurchase.
            it == null -> PremiumStatus.Free
            ownedProducts.containsProduct(it) -> PremiumStatus.Free
            else -> PremiumStatus.InAppPurchase(productName = it)
        }
    }

    fun resolveSubscriptionStatus(
        scope: SubscriptionScope,
        paywall: Paywall,
    ): PremiumStatus = when {
        scope.hasPlanRestrictions() -> getRequiredSubscription.getRequiredPlans(paywall, scope)
            .let {
                when {
                    // An empty list of required plans means nothing is needed, so the status is
                    // Free.
                    it.isEmpty() -> PremiumStatus.Free
                    else -> PremiumStatus.Subscription(requiredPlans = it)
                }
            }

        else -> PremiumStatus.Free
    }
}
