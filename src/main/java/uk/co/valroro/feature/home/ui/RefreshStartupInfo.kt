/*
 * Refreshes signed-in state whenever an observed lifecycle resumes. It reloads the account,
 * requests a subscription refresh, tags Sentry with the current account id and reschedules event
 * alarms. It is a singleton, so one disposable set is shared by every lifecycle it observes, and
 * each ON_RESUME cancels the previous round before starting a new one. Code that is not injected
 * gets the instance through the Dependencies entry point.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.Sentry
import io.sentry.protocol.User
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms
import uk.co.valroro.lib.auth.LoginDataVault

@Singleton
class RefreshStartupInfo @Inject constructor(
    private val loginDataVault: LoginDataVault,
    private val accountRepository: AccountRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val rescheduleEventAlarms: RescheduleEventAlarms
) : LifecycleEventObserver {

    private val disposables = CompositeDisposable()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Clearing happens before the token check, so even a resume without a token
                // cancels work started by an earlier resume.
                disposables.clear()
                if (null == loginDataVault.token) {
                    return
                }
                disposables += accountRepository.loadAccount()
                    .subscribeBy(onError = { Timber.e(it) })

                subscriptionRepository.requestRefresh()

                // This is read right after the load starts, without waiting for it, so Sentry gets
                // the id of whatever account currentAccount returns at this moment; a null result
                // sets nothing.
                accountRepository.currentAccount?.let { account ->
                    User().apply { id = account.id }
                        .also { Sentry.setUser(it) }
                }

                // Errors are only logged, and completion does nothing.
                disposables += rescheduleEventAlarms.reschedule().subscribeBy({ Timber.e(it) }, { })
            }
            else -> {}
        }
    }

    companion object

    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface Dependencies {
        fun refreshStartupInfo(): RefreshStartupInfo
    }

}
