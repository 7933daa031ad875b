/*
 * Maps an uploaded-asset response to a CommentV2 using the repository's converter and the given
 * sendError flag.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.comment.data.CommentResponseDto

internal class AssetUploadedCommentMapper(
    private val repository: CommentsRepositoryV2,
    private val sendError: Boolean
) : (CommentResponseDto) -> CommentV2 {

    override fun invoke(assetUploadedComment: CommentResponseDto): CommentV2 {
        val comment = repository.commentsV2Converter.toCommentV2(assetUploadedComment.comment, sendError)
        // Badges are attached before returning, so callers receive the comment already badged.
        repository.attachBadges(listOf(comment))
        return comment
    }
}
