/*
 * Holds the membership-request list and pagination meta that getMembershipRequest and
 * getNextGroupMembershipPage deserialize from JSON.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

/**
 * Both fields default to null, so callers must null-check.
 */
class GroupMembershipRequestResponseDto(
    @SerializedName("group_membership_requests")
    val groupMembershipRequests: List<GroupMembershipRequestDto>? = null,
    @SerializedName("meta")
    val metaPagination: MetaDto? = null
)
