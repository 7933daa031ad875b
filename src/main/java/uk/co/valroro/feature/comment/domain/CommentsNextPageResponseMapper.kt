/*
 * Stores a fetched next page's item count as nextPageCount on the held CommentsElementsResponse
 * and returns that same instance; the page's items are discarded.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentsResponseDto

internal class CommentsNextPageResponseMapper(
    private val response: CommentsElementsResponse
) : (CommentsResponseDto) -> CommentsElementsResponse {

    override fun invoke(commentsResponse: CommentsResponseDto): CommentsElementsResponse {
        response.nextPageCount = commentsResponse.commentsOrReplies.size
        return response
    }
}
