/*
 * Keeps a cached flag for whether the logged-in account has any purchased paywall plan. Each
 * requestRefresh pushes onto refreshSubject. The pipeline built in init fetches the paywall, maps
 * it to a Boolean and pushes that into subscriptionStateSubject on the main thread.
 * subscriptionState and isSubscribed read from that subject. One refresh is requested during
 * construction.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall

@Singleton
class SubscriptionRepository @Inject constructor(
    private val accountRepository: AccountRepository,
    private val getPaywall: GetPaywall
) {

    private val refreshSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Holds the latest subscription flag, which isSubscribed reads synchronously.
     */
    private val subscriptionStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()
    val subscriptionState: Observable<Boolean> = subscriptionStateSubject.share()

    init {
        // The pipeline must subscribe before the first requestRefresh, because a PublishSubject
        // drops values sent while nobody is listening.
        observeRefreshRequests()
        requestRefresh()
    }

    private fun observeRefreshRequests() {
        val disposable = refreshSubject
            .subscribeOn(Schedulers.io())
            .switchMapMaybe { refreshPaywallIfLoggedIn() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = this::emitSubscriptionState)
        disposables += disposable
    }

    fun requestRefresh() {
        refreshSubject.onNext(Unit)
    }

    private fun refreshPaywallIfLoggedIn(): Maybe<Boolean> {
        // Login is checked when each request is processed, not once at setup.
        return if (accountRepository.currentAccount != null) {
            Timber.d("Starting paywall refresh")
            fetchPaywall()
        } else {
            Timber.d("The user is not logged in, thus skipping paywall refresh")
            Maybe.empty()
        }
    }

    private fun fetchPaywall(): Maybe<Boolean> {
        // Errors are logged and then turned into plain completion, so a failed fetch never
        // terminates the refresh pipeline.
        return getPaywall()
            .doOnError(::logFailedPaywallRefresh)
            .toMaybe()
            .onErrorComplete()
            .map(::hasAnyActivePlan)
    }

    private fun hasAnyActivePlan(paywall: Paywall): Boolean {
        // True if at least one plan is purchased; an empty plan list gives false.
        return paywall.plans.any(Paywall.Plan::isPurchased)
    }

    private fun logFailedPaywallRefresh(error: Throwable) {
        Timber.e(error, "Failed to acquire fresh paywall")
    }

    private fun emitSubscriptionState(value: Boolean) {
        subscriptionStateSubject.onNext(value)
    }

    fun isSubscribed(): Boolean {
        // Returns false until the first successful refresh delivers a value.
        return subscriptionStateSubject.value ?: false
    }
}
