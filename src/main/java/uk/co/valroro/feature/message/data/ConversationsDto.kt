/*
 * Gson shape of one page of conversations with its paging meta; both fields are null when their
 * keys are absent.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class ConversationsDto(
    @SerializedName("conversations") val conversations: List<ConversationDto>? = null,
    @SerializedName("meta") val meta: ConversationMetaDto? = null
)
