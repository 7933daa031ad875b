/*
 * Appends a replies page to a held CommentHighlight and records its next-page link.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentRepliesResponseDto

internal class ReplyRepliesMerger(
    private val highlight: CommentHighlight
) : (CommentRepliesResponseDto) -> CommentHighlight {
    override fun invoke(response: CommentRepliesResponseDto): CommentHighlight {
        highlight.comments.addAll(response.replies)
        // A null next stops the next-page loaders from fetching further.
        highlight.nextPage = response.meta.next
        return highlight
    }
}
