/*
 * Gson-mapped response to creating a chat session, exposing the session id as a non-null Long.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

class NewChatResponseDto(
    @SerializedName("chat_session") val chatSession: Session? = null,
) {
    /**
     * Falls back to 0 when either the session or its id is missing.
     */
    val chatSessionId: Long
        get() = chatSession?.id ?: 0

    class Session(
        @SerializedName("id") val id: Long? = null,
    )

    companion object {
        fun create(id: Long): NewChatResponseDto = NewChatResponseDto(Session(id))
    }
}
