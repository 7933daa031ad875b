package uk.co.valroro.feature.paywall.ui

import uk.co.valroro.feature.paywall.domain.Paywall.Plan

internal object PlanExt {

    /**
     * A plan is an upgrade only when it is strictly more expensive and has the same subscription
     * period.
     */
    fun Plan.isUpgrade(newPlan: Plan): Boolean = when {
        newPlan.priceAmountMicros <= this.priceAmountMicros -> false
        else -> this.subscriptionPeriod == newPlan.subscriptionPeriod
    }
}

/**
 * A plan with no store offer (built from the subscription ids alone) is a root plan.
 */
internal fun Plan.isRootPlan(): Boolean = offerToken.isBlank()
