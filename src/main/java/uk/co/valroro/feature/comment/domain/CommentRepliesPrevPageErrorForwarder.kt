/*
 * Feeds errors into a shared PublishSubject of Any.
 */
package uk.co.valroro.feature.comment.domain

import io.reactivex.subjects.PublishSubject

internal class CommentRepliesPrevPageErrorForwarder(
    private val subject: PublishSubject<Any>
) : (Throwable) -> Unit {
    /**
     * invoke and forwardError behave identically, so either entry point may be used.
     */
    override fun invoke(throwable: Throwable) = forwardError(throwable)

    fun forwardError(throwable: Throwable) {
        subject.onNext(throwable)
    }
}
