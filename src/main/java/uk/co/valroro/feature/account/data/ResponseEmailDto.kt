/*
 * Response body holding only the "requires_confirmation" flag read from JSON.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class ResponseEmailDto(
    @SerializedName("requires_confirmation")
    val requiresConfirmation: Boolean,
)
