/*
 * Keeps one CompositeDisposable per SubscriberScope, tied to a LifecycleOwner. Lookup creates and
 * stores a container on first use, and reset swaps in a new one.
 */
package uk.co.valroro.kernel

import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.feature.post.ui.common.SubscriberScope

interface FieldObserver {

    /**
     * The LifecycleOwner that observation is tied to.
     */
    val lifecycleOwner: LifecycleOwner

    val disposables: MutableMap<SubscriberScope, in CompositeDisposable>

    /**
     * Scope related disposables handling
     */

    fun newScopeDisposable(
        scope: SubscriberScope
    ) = CompositeDisposable().also { disposables[scope] = it }

    /**
     * Disposes the current container before storing a fresh one, so later subscriptions go to a
     * live container; a disposed CompositeDisposable would dispose anything added to it at once.
     */
    fun resetScopeDisposable(scope: SubscriberScope) {
        getScopeDisposable(scope).dispose()
        newScopeDisposable(scope)
    }

    /**
     * The map's in-projection makes reads come back as Any?, hence the cast.
     */
    fun getScopeDisposable(
        scope: SubscriberScope
    ): CompositeDisposable = (disposables[scope] as CompositeDisposable?) ?: newScopeDisposable(scope)

}
