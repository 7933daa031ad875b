/*
 * Gson-mapped marketing opt-in flags under snake_case keys; each constructor default is false.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class MarketingPreferences(
    @SerializedName("global_opt_in") val globalOptIn: Boolean = false,
    @SerializedName("digest_email") val digestEmail: Boolean = false,
    @SerializedName("global_opt_in_can_ask") val globalOptInCanAsk: Boolean = false,
    @SerializedName("global_opt_in_can_ask_modal") val globalOptInCanAskModal: Boolean = false
)
