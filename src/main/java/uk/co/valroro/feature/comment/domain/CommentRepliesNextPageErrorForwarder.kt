/*
 * Sends errors to a shared PublishSubject as next items.
 */
package uk.co.valroro.feature.comment.domain

import io.reactivex.subjects.PublishSubject

internal class CommentRepliesNextPageErrorForwarder(
    private val subject: PublishSubject<Any>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = forwardError(throwable)

    fun forwardError(throwable: Throwable) {
        // Because onNext is used, subscribers keep receiving later items.
        subject.onNext(throwable)
    }
}
