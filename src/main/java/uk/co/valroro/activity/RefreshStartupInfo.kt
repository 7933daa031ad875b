/*
 * Refreshes account and startup data each time the app process returns to the foreground. attach
 * resolves the singleton through a Hilt entry point and passes it to a() on the process lifecycle.
 * onStateChanged then acts only on ON_RESUME, and only when the login vault returns login data. In
 * that case it fetches the account, fetches startup info (whose success requests a paywall
 * refresh) and reports the current account id to Sentry. All subscriptions share one
 * CompositeDisposable, which is passed to e() at the start of each resume.
 */
package uk.co.valroro.activity

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.startup.domain.StartupRepository
import uk.co.valroro.feature.startup.domain.SubscriptionRepository
import uk.co.valroro.lib.auth.LoginDataVault

@Singleton
class RefreshStartupInfo @Inject constructor(
  private val loginDataVault   : LoginDataVault,
  private val accountRepository    : AccountRepository,
  private val startupRepository   : StartupRepository,
  private val subscriptionRepository : SubscriptionRepository

) : LifecycleEventObserver {
  private val disposables = CompositeDisposable()

  /**
   * Does nothing when there is no current account. Otherwise it builds a Sentry protocol User from
   * the account id.
   */
  private fun reportUserToSentry() {
    accountRepository.getCurrentAccount()?.let {
        account ->
      val sentryUser = io.sentry.protocol.User()
      sentryUser.n(account.id)
      Sentry.E(sentryUser)
    }
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_RESUME) {
      disposables.e()
      // Inside apply the receiver is the login data, but the three calls resolve to this class's
      // methods. Nothing is refreshed when getLoginData returns null.
      loginDataVault.getLoginData()?.apply {
        updateUserInfo()
        updateStartupInfo()
        reportUserToSentry()
      }
    }
  }

  private fun updateUserInfo() {
    // Only errors are handled, and a successful result is ignored. The subscription is kept in
    // disposables with the others.
    accountRepository.fetchAccount()
        .subscribeBy(
            onError = {Timber.f(it,"Failed fetch user")},
        ).addTo(disposables)
  }

  private fun updateStartupInfo() {
    // The startup info value itself is unused. On the main thread, success only triggers the
    // paywall refresh.
    startupRepository.getStartupInfo()
        .B(Schedulers.c())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = {Timber.f(it,"Failed fetch startup info")},
            onSuccess = {subscriptionRepository.requestPaywallRefresh()}
        ).addTo(disposables)
  }


  /** Gives access to the singleton instance from the application. */
  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface Dependencies {
    fun getRefreshStartupInfo(): RefreshStartupInfo
  }

  companion object  {
    /**
     * Reads the lazy value, so the entry point lookup happens here rather than when the Lazy is
     * created.
     */
    fun resolveDependencies(lazy: Lazy<Dependencies>): Dependencies = lazy.value
    fun attach(application: Application): RefreshStartupInfo {
      // With NONE mode there is no synchronization. The value is read right away on the calling
      // thread through resolveDependencies.
      val dependencies = resolveDependencies(lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(application, Dependencies::class.java)
      })
      // Returns the Hilt singleton, so every call to attach yields the same instance.
      val instance = dependencies.getRefreshStartupInfo()
      ProcessLifecycleOwner.get().lifecycle.a(instance)
      return instance
    }
  }
}
