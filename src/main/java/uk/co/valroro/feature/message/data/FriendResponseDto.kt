/*
 * Wraps one friendship entry; ConversationsConverter.toFriends passes its friend to FriendMapper.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto

class FriendResponseDto(
    @SerializedName("friend") val friend: FriendDto
)
