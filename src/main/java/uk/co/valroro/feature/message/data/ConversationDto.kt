/*
 * Gson wire shape of a conversation; every field is nullable and defaults to null, so absent JSON
 * keys arrive as null.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class ConversationDto(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("locked")
    val locked: Boolean? = null,

    @SerializedName("memberships")
    val memberships: List<MembershipDto>? = null,

    @SerializedName("last_message")
    val lastMessage: MessageDto? = null
)
