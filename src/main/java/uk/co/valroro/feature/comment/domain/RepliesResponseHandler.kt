package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentRepliesResponseDto

/**
 * Appends to the existing replies rather than replacing them. repliesCount takes the server's
 * total, not the list size.
 */
internal class RepliesResponseHandler(
    private val highlight: CommentHighlight
) : (CommentRepliesResponseDto) -> CommentHighlight {

    override fun invoke(response: CommentRepliesResponseDto): CommentHighlight {
        highlight.replies.addAll(response.replies)
        highlight.repliesCount = response.meta.total
        return highlight
    }
}
