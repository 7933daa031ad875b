/*
 * Gson-mapped paywall texts and plans, with a helper that flattens the Android subscription ids of
 * every plan into one list.
 */
package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName
import kotlin.text.isBlank

data class PaywallDto(
    @SerializedName("paywall_android_details")
    val paywallAndroidDetails: String? = null,
    @SerializedName("paywall_description")
    val paywallDescription: String? = null,
    @SerializedName("paywall_heading")
    val paywallHeading: String? = null,
    @SerializedName("plans")
    val plans: List<SubscriptionPlanDto>? = null
) {
    fun getAndroidSubscriptionNames(): List<String> {
        // Null plans, null subscription lists, null ids and blank ids are dropped; for example,
        // plans with ids ["a", null], a null plan and [" "] yield ["a"].
        return plans
            .orEmpty()
            .mapNotNull { dto ->
                dto
                    ?.androidSubscriptions
                    ?.mapNotNull { it?.subscriptionId }
            }
            .flatten()
            .filterNot { it.isBlank() }
    }
}
