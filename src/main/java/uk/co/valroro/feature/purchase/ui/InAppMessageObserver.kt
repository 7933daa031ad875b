/*
 * Registers a lifecycle observer on a FragmentActivity. When that activity is created, the
 * observer has an activity-scoped view model subscribe to the in-app message use case and log each
 * message or error. attachTo adds the observer. onStateChanged acts only on ON_CREATE and passes
 * the activity to observeMessages. The view model keeps one subscription at a time and disposes it
 * in onCleared.
 */
package uk.co.valroro.feature.purchase.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.activity.viewModels
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage
import uk.co.valroro.feature.purchase.domain.InAppMessage
import javax.inject.Inject

class InAppMessageObserver() : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other lifecycle owners are ignored, because the view model lookup below needs a
        // FragmentActivity.
        if (source !is FragmentActivity) return
        if (event == Lifecycle.Event.ON_CREATE) {
            // The view model is scoped to the activity, so a recreated activity gets the same
            // instance, and observeMessages replaces its earlier subscription.
            source.viewModels<InAppViewModel>().value.observeMessages(source)
        }
    }

    companion object {
        fun attachTo(activity: FragmentActivity) = InAppMessageObserver().apply {
            activity.lifecycle.addObserver(this)
        }
    }

    @HiltViewModel
    class InAppViewModel @Inject constructor(
        private val observeUseCase: ObserveInAppMessage
    ) : ViewModel() {

        /**
         * Starts as an already disposed handle, so the first dispose call in observeMessages or
         * onCleared does nothing and no null check is needed.
         */
        private var subscription: Disposable = Disposables.disposed()

        override fun onCleared() {
            subscription.dispose()
        }

        fun observeMessages(activity: FragmentActivity) {
            // Drops any previous subscription so repeated calls never leave two running at once.
            subscription.dispose()
            subscription = observeUseCase.observe(activity)
                .doOnSuccess(::logInAppMessage)
                .subscribe(::logPurchaseMessage, ::logObserveError)
        }

        private fun logObserveError(t: Throwable) {
            Timber.e(t, "Failed to observe in app purchase event")
        }

        private fun logInAppMessage(message: InAppMessage) {
            Timber.d("In app message: $message")
        }

        private fun logPurchaseMessage(message: InAppMessage) {
            Timber.d("In app message: $message")
        }
    }
}
