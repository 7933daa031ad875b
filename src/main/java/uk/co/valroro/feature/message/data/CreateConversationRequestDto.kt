/*
 * Request body listing the recipient user ids, serialized by Gson under the recipient_ids key.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class CreateConversationRequestDto(
    @SerializedName("recipient_ids") val recipientIds: List<Long> = emptyList()
)
