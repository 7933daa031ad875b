/*
 * Requests a magic link for an email and reports the outcome through codeState as a one-shot
 * OnCodeRequested event. Success carries the email and failure carries the throwable. Both carry
 * an onConsumed callback that resets the state. Subscriptions are held in disposables until
 * onCleared clears them.
 */
package uk.co.valroro.feature.account.ui.magiclink

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import uk.co.valroro.feature.account.domain.AccountRepository

@HiltViewModel
class MagicLinkViewModel @Inject constructor(
    private val accountRepository: AccountRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val codeState: MutableLiveData<OnCodeRequested> = MutableLiveData()

    /**
     * Returns the mutable LiveData itself, so callers can post to it as well as observe it.
     */
    fun getCodeState(): MutableLiveData<OnCodeRequested> = codeState

    fun requestMagicLink(email: String) {
        // Each call adds an independent subscription and does not cancel earlier ones, so
        // overlapping requests each post their own result.
        disposables += accountRepository.requestMagicLink(email)
            .subscribeBy(
                onError = this::failRequest,
                onSuccess = { dispatchRequest(email) }
            )
    }

    private fun dispatchRequest(email: String) {
        // onConsumed hands codeState.postValue an empty OnCodeRequested with both email and throwable
        // null, so observers can tell it from a real result.
        codeState.postValue(
            OnCodeRequested(
                email = email,
                onConsumed = { codeState.postValue(OnCodeRequested()) }
            )
        )
    }

    private fun failRequest(it: Throwable) {
        // postValue lets the result come from any thread. Values posted in quick succession can be
        // merged so that observers see only the last one.
        codeState.postValue(
            OnCodeRequested(
                throwable = it,
                onConsumed = { codeState.postValue(OnCodeRequested()) }
            )
        )
    }

    override fun onCleared() {
        // Disposing here stops pending requests from posting results after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

    /**
     * A value with all three fields null is the consumed state, and it is also the default.
     */
    data class OnCodeRequested(
        val email: String? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )
}
