/*
 * Works out which startup screen to show and publishes it as a State through LiveData. load()
 * checks for a stored login token and, when there is one, loads the user, falling back to the
 * cached user if that fails. loadNext then builds one Rx chain: it fetches startup info and remote
 * configuration, restores owned subscriptions under a payment lock, and picks home or paywall, or
 * else builds the login state from bundled and remote configuration. pendingIntent is read only
 * while that login state is built, so setIntent must come before then for a deep link to count.
 * Every subscription goes into one CompositeDisposable, which onCleared clears.
 */
package uk.co.valroro.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.VisibleForTesting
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
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.getPaywallSingle
import uk.co.valroro.feature.purchase.domain.GetPaymentLock
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock
import uk.co.valroro.feature.startup.domain.StartupRepository
import uk.co.valroro.feature.startup.domain.UpgradeStrategy
import uk.co.valroro.feature.theme.ColorScheme
import uk.co.valroro.gcm.PushNotificationDeepLink
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.widget.themeProvider

@HiltViewModel
class StartupViewModel
  @Inject
  constructor(
    private val accountRepository: AccountRepository,
    private val getPaywall: GetPaywall,
    private val startupRepository: StartupRepository,
    private val isPremiumApp: IsPremiumApp,
    private val loginDataVault: LoginDataVault,
    private val application: Application,
    private val localDataStorage: LocalDataStorage,
    private val pushNotificationDeepLink: PushNotificationDeepLink,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    private val serverUrl: String,
    private val getConfiguration: GetConfiguration,
    private val getBundledConfiguration: GetBundledConfiguration,
    private val upgradeStrategyFactory: UpgradeStrategy.Factory,
    private val getPaymentLock: GetPaymentLock,
    private val removePaymentLock: RemovePaymentLock,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
  ) : ViewModel() {
    // Holds every subscription made by load and loadNext, so clearing it stops pending work from
    // posting later states.
    private val disposables = CompositeDisposable()

    // Set by setIntent and read only inside unauthenticatedUserState.
    private var pendingIntent: Intent? = null

    // Written with postValue throughout, because Rx callbacks may run on io threads.
    private val stateData = MutableLiveData<State>()
    val state: LiveData<State> = stateData

    // Replaceable source of the API level, so needsLegacyRefresh can be tested on any SDK value.
    @VisibleForTesting
    var currentSdkInt: () -> Int = { Build.VERSION.SDK_INT }

    // A premium app asks for the paywall and goes to home only for a carrier subscription,
    // otherwise to the paywall. A non-premium app always goes home, and both carry the upgrade
    // strategy.
    @VisibleForTesting
    fun authenticatedUserState(): Single<State.AuthenticatedUser> =
      isPremiumApp()
        .flatMap { isPremium ->
          upgradeStrategyFactory.create()
            .flatMap { upgradeType ->
              if (isPremium) {
                getPaywall.getPaywallSingle().map { paywall ->
                  if (paywall.carrierSubscription) {
                    State.AuthenticatedUser.OpenHome(upgradeType) as State.AuthenticatedUser
                  } else {
                    State.AuthenticatedUser.OpenPaywall(upgradeType)
                  }
                }
              } else {
                Single.just(State.AuthenticatedUser.OpenHome(upgradeType) as State.AuthenticatedUser)
              }
            }
        }
        .subscribeOn(Schedulers.io())

    // Takes only the first configuration emission and applies its theme to both the theme provider
    // and ColorScheme. A failure, or a source that ends empty (firstOrError turns that into an
    // error), is logged and completed, so startup goes on with the current theme.
    @VisibleForTesting
    fun fetchAppConfiguration(): Completable =
      getConfiguration()
        .take(1)
        .firstOrError()
        .doOnSuccess { configuration ->
          application.themeProvider.updateColorScheme(configuration.theme)
          ColorScheme.updateColorScheme(configuration.theme)
        }
        .doOnError { error ->
          Timber.e(error)
        }
        .ignoreElement()
        .onErrorComplete()

    // Completes empty when the vault returns null, which sends loadNext to switchIfEmpty and the
    // unauthenticated state.
    @VisibleForTesting
    fun loginTokenMaybe(): Maybe<AuthenticationToken> =
      Maybe.fromCallable { loginDataVault.read() }
        .subscribeOn(Schedulers.io())

    // The vault is read when this method is called, not on subscribe. With no token it completes
    // without fetching, and fetch errors are logged and swallowed.
    @VisibleForTesting
    fun fetchStartup(): Completable =
      loginDataVault.read()?.let {
        startupRepository.getStartupInfo()
          .doOnError { throwable -> Timber.e(throwable) }
          .ignoreElement()
          .onErrorComplete()
      } ?: Completable.complete()

    // Startup info runs first, then configuration, and a failure in either does not stop the
    // chain.
    private fun startupAndConfiguration() = fetchStartup().andThen(fetchAppConfiguration())

    // Below API 29, true once the last stored warning time is older than the expiry period.
    @VisibleForTesting
    fun needsLegacyRefresh(): Boolean {
      // Example: the expiry is 1,209,600,000 ms. A warning stored 15 days ago counts as expired,
      // so API 28 returns true while API 29 and above return false.
      val cacheExpired = System.currentTimeMillis() - localDataStorage.lastDeprecationWarningTime > cacheExpiryMillis
      return currentSdkInt() < 29 && cacheExpired
    }

    // Unlike fetchAppConfiguration, errors here are not swallowed and reach loadNext's Error
    // state.
    @VisibleForTesting
    fun unauthenticatedUserState(): Single<State.UnauthenticatedUser> =
      getBundledConfiguration()
        .flatMap { bundleConfiguration ->
          getConfiguration()
            .take(1)
            .firstOrError()
            .flatMap { configuration ->
              upgradeStrategyFactory.create()
                .map { upgradeType ->
                  val pendingArgs = pendingIntent?.let { intent -> resolveDeepLink(intent) }
                  // False when there is no pending intent or it resolves to any other request
                  // type.
                  val forceLoginPassword = pendingArgs?.requestType == DeepLinkRequestType.LOGIN_PASSWORD
                  // hasLegalUrl is false when the policy or its url is null or blank.
                  State.UnauthenticatedUser(
                    onBoardingVideoUrl = bundleConfiguration.onBoardingVideoUrl,
                    useMagicLink = configuration.useMagicLink,
                    forceLoginPassword = forceLoginPassword,
                    hasLegalUrl = !configuration.policy?.url.isNullOrBlank(),
                    upgradeStrategy = upgradeType,
                  )
                }
            }
        }

    fun setIntent(intent: Intent) {
      pendingIntent = intent
    }

    // With no token it goes straight to the unauthenticated path. When loadUser fails it uses
    // cachedUser(), which may itself be null and so also leads to the unauthenticated path.
    fun load() {
      if (loginDataVault.read() == null) {
        loadNext(null)
      } else {
        accountRepository.loadUser()
          .subscribeBy(
            onError = { error ->
              Timber.e(error, "Failed to loadUser()")
              loadNext(cachedUser = accountRepository.cachedUser())
            },
            onSuccess = ::loadNext,
          ).addTo(disposables)
      }
    }

    // Nothing runs until the subscribe below. With a null user the first loading message is posted
    // and only the login state is built. Otherwise the second message is posted only once a token
    // is found, and an empty token falls back to the login chain, which runs
    // startupAndConfiguration again.
    private fun loadNext(cachedUser: Account?) {
      val result = startupAndConfiguration().andThen(unauthenticatedUserState())
        .let { unauthenticatedState ->
          if (cachedUser == null) {
            stateData.postValue(State.Loading(application.getString(R.string.l7)))
            unauthenticatedState
          } else {
            loginTokenMaybe()
              .doOnSuccess {
                stateData.postValue(State.Loading(application.getString(R.string.m7)))
              }
              .flatMap<State> { token ->
                val restoreSubscriptions =
                  getPaymentLock()
                    .flatMapCompletable { restoreOwnedSubscriptions().andThen(removePaymentLock()) }
                startupAndConfiguration()
                  .andThen(restoreSubscriptions)
                  .andThen(authenticatedUserState())
                  .toMaybe()
              }
              .switchIfEmpty(unauthenticatedState)
          }
        }

      // Any error in the chain becomes an Error state whose retry reruns the whole load(), and
      // success posts the chosen state.
      result.subscribeBy(
        onError = { error ->
          stateData.postValue(
            State.Error(
              throwable = error,
              retryAction = { load() },
            ),
          )
          Timber.e(error, "Failed to refreshConfiguration()")
        },
        onSuccess = { state ->
          stateData.postValue(state)
        },
      ).addTo(disposables)
    }

    // Push-notification arguments take priority. Otherwise the factory reads the intent against
    // the host of serverUrl, or against an empty host when the Uri has none.
    fun resolveDeepLink(intent: Intent): DeepLinkArguments {
      return pushNotificationDeepLink.getArguments(intent)
        ?: deepLinkArgumentsFactory.create(
          intent,
          Uri.parse(serverUrl).host.orEmpty(),
        )
    }

    // Resets the stored warning time, which restarts the 14-day window checked by
    // needsLegacyRefresh.
    fun clearCache() {
      localDataStorage.updateDeprecationWarningTime()
    }

    override fun onCleared() {
      disposables.clear()
    }

    sealed class State {
      data class Loading(val message: String) : State()

      data class UnauthenticatedUser(
        val onBoardingVideoUrl: String?,
        val useMagicLink: Boolean,
        val forceLoginPassword: Boolean,
        val hasLegalUrl: Boolean,
        val upgradeStrategy: UpgradeStrategy,
      ) : State()

      sealed class AuthenticatedUser : State() {
        data class OpenHome(val upgradeStrategy: UpgradeStrategy) : AuthenticatedUser()

        data class OpenPaywall(val upgradeStrategy: UpgradeStrategy) : AuthenticatedUser()
      }

      /**
       * loadNext always sets retryAction to call load() again.
       */
      data class Error(
        val throwable: Throwable,
        val retryAction: (() -> Unit)?,
      ) : State()
    }

    companion object {
      /**
       * 14 days, the expiry used by needsLegacyRefresh.
       */
      private val cacheExpiryMillis = TimeUnit.DAYS.toMillis(14)
    }
  }
