/*
 * Writes the fetched replies page's item count into previousPageCount of the held response and
 * returns that same instance; the replies themselves are not kept.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentsResponseDto

internal class RepliesPrevPageResponseMapper(
    private val response: CommentsElementsResponse
) : (CommentsResponseDto) -> CommentsElementsResponse {

    override fun invoke(repliesResponse: CommentsResponseDto): CommentsElementsResponse {
        response.previousPageCount = repliesResponse.commentsOrReplies.size
        return response
    }
}
