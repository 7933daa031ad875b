/*
 * Drives an onboarding walkthrough screen. It loads the walkthrough context when created, wraps it
 * in a UI model and publishes it, with the slide to show, through stateData. Marking a step as
 * seen sends a network call, reloads the context, then reports the requested next position through
 * onMarkAsSeenData. Published errors and results carry an onConsume callback that resets their
 * LiveData to an empty value, so observers should call it once handled. The last viewed position
 * is kept in SavedStateHandle and moves the shown slide forward when it is further than the
 * context's current step.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.feature.account.domain.onboarding.GetWalkthroughContext
import uk.co.valroro.feature.account.domain.onboarding.MarkStepAsSeen
import uk.co.valroro.feature.account.domain.onboarding.WalkthroughContext
import uk.co.valroro.lib.appevents.AppEvents

@HiltViewModel
internal class WalkthroughViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val application: Application,
    private val getWalkthroughContext: GetWalkthroughContext,
    private val networkMarkStepAsSeen: MarkStepAsSeen,
    private val appEvents: AppEvents,
) : ViewModel() {

    data class State(
        val slideToShow: Int? = null,
        val walkthroughContext: WalkthroughContextUI? = null,
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    data class OnMarkAsSeen(
        val nextPosition: Int? = null,
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    private val disposables = CompositeDisposable()
    /**
     * Starts disposed so the first markStepAsSeen can dispose it without a null check. It is kept
     * apart from disposables so a new request cancels only the previous one.
     */
    private var stepDisposable: Disposable = Disposables.disposed()
    private var cachedPosition: Int? = null

    val stateData = MutableLiveData<State>()
    val onMarkAsSeenData = MutableLiveData<OnMarkAsSeen>()

    init {
        // Loading begins as soon as the view model exists. Results are posted, so they can arrive
        // from a background thread.
        getWalkthroughContext()
            .subscribeBy(::onContextError, ::onContextLoaded)
            .addTo(disposables)
    }

    /**
     * Stays null until setSavedPosition stores a value. It is read back from SavedStateHandle on
     * each access.
     */
    val savedPosition: Int?
        get() = savedState[LAST_SEEN_POSITION_KEY]

    val isTutorialComplete: Boolean
        get() = currentContextUi()?.context?.walkthroughCompleted ?: false

    fun logTutorialCompletion() {
        // Before any context has loaded, isTutorialComplete is false, so the event is still
        // logged.
        if (isTutorialComplete) return
        appEvents.logEvent("fb_mobile_tutorial_completion")
    }

    fun setStepSeen(step: WalkthroughStepUI, agreed: Boolean) {
        // Uses setValue, so this must run on the main thread. With no context loaded, stateData
        // becomes null. slideToShow is cleared so the observer does not jump to another slide.
        stateData.value = currentContextUi()
            ?.withAgreed(step, agreed)
            ?.let { stateFor(it).copy(slideToShow = null) }
    }

    fun markStepAsSeen(step: WalkthroughStepUI, position: Int) {
        // Only the latest request reports back. A response still pending for an earlier step is
        // dropped.
        stepDisposable.dispose()
        stepDisposable = networkMarkStepAsSeen.markAsSeen(step.step)
            .andThen(getWalkthroughContext())
            .subscribeBy(
                onError = { onMarkAsSeenError(step, it) },
                onSuccess = { onMarkAsSeenSuccess(step, position, it) },
            )
    }

    fun getStepAt(index: Int): WalkthroughStepUI? = currentContextUi()?.steps?.getOrNull(index)
    fun isStepSeen(step: WalkthroughStepUI): Boolean = currentContextUi()?.isStepVisible(step) ?: false

    fun getStepDescription(stepUI: WalkthroughStepUI): CharSequence? = currentContextUi()?.getButtonText(application, stepUI)

    fun setSavedPosition(position: Int?) {
        cachedPosition = position
        savedState[LAST_SEEN_POSITION_KEY] = position
    }

    fun getStepPosition(stepUI: WalkthroughStepUI): Int? = currentContextUi()?.getNextStepIndex(stepUI)

    override fun onCleared() {
        disposables.clear()
        stepDisposable.dispose()
    }

    private fun onMarkAsSeenSuccess(step: WalkthroughStepUI, requestedPosition: Int, context: WalkthroughContext) {
        Timber.d("Marked step as seen: ${step.step.id}")
        // Prefers the UI context already held in state, so locally set agreed flags survive. The
        // reloaded context is used only when state has none.
        val contextUi = stateData.value?.walkthroughContext
            ?: WalkthroughContextUI.fromContext(context)
        val newContextUi = contextUi.withConfirmed(step)
        this.stateData.postValue(stateFor(newContextUi).copy(slideToShow = null))
        // Reports the position the caller asked for, not one derived from the reloaded context.
        onMarkAsSeenData.postValue(OnMarkAsSeen(nextPosition = requestedPosition, onConsume = ::clearOnMarkAsSeenDone))
    }

    private fun onMarkAsSeenError(step: WalkthroughStepUI, error: Throwable) {
        Timber.w(error, "Failed to mark step as seen: ${step.step.id}")
        onMarkAsSeenData.postValue(OnMarkAsSeen(error = error, onConsume = ::clearOnMarkAsSeen))
    }

    private fun currentContextUi(): WalkthroughContextUI? {
        val stateData = stateData.value
        return stateData?.walkthroughContext
    }

    private fun onContextLoaded(context: WalkthroughContext) {
        val uiContext = WalkthroughContextUI.fromContext(context)
        stateData.postValue(stateFor(uiContext))
    }

    private fun stateFor(contextUi: WalkthroughContextUI): State {
        val slidePosition = resolveSlidePosition(contextUi)
        return State(slideToShow = slidePosition, walkthroughContext = contextUi)
    }

    // The furthest of the saved position and the context's current step wins
    private fun resolveSlidePosition(contextUi: WalkthroughContextUI): Int {
        val savedPosition = savedPosition
        // For example, saved 3 and current 1 gives 3, while saved 2 and current 5 gives 5. With no
        // saved position, the current step is used.
        return when {
            savedPosition == null -> contextUi.currentStepIndex
            contextUi.currentStepIndex > savedPosition -> contextUi.currentStepIndex
            else -> savedPosition
        }
    }

    private fun onContextError(error: Throwable) {
        Timber.e(error, "Failed to get walkthrough context")
        // The error state holds no context. Consuming it posts an empty State.
        stateData.postValue(State(error = error, onConsume = ::clearState))
    }

    fun clearOnMarkAsSeenDone() {
        // Posting an empty OnMarkAsSeen stops a re-attached observer from acting on the same
        // result twice.
        this.onMarkAsSeenData.postValue(OnMarkAsSeen())
    }

    fun clearOnMarkAsSeen() {
        this.onMarkAsSeenData.postValue(OnMarkAsSeen())
    }

    fun clearState() {
        this.stateData.postValue(State())
    }
    companion object {
        private const val LAST_SEEN_POSITION_KEY = "lastSeenPosition"
    }
}
