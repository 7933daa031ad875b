/*
 * Adds a fetched page's items to a held CommentHighlight and replaces its nextPage with the page's
 * link, which the next-page loaders check before fetching.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentsResponseDto

internal class SpecificCommentCommentsMerger(
    private val highlight: CommentHighlight
) : (CommentsResponseDto) -> CommentHighlight {
    override fun invoke(response: CommentsResponseDto): CommentHighlight {
        highlight.comments.addAll(response.commentsOrReplies)
        // A missing meta nulls nextPage, stopping further comment pages.
        highlight.nextPage = response.meta?.next
        return highlight
    }
}
