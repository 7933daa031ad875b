/*
 * Decides whether a logged-in user should see the paywall and publishes the answer as a one-shot
 * event. checkRequiresPaywall first asks whether the app is premium. Only if it is does it fetch
 * the paywall, reporting true when that paywall is not paid. Every subscription goes into one
 * CompositeDisposable, which is cleared in onCleared so no result is posted after the view model
 * is gone.
 */
package uk.co.valroro.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.fetchPaywall
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.auth.LoginDataVault

class AppStateViewModel(
    private val getPaywall: GetPaywall,
    private val isPremiumApp: IsPremiumApp,
    private val loginDataVault: LoginDataVault
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val liveEvent = MutableLiveData<SingleUseEvent<Boolean>>()
    val state: LiveData<SingleUseEvent<Boolean>> = liveEvent

    fun checkRequiresPaywall() {
        // With no stored login data, nothing is checked and no event is posted.
        if (loginDataVault.retrieve() == null) return

        isPremiumApp()
            .subscribeOn(Schedulers.computation())
            .flatMap {
                if (it)
                    getPaywall.fetchPaywall()
                        .subscribeOn(Schedulers.computation())
                        .map { data -> data.isPaid.not() }
                else Single.just(false)
            }
            .subscribeBy(
                onError = {},
                onSuccess = { liveEvent.postValue(SingleUseEvent(it)) }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
