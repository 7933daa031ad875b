/*
 * Holds one optional subscription that implementers can dispose and forget.
 */
package uk.co.valroro.fragment

import io.reactivex.disposables.Disposable

interface WithRefreshEvent {
    var disposable: Disposable?

    fun disposeAndClear() {
        disposable?.dispose()
        disposable = null
    }
}
