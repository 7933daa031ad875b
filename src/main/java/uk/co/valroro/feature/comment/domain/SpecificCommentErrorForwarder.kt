/*
 * Forwards errors into a shared PublishSubject as items.
 */
package uk.co.valroro.feature.comment.domain

import io.reactivex.subjects.PublishSubject

internal class SpecificCommentErrorForwarder(
    private val subject: PublishSubject<Any>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        forwardError(throwable)
    }

    fun forwardError(throwable: Throwable) {
        // Uses onNext rather than onError, so later errors can still flow through.
        subject.onNext(throwable)
    }
}
