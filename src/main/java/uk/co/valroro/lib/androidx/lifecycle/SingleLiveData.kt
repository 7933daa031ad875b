package uk.co.valroro.lib.androidx.lifecycle

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

/**
 * [MutableLiveData] that delivers each value that is set only once, to a single observer.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    /**
     * Set on every setValue and cleared by the first wrapped observer that delivers the value.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }

        // Every observer is wrapped. compareAndSet lets only the first one to run after a setValue
        // receive the value.
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // Set before super.setValue so the flag is already true when observers run.
        pending.set(true)

        super.setValue(value)
    }
}
