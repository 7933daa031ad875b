package uk.co.valroro.feature.group.data

import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.group.domain.GroupMembershipRequest
import uk.co.valroro.feature.group.domain.MembersSearchItem

/**
 * Converter object for transforming group-related DTOs to domain models.
 *
 * This class provides methods to convert data transfer objects (DTOs)
 * related to group membership and other group data into domain models
 * used within the application.
 */
class MembersConverter @Inject constructor(
    private val groupMapper: GroupMapper,
    private val friendMapper: FriendMapper,
) {
    /**
     * Copies the three text fields unchanged; only the user goes through friendMapper.
     */
    private fun toMembersSearchItem(dto: SearchMemberDto): MembersSearchItem {
        return MembersSearchItem(
            friend = friendMapper.toFriend(dto.user),
            title = dto.title,
            longSubtitle = dto.longSubtitle,
            shortSubtitle = dto.shortSubtitle,
        )
    }

    /**
     * Converts a [GroupMembershipRequestDto] to a [GroupMembershipRequest] domain model.
     *
     * @param groupMembershipRequestDto The DTO representing a request to join a group.
     * @return The mapped [GroupMembershipRequest] domain model, or null if the group cannot be mapped.
     */
    fun toGroupMembershipRequest(
        groupMembershipRequestDto: GroupMembershipRequestDto
    ): GroupMembershipRequest? {
        // If the group cannot be mapped, the whole request is dropped by returning null, even when
        // the user is present.
        val group = groupMapper.toGroup(groupMembershipRequestDto.group) ?: return null

        return GroupMembershipRequest(
            group = group,
            user = friendMapper.toFriend(groupMembershipRequestDto.user)
        )
    }

    /**
     * A missing total count becomes 0; items keep the server's order, one per result.
     */
    fun toMembersSearchResponse(response: SearchMembersResponseDto): MembersSearchResponse {
        return MembersSearchResponse(
            data = ListWithNextPage(
                nextPage = response.meta.next,
                list = ArrayList(response.results.map { toMembersSearchItem(it) })
            ),
            totalCount = response.meta.totalCount ?: 0,
            searchDescription = response.searchDescription
        )
    }
}
