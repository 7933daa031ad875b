/*
 * Request body for push registration, written by Gson under the snake_case keys in SerializedName.
 */
package uk.co.valroro.gcm

import com.google.gson.annotations.SerializedName

data class RegisterForPushDto(
    @SerializedName("registration_id")
    val registrationId: String,
    @SerializedName("distribution")
    val distribution: String,
    @SerializedName("token")
    val token: String
)
