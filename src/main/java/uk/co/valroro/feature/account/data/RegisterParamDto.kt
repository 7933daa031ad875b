/*
 * Registration request body. Gson writes the privacy policy and terms versions under long JSON
 * keys and, by default, leaves them out when they are null.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class RegisterParamDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("accepted_privacy_policy_version")
    val ppVersion: Int?,
    @SerializedName("accepted_terms_and_conditions_version")
    val tcVersion: Int?
)
