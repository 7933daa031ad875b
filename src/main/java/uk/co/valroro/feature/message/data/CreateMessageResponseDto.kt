/*
 * Response wrapper for the created message, in the MessageDto shape that toConversationMessage
 * accepts.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class CreateMessageResponseDto(
    @SerializedName("message")
    val message: MessageDto
)
