/*
 * A single message in a conversation; as a data class, its equality covers all five constructor
 * fields, author included.
 */
package uk.co.valroro.feature.message.data

import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend

data class ConversationMessage(
        override val id: String,
        val conversationId: String,
        val content: String,
        val sentAt: DateTime,
        val author: Friend
) : WithEntityId
