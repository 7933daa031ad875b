/*
 * One member of a conversation and the id of the message they last read, if any.
 */
package uk.co.valroro.feature.message.data

import uk.co.valroro.feature.account.domain.Friend

data class ConversationMembership(
        val user: Friend,
        val lastReadMessageId: String? = null
)
