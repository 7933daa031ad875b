package uk.co.valroro.lib.androidx.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Consume [SingleUseEvent] and get its content.
 */
fun <T> MutableLiveData<SingleUseEvent<T>>.consumeLatest(): T? {
    // Null when there is no value or it was already consumed. Otherwise this consumes it.
    return this.value?.consume()
}

/**
 * Observes [SingleUseEvent] and calls [observer] block with its content when [SingleUseEvent] is consumed.
 *
 * This extension should be used instead of [observe].
 *
 * @param lifecycleOwner The LifecycleOwner which controls the observer
 * @param observer The observer that will receive the events
 * @see LiveData.observe
 * @see SingleUseEvent
 */
fun <T> LiveData<SingleUseEvent<T>>.observeEvents(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) =
    observe(lifecycleOwner) {
        // When LiveData redelivers the last value to a new observer, consume returns null and the
        // block is skipped.
        invokeIfNotHandled(observer, it)
    }

private inline fun <T> invokeIfNotHandled(function: (T) -> Unit, event: SingleUseEvent<T>?) {
    // Skips both null values and already consumed events.
    event?.consume()?.let { data -> function.invoke(data) }
}

/**
 * Posts data wrapped by the [SingleUseEvent] value.
 */
fun <T> MutableLiveData<SingleUseEvent<T>>.postEvent(data: T) {
    postValue(SingleUseEvent(data))
}

/**
 * Sets data wrapped by the [SingleUseEvent] value.
 */
fun <T> MutableLiveData<SingleUseEvent<T>>.setEvent(data: T?) {
    // Null data sets a null value rather than an event holding null, and observeEvents ignores it.
    val result = data?.let {
        SingleUseEvent<T>(it)
    }
    value = result
}
