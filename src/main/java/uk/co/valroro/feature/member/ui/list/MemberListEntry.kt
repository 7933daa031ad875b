/*
 * Models the rows of a member list as one sealed type whose id comes from the friend or the
 * membership request, or is a fixed string for each of the two headers.
 */
package uk.co.valroro.feature.member.ui.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.group.domain.GroupMembershipRequest

sealed class MemberListEntry(override val id: String) : WithEntityId {

    data class Member(val participant: Friend, val friendsMessagingEnabled: Boolean) :
        MemberListEntry(participant.id)

    data class MemberRequest(val groupMembershipRequest: GroupMembershipRequest) :
        MemberListEntry(groupMembershipRequest.id)

    object RequestHeader : MemberListEntry("REQUEST_HEADER")

    object MembersHeader : MemberListEntry("MEMBERS_HEADER")
}
