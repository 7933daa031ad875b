/*
 * Immutable paywall model: optional texts plus plans, where each plan's purchaseState drives flags
 * that the paywall rolls up into purchasedPlan and hasPurchasedPlan.
 */
package uk.co.valroro.feature.paywall.domain

import java.time.Period

data class Paywall(
    val heading: String? = null,
    val descriptionBase64: String? = null,
    val footer: String? = null,
    val plans: List<Plan> = emptyList(),
    val subscriptionPlans: List<SubscriptionPlan> = emptyList(),
) {

    data class Plan(
        val name: String,
        val subscriptionId: String,
        val offerToken: String,
        val subscriptionPeriod: Period = Period.ZERO,
        val price: String,
        val priceAmountMicros: Long,
        val currencyCode: String,
        val cta: String,
        val manageSubscriptionUrl: String? = null,
        val title: String? = null,
        val descriptionBase64: String? = null,
        val iconUrl: String? = null,
        val purchaseState: PurchaseState = NotPurchased,
    ) {

        /**
         * True for any purchase state except NotPurchased and a cancelled web purchase.
         */
        val isPurchased: Boolean
            get() =
                when (purchaseState) {
                    NotPurchased -> false
                    is PurchasedOnAndroid -> true
                    PurchasedOnIOS -> true
                    // web purchases count as purchased only while not cancelled
                    is PurchasedOnWeb -> !purchaseState.cancelled
                }

        /**
         * Same rule as isPurchased, but an Android purchase counts as false, so only iOS or
         * uncancelled web purchases qualify.
         */
        val isPurchasedOffAndroid: Boolean
            get() =
                when (purchaseState) {
                    NotPurchased -> false
                    is PurchasedOnAndroid -> false
                    PurchasedOnIOS -> true
                    // web purchases count as purchased only while not cancelled
                    is PurchasedOnWeb -> !purchaseState.cancelled
                }
    }

    /**
     * Stored once at construction, not recomputed; takes the first plan bought on Android and
     * ignores iOS and web purchases, so it can be null while hasPurchasedPlan is true.
     */
    val purchasedPlan: Plan? = plans
        .firstOrNull { it.purchaseState is PurchasedOnAndroid }

    val hasPurchasedPlan: Boolean
        get() = plans.any { it.isPurchased }

    companion object {
        /**
         * Equal to a Paywall built with every default.
         */
        val empty = Paywall()
    }
}
