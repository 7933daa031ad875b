/*
 * Follows a highlight's nextPage token, if present, by fetching that page and recording its item
 * count on the same highlight, which is returned mutated.
 */
package uk.co.valroro.feature.comment.domain

import io.reactivex.Single

internal class RepliesNextPageMapper(
    private val repository: CommentsRepositoryV2
) : (CommentHighlight) -> Single<CommentHighlight> {

    override fun invoke(commentHighlight: CommentHighlight): Single<CommentHighlight> {
        return if (commentHighlight.nextPage != null) {
            repository.commentsService.nextPage(commentHighlight.nextPage.toString())
                .map {
                    commentHighlight.nextPageCount = it.commentsOrReplies.size
                    return@map commentHighlight
                }
        } else {
            // No token means no request, so the highlight is emitted unchanged.
            Single.just(commentHighlight)
        }
    }
}
