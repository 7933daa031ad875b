/*
 * Models whether content is free, needs a subscription from a list of plans, or needs a named
 * in-app purchase. The default needs the premium plan.
 */
package uk.co.valroro.feature.paywall.domain

sealed class PremiumStatus {

    data object Free : PremiumStatus()

    data class Subscription(val requiredPlans: List<SubscriptionPlan>) : PremiumStatus()

    data class InAppPurchase(val productName: String) : PremiumStatus()

    val isFree: Boolean
        get() = this is Free

    /**
     * An InAppPurchase maps to the premium plan. A Subscription yields its first listed plan, or
     * null when the list is empty.
     */
    val currentPlan: SubscriptionPlan?
        get() = when (this) {
            Free -> null
            is InAppPurchase -> SubscriptionPlan.premium()
            is Subscription -> requiredPlans.firstOrNull()
        }

    companion object {

        fun defaultStatus(): PremiumStatus = Subscription(listOf(SubscriptionPlan.premium()))
    }
}
