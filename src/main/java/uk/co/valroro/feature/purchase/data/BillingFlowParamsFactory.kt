/*
 * Turns a chosen paywall plan and its Play Billing ProductDetails into BillingFlowParams, wrapped
 * together with a product or subscription id. createPurchaseParams builds a first purchase, while
 * createUpdateParams builds a plan switch. For a switch, it picks a replacement mode from period
 * and price and attaches the old plan's purchase token. Both builders come from factory properties
 * whose setters are restricted to tests.
 */
package uk.co.valroro.feature.purchase.data

import androidx.annotation.RestrictTo
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.ReplacementMode
import com.android.billingclient.api.ProductDetails
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PlanExt

class BillingFlowParamsFactory @Inject constructor() {

    /**
     * The setter is restricted to tests so they can inject a fake builder; by default it calls
     * BillingFlowParams.newBuilder through the companion.
     */
    var builderFactory: () -> BillingFlowParams.Builder = Companion::newBillingFlowBuilder
        @RestrictTo(RestrictTo.Scope.TESTS) set

    var subscriptionUpdateBuilderFactory: () -> BillingFlowParams.SubscriptionUpdateParams.Builder =
        Companion::newSubscriptionUpdateBuilder
        @RestrictTo(RestrictTo.Scope.TESTS) set

    fun createPurchaseParams(
        product: ProductDetails,
        plan: Paywall.Plan
    ): BillingFlowParamsWrapper {
        val productDetailsParams = run {
            ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .setOfferToken(plan.offerToken)
                .build()
        }

        val params = run {
            builderFactory()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()
        }

        // A new purchase reports the product id, whereas an update reports a plan's subscription
        // id.
        return BillingFlowParamsWrapper(params, product.productId)
    }

    fun createUpdateParams(
        currentPlan: Paywall.Plan,
        newPlan: Paywall.Plan,
        product: ProductDetails
    ): BillingFlowParamsWrapper {

        // A change of period always wins over price. For example, monthly to yearly is
        // CHARGE_PRORATED_PRICE, and the same period going from 9990000 to 4990000 micros is
        // DEFERRED. Equal period and price gives WITHOUT_PRORATION.
        val replacementMode = when {
            newPlan.subscriptionPeriod != currentPlan.subscriptionPeriod -> ReplacementMode.CHARGE_PRORATED_PRICE
            newPlan.priceAmountMicros > currentPlan.priceAmountMicros -> ReplacementMode.CHARGE_PRORATED_PRICE
            newPlan.priceAmountMicros < currentPlan.priceAmountMicros -> ReplacementMode.DEFERRED
            else -> ReplacementMode.WITHOUT_PRORATION
        }

        // The current plan's purchase token tells Billing which owned subscription is being
        // replaced.
        val purchaseToken = with(PlanExt) { currentPlan.getPurchaseToken() }
        val updateParams = run {
            subscriptionUpdateBuilderFactory()
                .setOldPurchaseToken(purchaseToken)
                .setSubscriptionReplacementMode(replacementMode)
                .build()
        }

        val productDetailsParams = run {
            ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .setOfferToken(newPlan.offerToken)
                .build()
        }

        return run {
            // A deferred change leaves the current plan in force until renewal, so the wrapper
            // reports the current subscription id; every other mode reports the new plan's id.
            val payLoad = when (replacementMode) {
                ReplacementMode.DEFERRED -> currentPlan
                else -> newPlan
            }
            val params = builderFactory()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .setSubscriptionUpdateParams(updateParams)
                .build()

            BillingFlowParamsWrapper(params, payLoad.subscriptionId)
        }
    }

    /**
     * These companion functions are the default values of the two builder factory properties.
     */
    companion object {
        fun newSubscriptionUpdateBuilder(): SubscriptionUpdateParams.Builder {
            return createSubscriptionUpdateBuilder()
        }

        fun newBillingFlowBuilder(): BillingFlowParams.Builder {
            return createDefaultBuilder()
        }

        private fun createDefaultBuilder(): BillingFlowParams.Builder {
            return BillingFlowParams.newBuilder()
        }

        private fun createSubscriptionUpdateBuilder(): SubscriptionUpdateParams.Builder {
            return SubscriptionUpdateParams.newBuilder()
        }
    }
}
