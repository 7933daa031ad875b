/*
 * Drives the login, magic-link login and registration flows and publishes their outcomes through
 * LiveData fields. A successful registration calls login, and each successful login calls
 * refreshUserSession, which restores subscriptions, reports accepted legal documents, refreshes
 * the session and decides on the paywall. All subscriptions share one CompositeDisposable that
 * onCleared clears, which stops pending work.
 */
package uk.co.valroro.domain.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.Sentry
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.apache.commons.text.StringEscapeUtils
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.configuration.domain.clearCacheAndUpdate
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.feature.paywall.domain.invoke
import uk.co.valroro.feature.policy.data.ReportLegalDocuments
import uk.co.valroro.feature.policy.ui.AcceptedAgreement
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.billingclient.RxBillingErrorExt

@HiltViewModel
class RegisterViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val getPaywall: GetPaywall,
    private val isPremiumApp: IsPremiumApp,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val reportLegalDocuments: ReportLegalDocuments,
    private val getConfiguration: GetConfiguration,
    private val appEvents: AppEvents,
) : ViewModel() {

    /**
     * Supplies newPolicyId and uuids to register2 and is passed whole to reportLegalDocuments
     * during session refresh.
     */
    private val acceptedAgreement = AcceptedAgreement(savedStateHandle)

    private val disposables = CompositeDisposable()

    val configurationLiveData = MutableLiveData<Configuration>()
    val accountLiveData = MutableLiveData<Account>()
    val registerErrorLiveData = MutableLiveData<RegisterError>()
    val errorLiveData = MutableLiveData<Throwable>()
    val authenticatedLiveData = MutableLiveData<OnUserAuthenticated>()
    val sessionLiveData = MutableLiveData<Throwable>()
    val registerSuccessLiveData = MutableLiveData<Account>()

    init {
        // take(1) with firstOrError posts only the first configuration; if the stream fails or
        // completes empty, the error is only logged and configurationLiveData stays unset.
        getConfiguration()
            .take(1)
            .firstOrError()
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { configurationLiveData.value = it }
            ).addTo(disposables)
    }

    /**
     * Resolves to showPaywall = true only when the app is premium and the paywall Single succeeds.
     * A non-premium app, or a ViewModel no longer reachable through the weak reference, gives
     * false, and a paywall failure propagates as an error.
     */
    private fun checkIfAppPremium(): Single<OnUserAuthenticated> {
        // Avoid dead reference
        val viewModel = WeakReference(this)

        return isPremiumApp().flatMap { isAppPremium ->
            if (isAppPremium)
                viewModel.get()?.getPaywall()?.asSingle()?.map { OnUserAuthenticated(showPaywall = true) }
                    ?: Single.just(OnUserAuthenticated(showPaywall = false))
            else
                Single.just(OnUserAuthenticated(showPaywall = false))
        }.doOnDispose {
            // Drops the weak reference when the subscriber disposes.
            viewModel.clear()
        }
    }

    private fun logError(method: String, throwable: Throwable) {
        // For "register()" this gives "uk.co.valroro.domain.register.RegisterViewModel#register()"
        // as the Timber message; Sentry gets only the throwable.
        val message = "${RegisterViewModel::class.java.canonicalName}#$method"
        Timber.e(throwable, message)
        Sentry.captureException(throwable)
    }

    fun login(email: String, password: String) {
        val escapedEmail = StringEscapeUtils.escapeJava(email)
        // The email is recorded with appEvents before the session refresh starts; any failure goes
        // straight to errorLiveData.
        accountRepository.login(email = email, password = password)
            .doOnSuccess { appEvents.setUserEmail(email) }
            .subscribeBy(
                onSuccess = { refreshUserSession() },
                onError = { errorLiveData.value = it }
            )
            .addTo(disposables)
    }

    fun loginWithMagicLink(code: String) {
        // Follows the same path as login but logs a magic-link registration event instead of
        // setting the email.
        accountRepository.magicLogin(code)
            .doOnSuccess { appEvents.logRegistration("fb_mobile_magic_link_registration") }
            .subscribeBy(
                onSuccess = { refreshUserSession() },
                onError = { errorLiveData.value = it }
            )
            .addTo(disposables)
    }

    fun refreshUserSession() {
        // Avoid dead reference
        val viewModel = WeakReference(this)

        // Restore owned subscriptions, ignoring billing errors
        val acknowledgePurchases =
            with(RxBillingErrorExt) {
                // Billing errors are swallowed so they don't block sign-in; other failures still
                // end in onError.
                restoreOwnedSubscriptions()
                    .ignoreRxBillingError()
            }

        // Then report the accepted legal documents
        val reportLegalDocuments = this.reportLegalDocuments(acceptedAgreement)

        // The steps run strictly in order: subscriptions, legal documents, session refresh,
        // premium check. clearCacheAndUpdate runs only after all of them succeed.
        val authenticated = acknowledgePurchases
            .andThen(reportLegalDocuments)
            .andThen(
                accountRepository.refreshSession()
                    .flatMap {
                        viewModel.get()?.checkIfAppPremium()
                            ?: Single.just(OnUserAuthenticated(showPaywall = false))
                    }
            )
            .doOnSuccess { getConfiguration.clearCacheAndUpdate() }
            .doOnDispose { viewModel.clear() }


        // LiveData is written only while the ViewModel is still reachable, and the reference is
        // cleared after either outcome.
        authenticated.subscribeBy(
            onSuccess = {
                viewModel.get()?.authenticatedLiveData?.value = it
                viewModel.clear()
            },
            onError = {
                viewModel.get()?.errorLiveData?.value = it
                viewModel.clear()
            }
        ).addTo(disposables)
    }

    /**
     * After logging completion, calls login with the same credentials, so registration continues
     * into the full session refresh.
     */
    fun register2(email: String, password: String) {
        accountRepository.register(
            email = email,
            password = password,
            acceptedPolicyId = acceptedAgreement.newPolicyId,
            uuids = acceptedAgreement.uuids,
        ).doOnSuccess {
            appEvents.logRegistration("fb_mobile_complete_registration")
        }.subscribeBy(
            onSuccess = { login(email, password) },
            onError = { throwable ->
                if (throwable is HttpException) {
                    // HTTP failures reach the UI through registerErrorLiveData; any other error is
                    // only logged and reported, with no LiveData update.
                    registerErrorLiveData.value = RegisterError(throwable)
                } else {
                    logError("register()", throwable)
                }
            }
        ).addTo(disposables)
    }

    override fun onCleared() {
        // Cancels every in-flight request started above.
        disposables.clear()
    }

    /**
     * Result of the sign-in flow, telling the observer whether to open the paywall.
     */
    data class OnUserAuthenticated(val showPaywall: Boolean)

}
