package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/**
 * Wraps a single email string as a JSON object keyed email.
 */
class EmailParamDto(
    @SerializedName("email")
    val email: String
)
