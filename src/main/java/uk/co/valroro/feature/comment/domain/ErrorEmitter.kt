/*
 * Pushes each Throwable into the PublishSubject as an onNext item, leaving the subject open for
 * later errors.
 */
package uk.co.valroro.feature.comment.domain

import io.reactivex.subjects.PublishSubject

internal class ErrorEmitter(
    private val subject: PublishSubject<Throwable>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        subject.onNext(throwable)
    }
}
