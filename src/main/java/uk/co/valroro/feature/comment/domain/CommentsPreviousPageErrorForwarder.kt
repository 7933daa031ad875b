/*
 * Delivers errors into a shared PublishSubject as items.
 */
package uk.co.valroro.feature.comment.domain

import io.reactivex.subjects.PublishSubject

internal class CommentsPreviousPageErrorForwarder(
    private val subject: PublishSubject<Any>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = forwardError(throwable)

    fun forwardError(throwable: Throwable) {
        // Emitted with onNext, leaving the subject open for later emissions.
        subject.onNext(throwable)
    }
}
