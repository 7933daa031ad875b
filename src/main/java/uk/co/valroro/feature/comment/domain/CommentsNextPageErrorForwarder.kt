/*
 * Pushes errors onto a shared PublishSubject as ordinary values.
 */
package uk.co.valroro.feature.comment.domain

import io.reactivex.subjects.PublishSubject

internal class CommentsNextPageErrorForwarder(
    private val subject: PublishSubject<Any>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = forwardError(throwable)

    fun forwardError(throwable: Throwable) {
        // The subject is typed Any, so the Throwable shares the stream with other items.
        subject.onNext(throwable)
    }
}
