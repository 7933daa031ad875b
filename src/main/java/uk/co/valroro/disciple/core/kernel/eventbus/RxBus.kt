/*
 * A global object exposing one PublishSubject, whose subscribers only see events posted after they
 * subscribe.
 */
package uk.co.valroro.disciple.core.kernel.eventbus

import io.reactivex.subjects.PublishSubject

object RxBus {
    val publisher = PublishSubject.create<Any>()
}
