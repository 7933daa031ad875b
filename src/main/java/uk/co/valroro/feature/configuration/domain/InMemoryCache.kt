/*
 * Wraps an Observable factory so that the latest emitted value is kept in memory and replayed to
 * later subscribers. A companion extension clears that value again.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicReference

/**
 * Does nothing unless this function is an ObservableInMemoryCache.
 */
internal fun <T> (() -> Observable<T>).invalidateCache() {
    (this as? ObservableInMemoryCache<*>)?.invalidate()
}

internal fun <T> (() -> Observable<T>).observableCacheInMemory(): () -> Observable<T> {
    val cached = AtomicReference<T>()
    // The source factory is called only once, so every uncached subscription reuses this same
    // Observable.
    val source = invoke()
    val sharedResult = source.doOnNext { cached.set(it) }
    return object : ObservableInMemoryCache<T> {
        /**
         * Defer reads the cache at subscription time. Once a value is stored, subscribers get just
         * that value; before that, they subscribe to the source and store each emission.
         */
        override fun invoke() = Observable.defer { cached.get()?.let { Observable.just(it) } ?: sharedResult }
        override fun invalidate() {
            cached.set(null)
        }
    }
}
