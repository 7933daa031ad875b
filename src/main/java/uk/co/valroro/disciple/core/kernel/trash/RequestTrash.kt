/*
 * Groups Rx subscriptions in one CompositeDisposable so that their owner can dispose of them
 * together.
 */
package uk.co.valroro.disciple.core.kernel.trash

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface RequestTrash {
    val trash: CompositeDisposable
    /**
     * clear disposes every held item but leaves the composite open for later additions.
     */
    fun clearTrash() = trash.clear()

    fun addToTrash(vararg disposable: Disposable) {
        trash.addAll(*disposable)
    }
    companion object {
        fun create() = object : RequestTrash {
            override val trash = CompositeDisposable()
        }
    }
}
