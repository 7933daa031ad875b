/*
 * Models the rows of a members list: two fixed headers, one row per pending membership request and
 * one per member, each exposing an id through WithEntityId.
 */
package uk.co.valroro.domain.members.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.group.domain.GroupMembershipRequest

sealed class MemberListEntry(private val entryId: String) : WithEntityId {

    object RequestHeader : MemberListEntry("REQUEST_HEADER")
    object MembersHeader : MemberListEntry("MEMBERS_HEADER")

    /**
     * Headers use fixed strings, other rows reuse the request's or friend's id.
     */
    override val id: String
        get() = entryId

    data class MemberRequest(val groupMembershipRequest: GroupMembershipRequest) :
        MemberListEntry(groupMembershipRequest.id)

    data class Member(val participant: Friend, val friendsMessagingEnabled: Boolean) : MemberListEntry(participant.id)
}
