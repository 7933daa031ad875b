package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

/**
 * Read groupMembershipRequestsOrEmpty instead of the raw list: it turns a missing list into an
 * empty one.
 */
class GroupMembershipRequestsResponseDto(
    @SerializedName("group_membership_requests")
    val groupMembershipRequests: List<GroupMembershipRequestDto>? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null
) {
    // Gson may leave null entries in the list, so they are dropped here
    val groupMembershipRequestsOrEmpty: List<GroupMembershipRequestDto>
        get() = (groupMembershipRequests ?: emptyList()).filterNotNull()
}
