/*
 * Gson wrapper for chat history; the list is null when its key is absent.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

data class ChatHistoryResponseDto(
        @SerializedName("livestream_messages")
        val livestreamMessages: List<ChatMessageDto>? = null
)
