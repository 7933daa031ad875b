package uk.co.valroro.domain.post

import uk.co.valroro.domain.mentions.BaseMention

/**
 * Starts editing an existing comment, or starts a reply naming its author.
 */
interface AddCommentsCommunicationApi {
    fun submitComment(sourceId: String?, commentId: String, text: CharSequence?, mentions: List<BaseMention>)
    fun addReply(sourceId: String?, commentIndex: Long, replyIndex: Long, author: String)
}
