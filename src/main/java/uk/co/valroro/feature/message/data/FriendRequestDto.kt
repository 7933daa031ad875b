/*
 * Gson shape of a friend request between two users. ConversationsConverter.toFriendFromRequest
 * maps only the sender and ignores id, state and receiver.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class FriendRequestDto(
    @SerializedName("id") val id: Long,
    @SerializedName("state") val state: String,
    @SerializedName("sender") val sender: RequestUserDto,
    @SerializedName("receiver") val receiver: RequestUserDto
)
