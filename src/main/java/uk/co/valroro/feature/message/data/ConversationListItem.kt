/*
 * A sealed type lets one list hold both conversations and friend requests, each exposing the id of
 * the object it wraps.
 */
package uk.co.valroro.feature.message.data

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend

sealed class ConversationListItem : WithEntityId {

    abstract override val id: String

    // ============================================================================================
    // Nested Classes
    // ============================================================================================

    class ConversationItem(val conversation: Conversation) : ConversationListItem() {
        /**
         * Computed on each read rather than stored, so it always matches the wrapped conversation.
         */
        override val id get() = conversation.id
    }

    class RequestItem(val friendRequest: Friend) : ConversationListItem() {
        override val id get() = friendRequest.id
    }
}
