/*
 * Envelope from which Gson reads the preferences under the marketing_preferences key.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class MarketingPreferencesResponse(
    @SerializedName(value = "marketing_preferences") val marketingPreferences: MarketingPreferences
)
