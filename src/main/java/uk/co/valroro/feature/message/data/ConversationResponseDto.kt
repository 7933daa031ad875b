/*
 * Envelope holding one conversation under the "conversation" JSON key, null when absent.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class ConversationResponseDto(

    @SerializedName("conversation")
    val conversation: ConversationDto? = null

)
