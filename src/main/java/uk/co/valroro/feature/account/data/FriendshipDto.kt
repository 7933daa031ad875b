/*
 * Gson-mapped friendship record: optional id and friend, both defaulting to null.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class FriendshipDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("friend")
    val friend: FriendDto? = null
)
