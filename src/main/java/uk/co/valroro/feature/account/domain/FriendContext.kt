/*
 * Pairs a Friend with a messaging flag, and takes its entity id from the friend.
 */
package uk.co.valroro.feature.account.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

data class FriendContext(
    val friend: Friend,
    val friendsMessagingEnabled: Boolean
) : WithEntityId {
    override val id: String
        get() = friend.id
}
