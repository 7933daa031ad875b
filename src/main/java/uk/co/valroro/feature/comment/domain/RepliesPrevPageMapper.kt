package uk.co.valroro.feature.comment.domain

import io.reactivex.Single

/**
 * Driven by prevPageCount's token. Only the size of the fetched page is kept, and the highlight is
 * mutated in place.
 */
internal class RepliesPrevPageMapper(
    private val repository: CommentsRepositoryV2
) : (CommentHighlight) -> Single<CommentHighlight> {

    override fun invoke(commentHighlight: CommentHighlight): Single<CommentHighlight> {
        return if (commentHighlight.prevPageToken != null) {
            repository.buildCommentsService().repliesNextPage(commentHighlight.prevPageToken.toString())
                .map {
                    commentHighlight.prevPageCount = it.replies.size
                    return@map commentHighlight
                }
        } else {
            Single.just(commentHighlight)
        }
    }
}
