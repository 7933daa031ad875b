/*
 * Appends a page's items to a held CommentHighlight and sets nextPage from the page's meta.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentsResponseDto

internal class SpecificCommentRepliesMerger(
    private val highlight: CommentHighlight
) : (CommentsResponseDto) -> CommentHighlight {
    override fun invoke(response: CommentsResponseDto): CommentHighlight {
        highlight.comments.addAll(response.commentsOrReplies)
        // A missing meta nulls nextPage, so paging stops.
        highlight.nextPage = response.meta?.next
        return highlight
    }
}
