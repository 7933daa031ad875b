package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentRepliesResponseDto

internal class CommentRepliesNextPageMapper(
    private val response: CommentsElementsResponse
) : (CommentRepliesResponseDto) -> CommentsElementsResponse {
    /**
     * Mutates and returns the shared response; count is this page's size, not a total.
     */
    override fun invoke(dto: CommentRepliesResponseDto): CommentsElementsResponse {
        response.count = dto.replies.size
        return response
    }
}
