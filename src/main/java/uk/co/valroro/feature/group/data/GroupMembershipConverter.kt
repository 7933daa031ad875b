/*
 * Builds the domain membership-requests response from its DTO, mapping each request's group with
 * GroupMapper and its user with FriendMapper, and passing pagination meta through unchanged.
 */
package uk.co.valroro.feature.group.data

import javax.inject.Inject

import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.group.domain.GroupMembershipRequest
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse

class GroupMembershipConverter @Inject constructor(
    private val groupMapper: GroupMapper,
    private val friendMapper: FriendMapper
) {

    fun toMembershipRequestsResponse(entry: GroupMembershipRequestsResponseDto) =
        GroupMembershipRequestsResponse(
            groupMembershipRequests = entry.groupMembershipRequestsOrEmpty.mapNotNull { dto ->
                dto.toMembershipRequest()
            },
            meta = entry.meta
        )

    /**
     * Yields null when the group has no key, so toMembershipRequestsResponse leaves that request
     * out of the list entirely.
     */
    private fun GroupMembershipRequestDto.toMembershipRequest() =
        groupMapper.toGroup(group)?.let { group ->
            GroupMembershipRequest(
                group = group,
                user = friendMapper.toFriend(user)
            )
        }
}
