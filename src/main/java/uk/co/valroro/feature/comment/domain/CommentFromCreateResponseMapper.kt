package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CreateCommentResponseDto

/**
 * Binds replyToId so the repository can build a CommentV2 from each creation response.
 */
internal class CommentFromCreateResponseMapper(
    private val repository: CommentsRepositoryV2,
    private val replyToId: String
) : (CreateCommentResponseDto) -> CommentV2 {
    override fun invoke(response: CreateCommentResponseDto) =
        repository.createCommentFromDto(response, replyToId)
}
