/*
 * Holds the dependencies and event stream that AppStateViewObserver drives: the observer runs the
 * premium and paywall checks and posts results into mutableState, and the UI observes state for
 * those events.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.auth.LoginDataVault

@HiltViewModel
internal class AppStateViewModel @Inject constructor(
    internal val getPaywall: GetPaywall,
    internal val isPremiumApp: IsPremiumApp,
    internal val loginDataVault: LoginDataVault
) : ViewModel() {
    /**
     * Collects the subscriptions that the observer starts on each resume.
     */
    internal val disposables = CompositeDisposable()
    /**
     * Written with postValue from an io thread, while the read-only state view is the one that
     * gets observed.
     */
    internal val mutableState = MutableLiveData<Event>()
    internal val state: LiveData<Event> = mutableState

    /**
     * What the home screen does next: stay on home, or open the paywall for this paywall.
     */
    sealed class Event {
        object ShowHome : Event()
        data class OpenPaywall(val paywall: Paywall) : Event()
    }
}
