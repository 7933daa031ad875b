/*
 * Declares submitComment and addReply with the same signatures AddCommentFragmentV2VM offers.
 */
package uk.co.valroro.domain.post

interface AddCommentsCommunicationApi {
    fun submitComment(sourceId: String?, commentId: String, text: CharSequence?, mentions: List<Long>)
    fun addReply(sourceId: String?, commentIndex: Long, replyIndex: Long, author: String)
}
