/*
 * Models another user as the viewer sees them: profile counts, follow and ignore flags, and any
 * pending friend request or existing friendship. The helper methods derive relationship state from
 * those nested objects rather than from the top-level relationship field.
 */
package uk.co.valroro.feature.account.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pagination.domain.PaginationMeta

data class Friend @JvmOverloads constructor(
        override val id: String,
        val displayName: String,
        var relationship: Relationship = Relationship.NO_RELATION,
        var acceptsFriendsRequests: Boolean = false,
        val verified: Boolean = false,
        var avatar: Image? = null,
        val friendsCount: Int = 0,
        var followersCount: Int = 0,
        val followedUsersCount: Int = 0,
        val postsCount: Int = 0,
        var followed: Boolean = false,
        val followable: Boolean = false,
        val ignored: Boolean = false,
        val ignorable: Boolean = false,
        val customUserValues: ArrayList<CustomValue> = arrayListOf(),
        val friendRequest: FriendRequest? = null,
        val friendship: Friend? = null,
        val badges: List<Badge> = emptyList()
) : WithEntityId {
    /**
     * Reads the relationship of the nested friendship object, so this is false when friendship is
     * null even if relationship itself is FRIEND.
     */
    fun isFriend(): Boolean = (friendship?.relationship == Relationship.FRIEND)
    /**
     * Both checks use Relationship.SELF: sent means the viewer is the sender, while received below
     * means the viewer is the receiver.
     */
    fun isPendingRequestSent(): Boolean = (friendRequest?.state == "pending" && friendRequest.sender?.relationship == Relationship.SELF)
    fun isPendingRequestReceived(): Boolean = (friendRequest?.state == "pending" && friendRequest.receiver?.relationship == Relationship.SELF)
    /**
     * Already ignored users report false; otherwise the ignorable flag decides.
     */
    fun canIgnore(): Boolean = if (ignored) false else ignorable

    /**
     * A page of friends with pagination metadata; both default to empty.
     */
    data class Page(
            val data: List<Friend> = emptyList(),
            val meta: PaginationMeta = PaginationMeta()
    )
}
