/*
 * Turns each paywall refresh request into a Boolean that says whether the signed-in account owns
 * any purchased plan, and republishes it to observers. Requests pass through a PublishSubject and
 * are handled on the io scheduler by fetching the first paywall. The result is pushed on the main
 * thread into a BehaviorSubject that holds the latest state. The constructor subscribes to the
 * request stream first and then sends one request, so the first refresh starts when the repository
 * is built.
 */
package uk.co.valroro.feature.startup.domain

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.paywall.domain.GetPaywall
import javax.inject.Singleton

@Singleton
class SubscriptionRepository(
  private val accountRepository: AccountRepository,
  private val getPaywallUseCase: GetPaywall
) {

  // The BehaviorSubject keeps the latest result of a paywall refresh:
  // whether any paywall plan matches, exposed as a shared Observable<Boolean>
  private val paywallRefreshSubject = PublishSubject.create<Unit>()
  private val subscriptionStateSubject = BehaviorSubject.create<Boolean>()
  private val subscriptionState: Observable<Boolean>
  private val disposables = CompositeDisposable()
  fun getSubscriptionState(): Observable<Boolean> = subscriptionState

  init {
    // This must run before requestPaywallRefresh, because a PublishSubject drops values sent
    // before anyone subscribes and the first request would be lost.
    observePaywallUpdates()
    requestPaywallRefresh()
    subscriptionState = subscriptionStateSubject.share()
  }

  private fun observePaywallUpdates() {
    paywallRefreshSubject
      .subscribeOn(Schedulers.io())
      .switchMapMaybe {
        val user = accountRepository.currentAccount
        if (user == null) {
          Timber.d("The user is not logged in, thus skipping paywall refresh")
          Maybe.empty<Boolean>()
        } else {
          Timber.d("Starting paywall refresh")
          refreshPaywallInfo()
        }
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy { subscriptionStateSubject.onNext(it) }
      .addTo(disposables)
  }

  private fun refreshPaywallInfo() =
    getPaywallUseCase()
      .doOnError { error -> Timber.e(error, "Failed to acquire fresh paywall") }
      .toObservable()
      .firstElement()
      .map { paywall -> paywall.plans.any { it.isPurchased } }

  private fun requestPaywallRefresh() {
    paywallRefreshSubject.onNext(Unit)
  }
}
