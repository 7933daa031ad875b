package uk.co.valroro.feature.comment.domain

import io.reactivex.Single
import io.reactivex.SingleSource

internal class RepliesNextPageLoader(
    private val repository: CommentsRepositoryV2
) : (CommentHighlight) -> SingleSource<CommentHighlight> {
    /**
     * Fetches another page only while nextPage is set; otherwise emits the highlight
     * unchanged.
     */
    override fun invoke(h: CommentHighlight): SingleSource<CommentHighlight> =
        if (h.nextPage != null) {
            repository.commentsService
                .nextPage(h.nextPage!!)
                .map(RepliesCountMapper(h))
        } else {
            Single.just(h)
        }
}
