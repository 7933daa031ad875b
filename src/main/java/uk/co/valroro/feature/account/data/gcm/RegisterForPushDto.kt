/*
 * Push registration request body, which Gson writes with each field under its snake_case key.
 */
package uk.co.valroro.feature.account.data.gcm

import com.google.gson.annotations.SerializedName

data class RegisterForPushDto(
    @SerializedName("registration_id")
    val registrationId: String,
    @SerializedName("distribution")
    val distribution: String,
    @SerializedName("token")
    val token: String
)
