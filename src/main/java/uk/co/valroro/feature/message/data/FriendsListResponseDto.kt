/*
 * Gson shape of the friends list. toFriends treats null friendships as empty and skips null
 * entries, and meta reuses the conversation paging type.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class FriendsListResponseDto(
    @SerializedName("friendships") val friendships: List<FriendResponseDto>? = null,
    @SerializedName("meta") val meta: ConversationMetaDto? = null
)
