/*
 * Stores a fetched page's size on a held CommentHighlight and returns it.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentsResponseDto

internal class RepliesCountMapper(
    private val highlight: CommentHighlight
) : (CommentsResponseDto) -> CommentHighlight {
    override fun invoke(it: CommentsResponseDto): CommentHighlight {
        // Replaces any prior count, and an empty page gives 0.
        highlight.nextPageCount = it.commentsOrReplies.size
        return highlight
    }
}
