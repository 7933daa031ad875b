/*
 * Partial account update body. By default Gson omits null fields, so callers set only the value
 * they change.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class UpdateAccountRequestDto(
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("onboarding_completed")
    val onboardingCompleted: Boolean? = null
)
