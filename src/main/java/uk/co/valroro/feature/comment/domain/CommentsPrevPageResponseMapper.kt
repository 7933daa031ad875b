/*
 * Stores a fetched previous page's item count as previousPageCount on the held
 * CommentsElementsResponse and returns that same mutated instance, discarding the items.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentsResponseDto

internal class CommentsPrevPageResponseMapper(
    private val response: CommentsElementsResponse
) : (CommentsResponseDto) -> CommentsElementsResponse {

    override fun invoke(commentsResponse: CommentsResponseDto): CommentsElementsResponse {
        response.previousPageCount = commentsResponse.commentsOrReplies.size
        return response
    }
}
