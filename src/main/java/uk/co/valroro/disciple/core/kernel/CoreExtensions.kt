/*
 * Provides extension helpers for the core layer: appending a page to LiveData, combining two
 * LiveData sources, turning exceptions into BasicError values, and running code on null or
 * non-null receivers.
 */
package uk.co.valroro.disciple.core.kernel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import retrofit2.HttpException

import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

fun <T> MutableLiveData<ListWithNextPage<T>>.appendPage(nextPage: ListWithNextPage<T>) {
    // The merge runs later on the main thread, so value is read and written there. For example, an
    // existing list [a, b] plus a page [c] with next page 3 gives [a, b, c] with next page 3.
    Handler(Looper.getMainLooper()).post {
        val items = this.value?.list?.let { ArrayList(it) } ?: ArrayList()
        items += nextPage.list
        this.value = ListWithNextPage(nextPage.nextPage, items)
    }
}

fun <A, B, C> LiveData<A>.combineWith(liveData: LiveData<B>, block: (A?, B?) -> C) : LiveData<C>{
    val result = MediatorLiveData<C>()
    // A change in either source recomputes block with the latest value of both; a source that has
    // no value yet passes null.
    result.addSource(this) {
        result.value = block(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block(this.value, liveData.value)
    }
    return result
}

fun LiveData<out Any?>.hasNoValue(): Boolean{
    return this.value == null
}

fun Throwable.toBasicError() : BasicError{
    // -1 marks a failure that is not HTTP; an HttpException supplies its response status instead,
    // for example 404.
    var httpCode = -1
    if(this is HttpException){
        httpCode = this.code()
    }
    return BasicError(httpCode, this.localizedMessage ?: "unknown", this)
}

/**
 * Returns the receiver unchanged so the call can be chained with ifNull.
 */
inline fun <T> T?.also(func: (T) -> Unit) : T? {
    if(this != null){
        func(this)
    }
    return this
}

inline fun <T> T?.ifNull(func: () -> Unit) : T? {
    if(this == null){
        func()
    }
    return this
}
