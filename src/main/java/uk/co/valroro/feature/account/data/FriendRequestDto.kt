/*
 * Holds a friend request as Gson reads it; FriendMapper discards it unless both id and state are
 * present.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class FriendRequestDto(
	@SerializedName("id")
	val id: Long? = null,
	@SerializedName("state")
	val state: String? = null,
	@SerializedName("sender")
	val sender: FriendDto? = null,
	@SerializedName("receiver")
	val receiver: FriendDto? = null
)
