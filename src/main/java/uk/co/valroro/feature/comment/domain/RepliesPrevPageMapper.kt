package uk.co.valroro.feature.comment.domain

import io.reactivex.Single

/**
 * Driven by the previousPage token. Only the size of the fetched page is kept, and the highlight is
 * mutated in place.
 */
internal class RepliesPrevPageMapper(
    private val repository: CommentsRepositoryV2
) : (CommentHighlight) -> Single<CommentHighlight> {

    override fun invoke(commentHighlight: CommentHighlight): Single<CommentHighlight> {
        return if (commentHighlight.previousPage != null) {
            repository.commentsService.nextPage(commentHighlight.previousPage.toString())
                .map {
                    commentHighlight.previousPageCount = it.commentsOrReplies.size
                    return@map commentHighlight
                }
        } else {
            Single.just(commentHighlight)
        }
    }
}
