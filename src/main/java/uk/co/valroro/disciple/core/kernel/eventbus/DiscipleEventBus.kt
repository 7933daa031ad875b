/*
 * Shares one PublishSubject of any type through the injected singleton instance.
 */
package uk.co.valroro.disciple.core.kernel.eventbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Singleton

@Singleton
class DiscipleEventBus {
    val subject = PublishSubject.create<Any>()

    fun post(event: InAppEvent) = subject.onNext(event)

    /**
     * Only the in-app events on the shared subject, from the moment of subscription.
     */
    fun observeEvents(): Observable<InAppEvent> = subject.ofType(InAppEvent::class.java)
}
