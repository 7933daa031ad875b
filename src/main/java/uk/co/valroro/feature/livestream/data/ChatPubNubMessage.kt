/*
 * Gson wrapper whose "object" key holds a list of chat message DTOs.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

class ChatPubNubMessage(
        @SerializedName("object")
        val message: List<ChatMessageDto>? = null
)
