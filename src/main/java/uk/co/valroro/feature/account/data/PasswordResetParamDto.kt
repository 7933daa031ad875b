/*
 * Request body that Gson serializes as a JSON object with a single "email" key.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class PasswordResetParamDto(
    @SerializedName("email")
    val email: String,
)
