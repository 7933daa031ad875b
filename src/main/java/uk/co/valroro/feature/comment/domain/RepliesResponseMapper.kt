package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentRepliesResponseDto

internal class RepliesResponseMapper : (CommentRepliesResponseDto) -> CommentsV2Response {
    /**
     * Must be assigned before invoke; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: CommentsRepositoryV2

    override fun invoke(commentsReplies: CommentRepliesResponseDto) =
        repository.run {
            // Runs before convert, so the conversion sees the loaded like states.
            loadLikeStatesInto(commentsReplies.replies)

            val response = commentsV2Converter.convert(commentsReplies)
            attachBadgesInto(response.comments)

            // Sorts a copy oldest first; the list from convert stays unsorted.
            response.copy(
                comments = response.comments
                    .toMutableList()
                    .apply { sortWith { a, b -> CreatedAtComparator(a, b) } }
            )
        }
}
