/*
 * Page of messages with paging meta. toMessages reads only messages and drops entries lacking an
 * id, conversation id or author.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class MessagesResponseDto(
    @SerializedName("messages")
    val messages: Array<MessageDto>,

    @SerializedName("meta")
    val meta: ConversationMetaDto
)
