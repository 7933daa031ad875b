package uk.co.valroro.feature.comment.domain

import io.reactivex.Single
import uk.co.valroro.feature.post.domain.Report

internal class ReportCommentMapper(
    private val sourceSingle: Single<String>,
    private val repository: CommentsRepositoryV2
) : (Report) -> Single<Report> {

    /**
     * A blank user id skips blocking the author. Otherwise the report is emitted only after
     * that block completes, and its error fails the result.
     */
    override fun invoke(entity: Report): Single<Report> {
        return sourceSingle
            .flatMap {
                if (it.isNotBlank()) {
                    repository.friendRequestsRepository.ignoreUser(it)
                        .andThen(Single.just(entity))
                } else {
                    Single.just(entity)
                }
            }
    }
}
