package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentsResponseDto

internal class SpecificCommentRepliesMerger(
    private val highlight: CommentHighlight
) : (CommentsResponseDto) -> CommentHighlight {
    override fun invoke(response: CommentsResponseDto): CommentHighlight {
        // Appends non-null comments; a null list appends nothing.
        highlight.items.addAll(response.comments.orEmpty().filterNotNull())
        // A missing meta nulls the cursor, stopping further reply pages.
        highlight.repliesCursor = response.meta?.cursor
        return highlight
    }
}
