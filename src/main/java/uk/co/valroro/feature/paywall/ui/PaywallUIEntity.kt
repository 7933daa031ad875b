/*
 * Groups a paywall's plans by subscription period for display and answers questions about that
 * grouping. Mapper.map skips zero-period plans and buckets the rest by period. It orders the
 * periods with PeriodComparator(true) and each period's plans by price, then prunes plans whose
 * name appears in no other period and drops empty periods. removePlanPeriods then narrows the
 * result to the purchased plan's period. The entity derives allPlans, firstRequiredPlanIndex and
 * the single-plan check from that map, so they follow its order.
 */
package uk.co.valroro.feature.paywall.ui

import dagger.Reusable
import java.time.Period
import java.util.TreeMap
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PeriodComparator

data class PaywallUIEntity(
    val paywall: Paywall,
    val periodPlans: Map<Period, List<Paywall.Plan>> = emptyMap(),
    val requiredSubscriptions: Set<String> = setOf()
) {

    // True when every plan across all periods shares the same name
    private val singleUniquePlanCheck: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        // associateBy collapses plans with equal names into one key, so duplicates count once; an
        // empty map gives size 0 and so false.
        periodPlans
            .values
            .flatten()
            .associateBy { it.name }
            .size == 1
    }
    val allPlans: List<Paywall.Plan> get() = periodPlans.flatMap { it.value }
    /**
     * The index counts through allPlans, which runs period by period in map order and, from the
     * mapper, cheapest first. For example, required {"pro"} and allPlans [basic, pro] gives 1, and
     * no match gives null.
     */
    val firstRequiredPlanIndex: Int?
        get() = allPlans
            .indexOfFirst { plan ->
                requiredSubscriptions
                    .any { it == plan.name }
            }
            .takeIf { it > -1 }

    fun hasMultiplePeriods(): Boolean = periodPlans.size > 1 && allPlans.isNotEmpty()
    fun isSingleUniquePlan(): Boolean = singleUniquePlanCheck

    @Reusable
    class Mapper @Inject constructor() {
        fun map(paywall: Paywall, requiredSubscriptions: Set<String>) : PaywallUIEntity {
            val plansByPeriod: MutableMap<Period, MutableList<Paywall.Plan>> = mutableMapOf()
            val periodPlanNames: MutableMap<Period, MutableSet<String>> = mutableMapOf()
            paywall.plans
                .forEach { plan ->
                    val period = plan.subscriptionPeriod
                    // Zero-period plans enter neither the buckets nor the name sets, so they never
                    // count as offered in another period.
                    if (period != Period.ZERO) {
                        val checkPlanList = plansByPeriod[period]
                        val checkPeriodPlanName = periodPlanNames[period]
                        if (checkPlanList == null) {
                            plansByPeriod[period] = mutableListOf(plan)
                        } else {
                            checkPlanList.add(plan)
                        }
                        if (checkPeriodPlanName == null) {
                            periodPlanNames[period] = mutableSetOf(plan.name)
                        } else {
                            checkPeriodPlanName.add(plan.name)
                        }
                    }
                }
            val periodComparator = PeriodComparator(true)
            // TreeMap orders keys by the comparator, and keys it treats as equal share one entry,
            // with the later list replacing the earlier.
            val sortedPns: TreeMap<Period, MutableList<Paywall.Plan>> = TreeMap(periodComparator)
            sortedPns.putAll(plansByPeriod)
            // sortBy reorders the list held in plansByPeriod in place, ascending by
            // priceAmountMicros.
            val targetMap = sortedPns
                .map { (period, plans) ->
                    plans.sortBy { it.priceAmountMicros }
                    // With several periods, keep only plans whose name is also offered in another period
                    val otherPlans = if (sortedPns.size != 1) {
                        // For example, monthly {basic, pro} and yearly {pro} keep only pro in each
                        // period.
                        periodPlanNames.minus(period)
                            .values
                            .flatten()
                            .toSet()
                    } else {
                        null
                    }
                    val modifiedPlans = if (otherPlans != null) {
                        plans.filter {
                            otherPlans.contains(it.name)
                        }
                    } else {
                        plans
                    }
                    period to modifiedPlans
                }
                .filter { it.second.isNotEmpty() }
                .toMap()

            return PaywallUIEntity(
                paywall = paywall,
                periodPlans = removePlanPeriods(paywall, targetMap),
                requiredSubscriptions = requiredSubscriptions
            )
        }

        // When a plan is already purchased, only its period is kept
        private fun removePlanPeriods(
            paywall: Paywall,
            periodPlans: Map<Period, List<Paywall.Plan>>
        ): Map<Period, List<Paywall.Plan>> {
            val purchased = paywall.purchasedPlan
            val resultData = if (purchased != null) {
                // For example, periods monthly and yearly with a yearly purchase keep yearly only;
                // if the purchased period is absent, the result is empty.
                val removePeriods = (periodPlans.keys subtract setOf(purchased.subscriptionPeriod))
                val modifiedMap = periodPlans.toMutableMap().apply {
                    removePeriods.forEach {
                        remove(it)
                    }
                }
                modifiedMap.toMap()
            } else {
                periodPlans
            }
            return resultData
        }
    }
}
