/*
 * Turns in-app events from the event bus into refresh requests on one LiveData: a member event
 * requests a scroll to position 2, a new post a scroll to 0, other events nothing.
 * onRefreshRequested posts a plain refresh.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent

@HiltViewModel
class InAppEventViewModel @Inject constructor(
    discipleEventBus: DiscipleEventBus
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val refreshLiveData = MutableLiveData<OnRefresh>()

    /**
     * The subscription starts at construction and lasts until onCleared. Events are published on any
     * thread; LiveData.setValue throws off the main thread, so they are observed there.
     */
    init {
        disposables += discipleEventBus.subject.ofType(InAppEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = ::handleError,
            onNext = ::onInAppEvent
        )
    }

    /**
     * The MutableLiveData itself is returned, so callers can set values on it too.
     */
    fun refresh(): MutableLiveData<OnRefresh> = refreshLiveData

    /**
     * An Rx error ends the subscription, so no bus events arrive after this for the view model's
     * lifetime.
     */
    fun handleError(e: Throwable) {
        logObserveError(e)
    }

    fun onRefreshRequested() {
        postPlainRefresh()
    }

    fun onInAppEvent(it: InAppEvent) {
        dispatchInAppEvent(it)
    }

    private fun logObserveError(error: Throwable) {
        Timber.e(error, "Failed to observe disciple event bus")
    }

    private fun dispatchInAppEvent(event: InAppEvent) {
        when (event) {
            is InAppEvent.MemberEvent -> postScrollTo(2)
            is InAppEvent.NewPost -> postScrollTo(0)
            else -> Unit
        }
    }

    private fun postPlainRefresh() {
        refreshLiveData.value = OnRefresh()
    }

    // Once consumed, the scroll request is replaced by a plain refresh
    private fun postScrollTo(position: Int) {
        // LiveData hands its last value to each new observer, so without this callback a
        // re-attached observer would scroll again.
        refreshLiveData.value = OnRefresh(position) {
            onRefreshRequested()
        }
    }

    /**
     * clear disposes the bus subscription so a cleared view model stops receiving events.
     */
    override fun onCleared() = disposables.clear()

    /**
     * A null position with no callback marks a plain refresh.
     */
    data class OnRefresh(
        val scrollToPosition: Int? = null,
        val onConsume: (() -> Unit)? = null
    )
}
