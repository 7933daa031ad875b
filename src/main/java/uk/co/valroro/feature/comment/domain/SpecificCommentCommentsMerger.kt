package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentsResponseDto

internal class SpecificCommentCommentsMerger(
    private val highlight: CommentHighlight
) : (CommentsResponseDto) -> CommentHighlight {
    /**
     * Appends non-null comments to the shared items; a null list appends nothing.
     */
    override fun invoke(response: CommentsResponseDto): CommentHighlight {
        highlight.items.addAll(response.comments.orEmpty().filterNotNull())
        // A missing meta nulls commentsCursor, stopping further comment pages.
        highlight.commentsCursor = response.meta?.cursor
        return highlight
    }
}
