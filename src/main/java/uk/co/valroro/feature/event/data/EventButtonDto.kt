/*
 * Describes a button attached to an event as parsed by Gson, with an optional id, title, link,
 * secret flag and plan restrictions exposed through SubscriptionScope for subscription checks.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.paywall.data.SubscriptionScope

data class EventButtonDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("secret")
    val secret: Boolean? = null,
    @SerializedName("subscription_plan_restrictions")
    override val planRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null
) : SubscriptionScope
