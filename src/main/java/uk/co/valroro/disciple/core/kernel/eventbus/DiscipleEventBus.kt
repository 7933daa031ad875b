/*
 * Shares one PublishSubject of any type through the injected singleton instance.
 */
package uk.co.valroro.disciple.core.kernel.eventbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Singleton
import javax.inject.Inject

@Singleton
class DiscipleEventBus @Inject constructor() {
    val subject = PublishSubject.create<Any>()

    fun post(event: InAppEvent) {
        subject.onNext(event)
    }

    fun observeEvents(): Observable<Any> = subject
}
