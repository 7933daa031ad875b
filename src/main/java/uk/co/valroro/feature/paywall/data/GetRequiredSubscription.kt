package uk.co.valroro.feature.paywall.data

import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

class GetRequiredSubscription @Inject constructor(
    private val planMapper: SubscriptionPlanDtoMapper
) {
    /**
     * Null lists, null entries, null values and unmapped plans are all dropped.
     */
    private fun collectPlanRestrictions(subscriptionScope: SubscriptionScope): List<SubscriptionPlan> =
        subscriptionScope.planRestrictions
            .orEmpty()
            .filterNotNull()
            .mapNotNull { restriction -> planMapper.toSubscriptionPlan(restriction.subscription ?: return@mapNotNull null) }

    fun getRequiredPlans(paywall: Paywall, subscriptionScope: SubscriptionScope): List<SubscriptionPlan> {
        val planRestrictions = collectPlanRestrictions(subscriptionScope)
        val purchasedPlansMapByPlanName = paywall.plans
            .filter { it.isPurchased }
            .associateBy { it.name }
        // Plans match by name against purchased plan names; owning any one required plan means
        // nothing more is required. No restrictions also gives an empty list.
        return if (planRestrictions.any { purchasedPlansMapByPlanName[it.name] != null }) {
            emptyList()
        } else {
            planRestrictions
        }
    }
}
