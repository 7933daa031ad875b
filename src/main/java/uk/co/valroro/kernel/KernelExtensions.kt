/*
 * Helpers that route LiveData values and Rx streams from a FieldObserver to callbacks. LiveData is
 * observed on the observer's lifecycleOwner. Rx subscriptions move to the Android main thread and
 * go into the scope's CompositeDisposable, so resetScopeDisposable cancels them, and errors go to
 * MessagePipe.onError. KFunction callbacks are cast to one-argument function types, so the
 * referenced function must take exactly one argument.
 */
package uk.co.valroro.kernel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import kotlin.reflect.KFunction
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.post.ui.common.SubscriberScope

fun booleanObserverOf(call: KFunction<*>): Observer<Boolean> = Observer<Boolean> {
    (call as (Boolean) -> Unit).invoke(it)
}

fun FieldObserver.delayedSubscribeField(scope: SubscriberScope, subject: Subject<Any>, call: KFunction<*>, delay: Long, messagePipe: MessagePipe) {
    val scopeDisposable = getScopeDisposable(scope)

    // Each emission waits delay milliseconds on RxJava's computation scheduler before it moves to
    // the main thread; with delay 300, every item arrives about 300 ms late.
    scopeDisposable.add(subject
        .delay(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
        .subscribe(call as (Any) -> Unit, { messagePipe::onError.invoke(it) }))
}

fun nonNullObserverOf(call: KFunction<*>): Observer<Any?> = Observer<Any?> {
    // Null values are dropped, so call only receives non-null values.
    if(it != null){
        (call as (Any) -> Unit).invoke(it)
    }
}

fun <T> FieldObserver.observeField(field: LiveData<T>, observer: Observer<in T>) {
    field.observe(lifecycleOwner, observer)
}

fun <T : Any> FieldObserver.subscribeFunction(scope: SubscriberScope, subject: Observable<T>, call: (T) -> (Unit), messagePipe: MessagePipe) {
    val scopeDisposable = getScopeDisposable(scope)

    // The lambda wraps call, so it can be any Kotlin function type; subscribeKFunction instead
    // casts a reflected reference.
    scopeDisposable.add(subject.observeOn(AndroidSchedulers.mainThread())
        .subscribe({ call.invoke(it) }, { messagePipe::onError.invoke(it) }))
}

fun <T : Any> FieldObserver.subscribeKFunction(scope: SubscriberScope, subject: Observable<T>, call: KFunction<*>, messagePipe: MessagePipe) {
    val scopeDisposable = getScopeDisposable(scope)

    scopeDisposable.add(subject.observeOn(AndroidSchedulers.mainThread())
        .subscribe(call as (T) -> Unit, { messagePipe::onError.invoke(it) }))
}
