/*
 * Works out what the startup screen should show and publishes it through state as Loading, Error,
 * UnauthenticatedUser or AuthenticatedUser. load reads the stored token. Without one, it refreshes
 * the remote configuration and builds an unauthenticated state from the bundled and remote
 * configuration plus the launch intent's deep link. With one, it waits for the first account; if a
 * token is still stored, it refreshes configuration, restores any locked subscription purchase and
 * builds an authenticated state. setLaunchIntent must be called before load for deep link values
 * to reach the unauthenticated state, and all subscriptions share one CompositeDisposable that is
 * cleared with the ViewModel.
 */
package uk.co.valroro.feature.account.ui.startup

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.RestrictTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.invalidateCache
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.feature.purchase.domain.GetPaymentLock
import uk.co.valroro.feature.purchase.domain.PaymentLock
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock
import uk.co.valroro.feature.theme.ColorScheme
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.widget.getThemeFromContext

@HiltViewModel
class StartupViewModel @Inject constructor(
    @ServerUrl
    private val serverUrl: String,
    private val application: Application,
    private val observeAccount: ObserveAccount,
    private val isPremiumApp: IsPremiumApp,
    private val loginDataVault: LoginDataVault,
    private val localDataStorage: LocalDataStorage,
    private val pushNotificationDeepLink: PushNotificationDeepLink,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    private val getConfiguration: GetConfiguration,
    private val getBundledConfiguration: GetBundledConfiguration,
    private val upgradeStrategyFactory: UpgradeStrategy.Factory,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val getOnBoardingStateStatus: GetOnBoardingState,
    private val facebookSetup: FacebookSetup,
    private val getPaywall: GetPaywall,
    private val getPaymentLock: GetPaymentLock,
    private val removePaymentLock: RemovePaymentLock,
    private val getTermsPolicyState: GetTermsPolicyState
) : ViewModel() {

    private companion object {
        /**
         * Fourteen days; shouldRefreshConfiguration compares the time since the last recorded
         * deprecation warning against this.
         */
        val cacheDurationMillis: Long = TimeUnit.DAYS.toMillis(14)
    }

    /**
     * Stays null until setLaunchIntent; only createUnauthenticatedUser reads it, so with no intent
     * the deep link flag is false and the magic code is null.
     */
    private var launchIntent: Intent? = null
    private val disposables = CompositeDisposable()
    /**
     * Written only with postValue, so the Rx callbacks below may post from background threads such
     * as the io scheduler used for the token read.
     */
    private val mutableState = MutableLiveData<State>()

    val state: LiveData<State> = mutableState

    /**
     * Determines which SDK version the app is running against.
     * This variable is overwritten for tests in order to run both behaviours
     */
    @set:RestrictTo(RestrictTo.Scope.TESTS)
    var sdkVersionProvider: () -> Int = { Build.VERSION.SDK_INT }

    /**
     * Push notification arguments take priority; only when the push parser returns null is the
     * intent handed to the general factory, with the host of the server URL, or an empty host when
     * the URL has none.
     */
    fun resolveDeepLinkArguments(intent: Intent): DeepLinkArguments? {
        val pushNotificationDeepLinkArguments = pushNotificationDeepLink.parseArguments(intent)
        return if (pushNotificationDeepLinkArguments == null) {
            val uri = Uri.parse(serverUrl)

            deepLinkArgumentsFactory.fromIntent(intent, uri.host.orEmpty())
        } else {
            pushNotificationDeepLinkArguments
        }
    }

    fun clearLocalData() {
        // Stores the current time as the last deprecation warning time, which restarts the
        // fourteen day window checked by shouldRefreshConfiguration.
        localDataStorage.recordDeprecationWarningTime()
    }

    /**
     * Turns off automatic logging and data collection together; enableFacebook turns both back on.
     */
    fun disableFacebook() {
        facebookSetup.setAutoLogging(false)
        facebookSetup.setDataCollection(false)
    }

    fun enableFacebook() {
        facebookSetup.setAutoLogging(true)
        facebookSetup.setDataCollection(true)
    }

    fun shouldRefreshConfiguration(): Boolean {
        // True only when more than fourteen days have passed since the recorded time and the SDK
        // level is below Q (29). Example: recorded fifteen days ago on API 28 gives true; the same
        // on API 29, or ten days ago on API 28, gives false.
        return System.currentTimeMillis() - localDataStorage.getLastDeprecationWarningTime() > cacheDurationMillis &&
                sdkVersionProvider() < Build.VERSION_CODES.Q
    }

    override fun onCleared() {
        // Disposes every pending startup chain so none posts a state after the ViewModel is gone.
        disposables.clear()
    }

    fun setLaunchIntent(intent: Intent) {
        this.launchIntent = intent
    }

    fun load() {
        val authToken = loginDataVault.token

        // Without a token the account is not observed and the unauthenticated path starts at once.
        // With one, only the first account emission is used; if the stream errors or completes
        // empty, an Error state is posted whose retry calls load again.
        when (authToken == null) {
            true -> loadNext(null)
            else -> observeAccount()
                .take(1)
                .firstOrError()
                .subscribeBy(onError = { throwable ->
                    Timber.e(throwable, "Failed to loadUser()")
                    mutableState.postValue(State.Error(throwable) { load() })
                }, onSuccess = { loadNext(it) })
                .addTo(disposables)
        }
    }

    private fun loadNext(account: Account?) {
        // Default chain for the unauthenticated path; configuration refresh errors are swallowed,
        // so only loadUserState can fail it.
        var nextStep: Single<State> =
            refreshConfiguration()
                .andThen(loadUserState())

        when (account) {
            // No account means no token chain, so the Loading message is posted here before the
            // chain runs.
            null -> mutableState.postValue(State.Loading(application.getString(R.string.pb)))
            else -> {
                // With an account the token is read again; if it is now null the Maybe is empty,
                // no token Loading is posted, and switchIfEmpty falls back to the unauthenticated
                // chain.
                val restorePaidSubscription = getStoredAuthToken()
                    .doOnSuccess { token -> showLoadingForToken(token) }
                    .flatMap { token -> resolveAuthToken(token) }

                nextStep = restorePaidSubscription.switchIfEmpty(nextStep)
            }
        }

        nextStep.subscribeBy(onError = { throwable ->
            when (throwable) {


                else -> {
                    // Failures from either path become an Error state whose retry restarts from
                    // load, so the token and account are checked again.
                    mutableState.postValue(State.Error(throwable) { load() })
                    Timber.e(throwable, "Failed to refreshConfiguration()")
                }
            }
        }, onSuccess = { state -> mutableState.postValue(state) })
            .addTo(disposables)
    }

    private fun getStoredAuthToken(): Maybe<AuthenticationToken> {
        // A null token makes this Maybe complete empty instead of emitting, which is what lets
        // loadNext fall back; the read runs on the io scheduler.
        return Maybe.fromCallable<AuthenticationToken> { loginDataVault.token }
            .subscribeOn(Schedulers.io())
    }

    private fun showLoadingForToken(@Suppress("UNUSED_PARAMETER") token: AuthenticationToken) {

        // Posted only once a stored token has been found, before the configuration and
        // subscription work starts.
        mutableState.postValue(State.Loading(application.getString(R.string.qb)))
    }

    private fun resolveAuthToken(@Suppress("UNUSED_PARAMETER") token: AuthenticationToken): Maybe<State> {
        // Restore and lock removal run for a lock that getPaymentLock yields; the resulting
        // Completable is chained after the configuration refresh.
        val restoreSubscription =
            getPaymentLock.invoke().flatMapCompletable(::resolvePaymentLockCompletable)

        // Order: configuration is refreshed first, then any locked purchase is restored, then the
        // authenticated state is built; a failure in the restore stops the chain and surfaces as
        // an Error state.
        return refreshConfiguration()
            .andThen(restoreSubscription)
            .andThen(authenticatedUserState())
            .toMaybe()
    }

    private fun resolvePaymentLockCompletable(paymentLock: PaymentLock): Completable {
        // The lock is removed only after restoring owned subscriptions completes, so a failed
        // restore leaves the lock in place.
        return restoreOwnedSubscriptions()
            .andThen(removePaymentLock.invoke())
    }

    private fun authenticatedUserState(): Single<State> {
        // zip waits for all four sources and fails as soon as any one fails; the combined values
        // are held in a SessionContext.
        return Single.zip(
            isPremiumApp(),
            upgradeStrategyFactory.loadStrategy(),
            getOnBoardingStateStatus(),
            getTermsPolicyState.getState(LegalType.BOTH)
        ) { signedIn, upgradeStrategy, onBoardingState, termsState ->
            SessionContext(signedIn, upgradeStrategy, onBoardingState, termsState)
        }.flatMap {
            // When isPremiumApp yields true, the paywall is fetched with its cache invalidated and
            // billing errors mapped, and showPaywall is true only if no plan has been purchased.
            if (it.signedIn) {
                getPaywall.invalidateCache()
                    .mapBillingErrors()
                    .map { paywall ->
                        State.AuthenticatedUser(
                            paywall.hasPurchasedPlan.not(), it.onBoardingState,
                            it.upgradeType,
                            it.termsPolicyState
                        )
                    }
            } else {
                // Otherwise no paywall is fetched and showPaywall is always false.
                Single.just<State>(
                    State.AuthenticatedUser(
                        false,
                        it.onBoardingState,
                        it.upgradeType,
                        it.termsPolicyState
                    )
                )
            }
        }
    }

    /**
     * Uses only the first configuration; any error, including an empty stream, is logged then
     * swallowed, so startup continues with whatever colors are already in place.
     */
    private fun refreshConfiguration(): Completable = getConfiguration()
        .take(1)
        .firstOrError()
        .doOnSuccess(::applyConfiguration)
        .doOnError(::logConfigurationError)
        .ignoreElement()
        .onErrorComplete()

    /**
     * Applies the configured colors both to the application's theme and to ColorScheme's raw
     * colors.
     */
    private fun applyConfiguration(configuration: Configuration) {
        val theme = application.getThemeFromContext()
        theme.applyColorOverrides(configuration.colors)
        ColorScheme.addRawColors(configuration.colors)
    }

    private fun logConfigurationError(error: Throwable) {
        Timber.e(error, "Failed to load app configuration")
    }

    private fun loadUserState(): Single<State> = getBundledConfiguration().flatMap(::resolveBundledConfiguration)

    /**
     * Unlike refreshConfiguration, a configuration failure here is not swallowed and reaches the
     * Error state in loadNext.
     */
    private fun resolveBundledConfiguration(configuration: BundledConfiguration): Single<State> {
        return getConfiguration()
            .take(1)
            .firstOrError()
            .flatMap { result: Configuration ->
                upgradeStrategyFactory.loadStrategy()
                    .map { upgradeStrategy ->
                        createUnauthenticatedUser(configuration, result, upgradeStrategy)
                    }
            }
    }

    private fun createUnauthenticatedUser(
        configuration: BundledConfiguration,
        result: Configuration,
        upgradeStrategy: UpgradeStrategy
    ): State.UnauthenticatedUser {
        val args = launchIntent?.let(::resolveDeepLinkArguments)
        // True only when the launch intent resolves to LOGIN_PASSWORD arguments; a missing intent
        // or any other type gives false.
        val magicLoginArgument = args?.type == DeepLinkRequestType.LOGIN_PASSWORD
        val magicLoginParams = getUrlFragment(launchIntent)

        // hasLegalUrl is true only when the onboarding section exists and its URL is not blank.
        return State.UnauthenticatedUser(
            onBoardingVideoUrl = configuration.onBoardingVideoUrl,
            magicCode = magicLoginParams,
            useMagicLink = result.loginUsingMagicLinks,
            forceLoginPassword = magicLoginArgument,
            hasLegalUrl = result.onboarding?.url.isNullOrBlank().not(),
            upgradeStrategy
        )
    }

    /**
     * @param intent Deep link intent used to launch this activity.
     * @return The part of the intent's data URI after the first "#", or null if there is none.
     */
    private fun getUrlFragment(intent: Intent?): String? {
        intent ?: return null

        return intent.data?.let { uri ->
            val uriString = uri.toString()
            // Everything after the first '#' is kept, including later '#' characters: for
            // .../login#abc#def the result is abc#def.
            if (uriString.contains("#"))
                uriString.substring(uriString.indexOf("#") + 1)
            else null
        }
    }

    /**
     * Holds the four zipped values; signedIn is the result of isPremiumApp.
     */
    class SessionContext(
        val signedIn: Boolean,
        val upgradeType: UpgradeStrategy,
        val onBoardingState: OnBoardingState,
        val termsPolicyState: TermsPolicyState
    )

    sealed class State {
        data class UnauthenticatedUser(
            val onBoardingVideoUrl: String? = null,
            val magicCode: String? = null,
            val useMagicLink: Boolean = false,
            val forceLoginPassword: Boolean = false,
            val hasLegalUrl: Boolean = false,
            val upgradeStrategy: UpgradeStrategy = UpgradeStrategy.None
        ) : State()

        data class AuthenticatedUser(
            val showPaywall: Boolean = false,
            val onBoardingState: OnBoardingState = OnBoardingState(),
            val upgradeStrategy: UpgradeStrategy = UpgradeStrategy.None,
            val termsPolicyState: TermsPolicyState = TermsPolicyState.NoLegalInfo,
        ) : State()

        data class Loading(val message: String) : State()
        /**
         * retryAction defaults to null, but every Error posted by this ViewModel carries a retry
         * that calls load.
         */
        data class Error(val throwable: Throwable, val retryAction: (() -> Unit)? = null) : State()
    }

}
