/*
 * Converts a CommentResponseDto into a CommentV2 through the repository, passing along the
 * replyToId fixed at construction.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentResponseDto

internal class CommentFromCreateResponseMapper(
    private val repository: CommentsRepositoryV2,
    private val replyToId: String
) : (CommentResponseDto) -> CommentV2 {
    override fun invoke(response: CommentResponseDto) =
        repository.createCommentV2(response, replyToId)
}
