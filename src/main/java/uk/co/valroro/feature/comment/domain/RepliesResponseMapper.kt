package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentRepliesResponseDto

internal class RepliesResponseMapper : (CommentRepliesResponseDto) -> CommentsV2Response<CommentV2> {
    /**
     * Must be assigned before invoke; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: CommentsRepositoryV2

    override fun invoke(commentsReplies: CommentRepliesResponseDto) =
        repository.run {
            // Runs before the conversion, so the conversion sees the loaded like states.
            setCommentLikeList(commentsReplies.replies)

            val response = commentsV2Converter.toRepliesResponse(commentsReplies)
            attachBadges(response.comments)

            // Sorts a copy oldest first; the converted list stays unsorted.
            response.copy(
                comments = response.comments
                    .toMutableList()
                    .apply { sortWith { a, b -> CreatedAtComparator(a, b) } }
            )
        }
}
