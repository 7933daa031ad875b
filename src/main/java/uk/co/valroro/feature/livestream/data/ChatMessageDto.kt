/*
 * Gson model of one chat message, every field defaulting to null; ChatMessageConverter uses
 * author, content and sentAt, the last parsed with ZonedDateTime.parse.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

data class ChatMessageDto(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("uuid")
        val uuid: String? = null,

        @SerializedName("livestream_id")
        val livestreamId: String? = null,

        @SerializedName("content")
        val content: String? = null,

        @SerializedName("sent_at")
        val sentAt: String? = null,

        @SerializedName("author")
        val author: AuthorDto? = null
)
