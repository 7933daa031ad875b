package uk.co.valroro.feature.comment.domain

import io.reactivex.Maybe
import uk.co.valroro.feature.comment.data.CommentResponseDto

internal object ReportCommentGetUserId : (CommentResponseDto) -> Maybe<String> {

    override fun invoke(comment: CommentResponseDto): Maybe<String> {
        // No author gives null, so the Maybe completes empty instead of emitting.
        return Maybe.fromCallable { comment.comment.author?.id?.toString() }
    }
}
