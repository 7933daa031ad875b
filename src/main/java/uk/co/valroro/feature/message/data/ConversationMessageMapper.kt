/*
 * Turns a new-message notification into a ConversationMessage, converting the author through
 * FriendMapper and returning null unless id, conversation id, content and author are all present.
 */
package uk.co.valroro.feature.message.data

import javax.inject.Inject

import org.joda.time.DateTime

import uk.co.valroro.feature.account.data.FriendMapper

class ConversationMessageMapper @Inject constructor(
        private val friendMapper: FriendMapper
) {

    fun toConversationMessage(dto: UserNewMessageNotification): ConversationMessage? {
        val id = dto.id
        val conversationId = dto.conversationId
        val content = dto.content
        // A missing timestamp does not reject the message; the time of mapping is used instead.
        val sentAt = dto.sentAt ?: DateTime.now()
        val author = dto.author?.let { friendMapper.toFriend(it) }
        return if (id != null && conversationId != null && content != null && author != null) {
            ConversationMessage(
                    id = id,
                    conversationId = conversationId,
                    content = content,
                    sentAt = sentAt,
                    author = author
            )
        } else {
            null
        }
    }
}
