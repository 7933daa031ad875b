/*
 * Observable factory that can also drop its cached value, as created by observableCacheInMemory.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

interface ObservableInMemoryCache<T> : () -> Observable<T> {

    fun invalidate()
}
