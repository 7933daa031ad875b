/*
 * Builds a new CommentHighlight from a comment response: id as a string, replyToId, publishedAt
 * and an empty comment list.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentResponseDto

internal object ReplyHighlightMapper : (CommentResponseDto) -> CommentHighlight {
    override fun invoke(it: CommentResponseDto) =
        CommentHighlight(
            it.comment.id.toString(),
            it.comment.replyToId,
            it.comment.publishedAt,
            mutableListOf()
        )
}
