/*
 * Wraps a Plan with its inclusion state and an optional purchased-plan price, and works out
 * whether the plan can be bought and whether it can be managed. The Mapper sets inclusion only
 * when required subscriptions exist and the plan is not purchased, and it never sets the purchased
 * price.
 */
package uk.co.valroro.feature.paywall.ui

import uk.co.valroro.feature.paywall.domain.Paywall.Plan

data class PlanCardItem(
    val plan: Plan,
    val isIncluded: Boolean? = null,
    private val purchasedPlanPrice: Long? = null
) {

    // Available when included (or unknown) and not cheaper than an already purchased plan
    val isAvailable: Boolean
        get() = (isIncluded ?: true).let { inclusion ->
            purchasedPlanPrice?.let { inclusion && plan.priceAmountMicros >= it } ?: inclusion
        }

    val hasMedia: Boolean
        get() = with(plan) {
            isPurchased && manageSubscriptionUrl.isNullOrBlank().not()
        }

    class Mapper {
        fun map(plan: Plan, requiredSubscriptions: Set<String>): PlanCardItem = when {
            // For example, with required names {"pro"}, an unpurchased plan named "basic" maps to
            // isIncluded false.
            requiredSubscriptions.isNotEmpty() && plan.isPurchased.not() -> {
                PlanCardItem(plan, requiredSubscriptions.contains(plan.name))
            }
            else -> PlanCardItem(plan)
        }
    }
}
