/*
 * Gson-mapped wrapper holding the optional user object of a friend response.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class FriendResponseDto(
    @SerializedName("user")
    val user: FriendDto? = null
)
