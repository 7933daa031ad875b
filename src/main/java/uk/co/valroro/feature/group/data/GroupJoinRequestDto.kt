/*
 * Gson-mapped group join response holding a group membership and a membership request; private
 * setters leave both to deserialization, and either stays null when its key is absent.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName

internal class GroupJoinRequestDto {
    @SerializedName("group_membership")
    var groupMembership: GroupDto? = null
        private set

    @SerializedName("group_membership_request")
    var groupMembershipRequest: GroupMembershipRequestDto? = null
        private set
}
