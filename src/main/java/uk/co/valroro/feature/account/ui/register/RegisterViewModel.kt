/*
 * Drives the account register and login screen and reports every outcome through LiveData. At
 * construction it reads the configuration once and picks which form to show. The login, password
 * registration and magic link entry points all end in restoreAndRegister on success. That method
 * restores subscriptions, reports the accepted agreement, loads the account and registers for
 * cloud messaging, then invalidates the configuration cache and posts true to registeredLiveData.
 * Every subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.io.StringWriter
import java.io.UncheckedIOException
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.apache.commons.text.StringEscapeUtils
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.feature.account.data.policy.ReportLegalDocuments
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.gcm.GcmManager
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.invalidateCache
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.billingclient.RxBillingErrorExt

/**
 * Results are published with postValue, which can be called from any thread, because the Rx
 * callbacks here are not moved to the main thread.
 */
@HiltViewModel
internal class RegisterViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val reportLegalDocuments: ReportLegalDocuments,
    private val getConfiguration: GetConfiguration,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val appEvents: AppEvents,
    private val gcmManager: GcmManager
) : ViewModel() {

    /**
     * The form the screen shows. Login with onlyLogin true is chosen when registration must not be
     * offered, and SSOSaml carries the embed URL and an optional button label from the
     * configuration.
     */
    sealed interface FormMode {
        object Register : FormMode
        data class Login(val onlyLogin: Boolean) : FormMode
        object SSOOidc : FormMode
        data class SSOSaml(val url: String, val buttonLabel: String?) : FormMode
    }

    /**
     * Read from saved state once, at construction. Its termsAndConditions and privacyPolicy
     * versions are sent by registerWithPassword, and restoreAndRegister reports it.
     */
    private val acceptedAgreement = AcceptedAgreement.fromSavedState(savedStateHandle)
    private val disposables = CompositeDisposable()
    private var loginShown = false

    private val formModeLiveData = MutableLiveData<FormMode>()
    private val accountLiveData = MutableLiveData<Account>()
    private val registerErrorLiveData = MutableLiveData<RegisterError>()
    private val errorLiveData = MutableLiveData<Throwable>()
    private val cloudMessagingErrorLiveData = MutableLiveData<Throwable>()
    private val registeredLiveData = MutableLiveData<Boolean>()
    private val badgeCountLiveData = MutableLiveData<Int>()

    /**
     * Only the first configuration emission is used. An error is only logged, so formModeLiveData
     * then stays without a value.
     */
    init {
        getConfiguration()
            .take(1).firstOrError()
            .map { config ->
                val samlEmbedUrl = config.samlEmbedUrl
                // Branch order decides priority. For example, OpenID Connect configured plus a
                // SAML URL gives SSOOidc. With FORCE_LOGIN_PASSWORD true, every SSO and register
                // branch is skipped and the result is Login(onlyLogin = true). Invitation-only
                // with no SSO gives the same result.
                when {
                    config.isOpenIdConnectConfigured && !isForceLoginPassword() -> FormMode.SSOOidc
                    samlEmbedUrl != null && !isForceLoginPassword() -> FormMode.SSOSaml(
                        samlEmbedUrl,
                        config.saml.buttonLabel
                    )
                    !config.registrationInvitationOnly && !isForceLoginPassword() -> when {
                        isLoginRequested() -> FormMode.Login(onlyLogin = false)
                        else -> FormMode.Register
                    }
                    else -> FormMode.Login(onlyLogin = true)
                }
            }
            .subscribeBy(
                onSuccess = formModeLiveData::postValue,
                onError = { Timber.e(it) }
            ).addTo(disposables)
    }

    /**
     * A missing key counts as false.
     */
    private fun isForceLoginPassword(): Boolean = savedStateHandle.get<Boolean>("FORCE_LOGIN_PASSWORD") ?: false
    /**
     * setShowsLogin writes this key too, so its value survives saved state restoration.
     */
    fun isLoginRequested(): Boolean = savedStateHandle.get<Boolean>("EXTRA_SHOWS_LOGIN") ?: false

    /**
     * These getters hand out the MutableLiveData objects themselves, so callers can also set
     * values on them.
     */
    fun getCloudMessagingError(): MutableLiveData<Throwable> = cloudMessagingErrorLiveData

    fun getError(): MutableLiveData<Throwable> = errorLiveData

    fun getFormMode(): MutableLiveData<FormMode> = formModeLiveData

    fun getRegistered(): MutableLiveData<Boolean> = registeredLiveData

    fun getRegisterError(): MutableLiveData<RegisterError> = registerErrorLiveData

    fun getAccount(): MutableLiveData<Account> = accountLiveData

    fun getBadgeCount(): MutableLiveData<Int> = badgeCountLiveData

    /**
     * registerWithPassword also calls this after a successful registration. An error goes to
     * errorLiveData and restoreAndRegister is skipped.
     */
    fun registerWithEmail(email: String, password: String) {
        // The email and password are sent as entered, and setUserID gets the same email.
        accountRepository.login(email, password)
            .doOnSuccess { appEvents.setUserID(email) }
            .subscribeBy(
                onSuccess = { restoreAndRegister() },
                onError = { errorLiveData.postValue(it) }
            )
            .addTo(disposables)
    }

    // Runs the string through the StringEscapeUtils translator, one code point at a time
    private fun String.translated(): String {
        val translator = StringEscapeUtils.ESCAPE_JAVA
        try {
            val writer = StringWriter(length * 2)
            var index = 0
            while (index < length) {
                val consumed = translator.translate(this, index, writer)
                if (consumed == 0) {
                    val current = this[index]
                    writer.write(current.code)
                    val next = index + 1
                    if (Character.isHighSurrogate(current) && next < length) {
                        val low = this[next]
                        if (Character.isLowSurrogate(low)) {
                            writer.write(low.code)
                            index += 2
                            continue
                        }
                    }
                    index = next
                    continue
                }
                for (step in 0 until consumed) {
                    index += Character.charCount(Character.codePointAt(this, index))
                }
            }
            return writer.toString()
        } catch (e: IOException) {
            throw UncheckedIOException(e)
        }
    }

    /**
     * The code is exchanged for an AuthenticationToken. On success the registration event is
     * logged and the same restoreAndRegister tail runs as for email login.
     */
    fun registerWithCode(code: String) {
        accountRepository.loginWithMagicLink(code)
            .doOnSuccess { trackMagicLinkRegistration(it) }
            .subscribeBy(
                onSuccess = { restoreAndRegister() },
                onError = { errorLiveData.postValue(it) }
            )
            .addTo(disposables)
    }

    private fun trackMagicLinkRegistration(token: AuthenticationToken) {
        appEvents.logEvent("fb_mobile_magic_link_registration")
    }

    /**
     * Posts only if the ViewModel is still reachable, then clears the reference so later calls
     * post nothing.
     */
    private fun postRegisteredAndClear(weakReference: WeakReference<RegisterViewModel>) {
        weakReference.get()?.registeredLiveData?.postValue(true)
        weakReference.clear()
    }

    /**
     * The callbacks reach the ViewModel only through the weak reference, which is cleared on
     * dispose, on error and on completion.
     */
    fun restoreAndRegister() {
        val weakReference = WeakReference(this)
        // Each andThen starts only after the step before it completes. An error in any step skips
        // the rest and reaches onError.
        val accountAfterRestore = with(RxBillingErrorExt) { restoreOwnedSubscriptions().resumeOnBillingError() }
            .andThen(reportLegalDocuments.reportAgreement(acceptedAgreement))
            .andThen(accountRepository.loadAccount())
        // ignoreElement drops the loaded Account, so only whether the load succeeds matters. After
        // the cloud messaging step completes, the configuration cache is invalidated.
        accountAfterRestore
            .ignoreElement()
            .andThen(
                Completable.create { emitter ->
                    gcmManager.register(object : GcmManager.GcmManagerListener {
                        override fun onSuccess() {
                            emitter.onComplete()
                        }

                        // A cloud messaging failure does not fail registration. A non-null error
                        // is posted to its own LiveData, and the emitter still completes, so the
                        // chain goes on to invalidate the cache and post registered.
                        override fun onError(error: Throwable?) {
                            error?.let {
                                cloudMessagingErrorLiveData.postValue(it)
                            }
                            emitter.onComplete()
                        }
                    })
                }
            )
            .doOnComplete { getConfiguration.invalidateCache() }
            .doOnDispose { weakReference.clear() }
            .subscribeBy(
                onError = { error ->
                    weakReference.get()?.errorLiveData?.postValue(error)
                    weakReference.clear()
                },
                onComplete = { postRegisteredAndClear(weakReference) }
            )
            .addTo(disposables)
    }

    /**
     * A successful registration then logs in with the same credentials. HTTP errors become
     * RegisterError. Other errors are logged and posted as a general error.
     */
    fun registerWithPassword(email: String, password: String) {
        // On success the password flow continues into registerWithEmail with the same credentials.
        accountRepository.register(
            email = email,
            password = password,
            tc_version = acceptedAgreement.termsAndConditions,
            pp_version = acceptedAgreement.privacyPolicy
        )
            .doOnSuccess { appEvents.logEvent("fb_mobile_complete_registration") }
            .subscribeBy(
                onSuccess = { registerWithEmail(email, password) },
                onError = { error ->
                    if (error is HttpException) {
                        // HTTP failures go to registerErrorLiveData, separately from
                        // errorLiveData, so the screen can handle them apart from other failures.
                        registerErrorLiveData.postValue(RegisterError.fromHttpException(error))
                    } else {
                        Timber.e(error, "failed to register")
                        errorLiveData.postValue(error)
                    }
                }
            ).addTo(disposables)
    }

    @VisibleForTesting
    public override fun onCleared() {
        // Disposing stops any pending chain, and in restoreAndRegister that also clears the weak
        // reference.
        disposables.dispose()
    }

    fun setShowsLogin(shows: Boolean) {
        loginShown = shows
        savedStateHandle.set("EXTRA_SHOWS_LOGIN", shows)
        // Uses the value setter, not postValue, so this must be called on the main thread. It sets
        // Login(onlyLogin = false) whatever the value of shows.
        formModeLiveData.value = FormMode.Login(onlyLogin = false)
    }
}
