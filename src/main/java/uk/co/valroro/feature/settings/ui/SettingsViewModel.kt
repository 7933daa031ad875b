/*
 * Feeds the settings screen through three LiveData streams, each holding a Result so the fragment
 * can act on success only. Construction at once starts a configuration load and a long-lived
 * account subscription. Both are added to one CompositeDisposable that onCleared empties. The
 * configuration merges the remote extended config with bundled URLs, and the account stream turns
 * each successful emission into a ViewState.
 */
package uk.co.valroro.feature.settings.ui

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Config
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.extended
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.invalidateCache
import uk.co.valroro.feature.paywall.domain.GetPaywall

@HiltViewModel
class SettingsViewModel @Inject constructor(
  private val getConfiguration: GetConfiguration,
  private val getBundledConfiguration: GetBundledConfiguration,
  private val application: Application,
  private val getPaywall: GetPaywall,
  private val manageSubscriptionUrl: ManageSubscriptionUrl,
  private val observeAccount: ObserveAccount
) : ViewModel() {

  private val disposables = CompositeDisposable()
  private val mutableConfigState = MutableLiveData<Result<Config>>()
  val configState: LiveData<Result<Config>> = mutableConfigState

  private val mutableAccountState = MutableLiveData<Result<ViewState>>()
  val accountState: LiveData<Result<ViewState>> = mutableAccountState

  private val mutablePaywallState = MutableLiveData<Result<SubscriptionState>>()
  val paywallState: LiveData<Result<SubscriptionState>> = mutablePaywallState

  init {
    // Both start as soon as the ViewModel is created, before any fragment observes, so the first
    // values may already be waiting.
    loadConfiguration()
    observeAccountState()
  }

  override fun onCleared() {
    super.onCleared()
    // Disposes every subscription, so nothing posts into the LiveData after the ViewModel is gone.
    disposables.clear()
  }

  /**
   * Takes only the first remote configuration and pairs it with the bundled one. notificationsUrl
   * keeps the remote value unless it is blank, in which case the bundled URL is used; every other
   * URL and allowedSocialBarFeatures always come from the bundle. A null configuration throws at
   * !!, and a remote stream that ends empty errors in firstOrError; both post a failure. Each call
   * adds a new subscription.
   */
  fun loadConfiguration() {
    disposables += Single.zip(
      getConfiguration().take(1).firstOrError(),
      getBundledConfiguration(),
      BiFunction { configuration: Configuration?, bundledConfiguration: BundledConfiguration ->
        configuration!!.extended.copy(
          notificationsUrl = configuration.extended.notificationsUrl.ifBlank {
            bundledConfiguration.notificationPreferencesUrl
          },
          privacyPolicyUrl = bundledConfiguration.privacyPolicyUrl,
          termsUrl = bundledConfiguration.termsUrl,
          paymentSupportUrl = bundledConfiguration.paymentHelpUrl,
          contactUrl = bundledConfiguration.contactUrl,
          deleteAccountUrl = bundledConfiguration.deleteAccountUrl,
          allowedSocialBarFeatures = bundledConfiguration.allowedSocialBarFeatures
        )
      }
    )
      .subscribeBy(
        onSuccess = { mutableConfigState.postValue(Result.success(it)) },
        onError = { error -> mutableConfigState.postValue(Result.failure(error)) }
      )
  }

  private fun observeAccountState() {
    // The cache is invalidated before subscribing, so this order must be kept.
    observeAccount.invalidateCache()
    disposables += observeAccount()
      .subscribeBy(
        onNext = {
          it.let {
            // Every emitted account posts the same all-true ViewState without reading the
            // account; only stream errors post a failure.
            mutableAccountState.postValue(
              Result.success(
                ViewState(
                  allowUserDataChange = true,
                  supportsSubscription = true,
                  supportsEmailNotification = true,
                  supportsTermsAndConditions = true,
                  supportsPrivacyPolicy = true
                )
              )
            )
          }
        },
        onError = {
          mutableAccountState.postValue(Result.failure(it))
        }
      )
  }

  /**
   * Visibility flags read by updateViewState; allowUserDataChange drives two rows.
   */
  data class ViewState(
    val allowUserDataChange: Boolean,
    val supportsSubscription: Boolean,
    val supportsEmailNotification: Boolean,
    val supportsTermsAndConditions: Boolean,
    val supportsPrivacyPolicy: Boolean
  )

  /**
   * Shape of paywallState values; title and summary caption the subscription category.
   */
  data class SubscriptionState(
    val isSubscribed: Boolean,
    val title: String,
    val summary: SpannableStringBuilder?
  )

  /**
   * Injected with the Application only; it declares no other members.
   */
  class ManageSubscriptionUrl
  @Inject constructor(private val application: Application)
}
