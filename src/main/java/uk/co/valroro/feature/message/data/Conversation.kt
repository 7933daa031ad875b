/*
 * Domain model of a conversation: the member list is split by each member's relationship into the
 * current user's membership and everyone else's. These derived views feed display names, group
 * detection and the unread check. isRead is declared outside the constructor, so equals, hashCode
 * and copy ignore it, and a copy starts with isRead false.
 */
package uk.co.valroro.feature.message.data

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Relationship

data class Conversation(
        override val id: String,
        val locked: Boolean = false,
        val memberships: List<ConversationMembership> = emptyList(),
        var lastMessage: ConversationMessage? = null
) : WithEntityId {

    // ============================================================================================
    // Fields
    // ============================================================================================

    var isRead: Boolean = false

    // ============================================================================================
    // Getters & Setters
    // ============================================================================================

    val otherMemberships
        get() = this.memberships.filter {
            it.user.relationship != Relationship.SELF
        }

    /**
     * Throws IndexOutOfBoundsException when every membership belongs to self.
     */
    val firstOtherMembership get() = this.otherMemberships[0]

    val otherMemberNames: CharSequence
        get() = this.otherMemberships.map {
            it.user.displayName
        }.distinct().joinToString(separator = ", ")

    val selfMembership get() = this.memberships.find { it.user.relationship == Relationship.SELF }

    /**
     * Self plus two others, three memberships, counts as a group; two memberships is a one-to-one
     * chat.
     */
    val isGroup get() = this.memberships.size > 2

    // ============================================================================================
    // Behaviour
    // ============================================================================================

    // Unread when the last message is not the one the current user last read
    fun hasUnreadMessages() = !isRead &&
            lastMessage != null &&
            selfMembership != null &&
            lastMessage?.id != selfMembership?.lastReadMessageId

    /**
     * Sets only the local flag; hasUnreadMessages then returns false whatever lastReadMessageId
     * holds.
     */
    fun markAsRead() {
        isRead = true
    }
}
