/*
 * Request body that names the recipient by a numeric id under "recipient_id".
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class SendRequestParamsDto(
    @SerializedName("recipient_id")
    val recipientId: Long
)
