package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentRepliesResponseDto

internal class RepliesPrevPageResponseMapper(
    private val response: CommentsElementsResponse
) : (CommentRepliesResponseDto) -> CommentsElementsResponse {

    /**
     * Only the count is taken. The fetched replies are not added, and the wrapped response is
     * mutated and returned.
     */
    override fun invoke(repliesResponse: CommentRepliesResponseDto): CommentsElementsResponse {
        response.prevPageCount = repliesResponse.replies.size
        return response
    }
}
