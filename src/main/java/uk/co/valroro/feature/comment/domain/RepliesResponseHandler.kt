package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentRepliesResponseDto

/**
 * Appends to the existing replies rather than replacing them. nextPageCount takes the server's
 * total, not the list size.
 */
internal class RepliesResponseHandler(
    private val highlight: CommentHighlight
) : (CommentRepliesResponseDto) -> CommentHighlight {

    override fun invoke(response: CommentRepliesResponseDto): CommentHighlight {
        highlight.comments.addAll(response.replies)
        highlight.nextPageCount = response.meta.totalCount ?: 0
        return highlight
    }
}
