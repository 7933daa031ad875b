/*
 * Friend request response. friendRequest stays null when the "friend_request" key is absent.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class RequestResponseDto(
    @SerializedName("friend_request")
    val friendRequest: FriendRequestDto? = null
)
