/*
 * Lets a type expose optional plan restrictions, each wrapping a plan DTO; the companion object is
 * an instance with no restrictions.
 */
package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

interface SubscriptionScope {

    val planRestrictions: List<PlanRestrictionDto>?

    fun hasPlanRestrictions(): Boolean {
        // A null list, or one holding only nulls, counts as having no restrictions.
        return planRestrictions.orEmpty().filterNotNull().isNotEmpty()
    }

    data class PlanRestrictionDto(
        @SerializedName("subscription")
        val subscription: SubscriptionPlanDto? = null
    )

    companion object : SubscriptionScope {
        override val planRestrictions: List<PlanRestrictionDto>? = null
    }
}
