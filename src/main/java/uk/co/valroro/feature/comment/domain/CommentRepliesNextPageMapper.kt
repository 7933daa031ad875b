/*
 * Stores a fetched page's size on a CommentsElementsResponse held from construction.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentsResponseDto

internal class CommentRepliesNextPageMapper(
    private val response: CommentsElementsResponse
) : (CommentsResponseDto) -> CommentsElementsResponse {
    override fun invoke(dto: CommentsResponseDto): CommentsElementsResponse {
        // Only the count is kept, and the page's items are discarded.
        response.nextPageCount = dto.commentsOrReplies.size
        return response
    }
}
