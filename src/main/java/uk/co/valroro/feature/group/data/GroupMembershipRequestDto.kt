/*
 * Pairs the group and the user of one membership request, as read by Gson.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName

import uk.co.valroro.feature.account.data.FriendDto

class GroupMembershipRequestDto(
    @SerializedName("group")
    val group: GroupDto,
    @SerializedName("user")
    val user: FriendDto
)
