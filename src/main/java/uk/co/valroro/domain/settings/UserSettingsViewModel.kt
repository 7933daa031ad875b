/*
 * Backs a settings screen with three LiveData streams, each holding a Result so that failures
 * reach observers too. At construction it zips the first remote configuration with the bundled one
 * into a ViewState. Only if subscriptions are supported does it then load the paywall and derive a
 * SubscriptionState. Alongside this it observes the account. Every Rx subscription goes into one
 * CompositeDisposable, which is cleared in onCleared. The nested ManageSubscriptionUrl builds the
 * styled, clickable text used as the subscription summary.
 */
package uk.co.valroro.domain.settings

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.clearCache
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.toSingle
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R

class UserSettingsViewModel(
    private val getConfiguration: GetConfiguration,
    private val getBundledConfiguration: GetBundledConfiguration,
    private val application: Application,
    private val getPaywall: GetPaywall,
    private val manageSubscriptionUrl: ManageSubscriptionUrl,
    private val observeAccount: ObserveAccount
) : ViewModel() {

    /**
     * Holds the subscriptions from loadState, loadSubscriptionState and reloadUser, so that
     * onCleared can stop all of them at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Written only from loadSubscriptionState, so it keeps no value at all when the bundled
     * configuration disables subscriptions.
     */
    private val subscriptionStateData = MutableLiveData<Result<SubscriptionState>>()
    val subscriptionState: LiveData<Result<SubscriptionState>> = subscriptionStateData

    private val viewStateData = MutableLiveData<Result<ViewState>>()
    val viewState: LiveData<Result<ViewState>> = viewStateData

    private val accountData = MutableLiveData<Result<Account>>()
    val account: LiveData<Result<Account>> = accountData

    /**
     * Both loads start here and run independently; the account stream does not wait for the
     * configuration.
     */
    init {
        loadState()
        reloadUser()
    }

    private fun loadState() {
        // A failure from either configuration source ends up here as a failed ViewState, and
        // subscription state is then never loaded.
        refreshConfiguration().subscribeBy(
            onError = { error ->
                viewStateData.value = Result.failure(error)
                Timber.e(error, "loadUser()")
            },
            onSuccess = { viewState ->
                if (viewState.supportsSubscription) {
                    // Runs only after the configuration has resolved, because whether
                    // subscriptions apply comes from the bundled configuration.
                    loadSubscriptionState()
                }
                val currentState = viewStateData.value?.getOrNull()
                if (currentState != viewState) {
                    // ViewState is a data class, so this compares field by field. A null or failed
                    // current value gives null from getOrNull, so on the first load the state is
                    // always posted.
                    viewStateData.value = Result.success(viewState)
                }
            }
        ).addTo(disposables)
    }

    private fun loadSubscriptionState() {
        // The paywall result is mapped straight to a SubscriptionState, so a failure from either
        // step reaches the same onError.
        getPaywall.toSingle()
            .map { paywall -> computeSubscriptionState(paywall) }
            .subscribeBy(
                onError = { error ->
                    subscriptionStateData.value = Result.failure(error)
                    Timber.e(error, "loadSubscriptionState()")
                },
                onSuccess = { subscriptionState ->
                    subscriptionStateData.value = Result.success(subscriptionState)
                }
            )
            .addTo(disposables)
    }

    private fun refreshConfiguration(): Single<ViewState> {
        // Only the first remote emission is used. If that stream completes without emitting,
        // firstOrError fails with NoSuchElementException, which loadState reports as a failure.
        val remoteConfigAsSingle = getConfiguration().take(1).firstOrError()
        val localConfigAsSingle = getBundledConfiguration()

        // zipWith waits for both sources and fails if either one fails, so a ViewState is never
        // built from partial configuration.
        return remoteConfigAsSingle
            .zipWith(localConfigAsSingle) { remoteConfig, localConfig ->
                val allowUserDataChange = !remoteConfig.isUserDataChangeDisabled &&
                    !remoteConfig.accountManagement.isExternal &&
                    !remoteConfig.isReadOnlyProfile
                // Subscription support is read from the bundled configuration, not the remote one.
                val supportsSubscription = !localConfig.isSubscriptionDisabled
                // A missing terms object, a null URL or a blank URL all give false; the same rule
                // is applied to the privacy policy below.
                val supportsTermsAndConditions = !remoteConfig.termsAndConditions?.url.isNullOrBlank()
                val supportsPrivacyPolicy = !remoteConfig.privacyPolicy?.url.isNullOrBlank()

                ViewState(
                    allowUserDataChange = allowUserDataChange,
                    supportsSubscription = supportsSubscription,
                    supportsEmailNotification = remoteConfig.emailNotificationsEnabled,
                    supportsTermsAndConditions = supportsTermsAndConditions,
                    supportsPrivacyPolicy = supportsPrivacyPolicy
                )
            }
    }

    private fun reloadUser() {
        observeAccount.clearCache()
        // Every emitted account replaces the previous value. After an error the stream ends, so
        // the failure stays until a new subscription is made.
        observeAccount()
            .subscribeBy(
                onNext = { account ->
                    accountData.value = Result.success(account)
                },
                onError = { error ->
                    accountData.value = Result.failure(error)
                    Timber.e(error, "loadUser()")
                }
            )
            .addTo(disposables)
    }

    private fun computeSubscriptionState(paywall: Paywall): SubscriptionState {
        // Prefer a purchased plan bought on Android, otherwise fall back to another purchased plan
        val activePlan = paywall.plans.filter { it.isPurchased }.run {
            // Given purchased plans [A other source, B Android, C other], the result is B. Without
            // B it is C, the last purchased plan. With no purchased plans it is null.
            find { plan -> plan.purchaseSource is PurchasedOnAndroid } ?: lastOrNull()
        }

        // The summary can be null even when subscribed, because buildSubscriptionLink yields text
        // only for Android purchases that have a usable manage URL.
        val state = SubscriptionState(
            isSubscribed = activePlan != null,
            title = application.getString(if (activePlan != null) R.string.S5 else R.string.H1),
            summary = activePlan?.let { manageSubscriptionUrl.buildSubscriptionLink(it) }
        )

        return state
    }

    override fun onCleared() {
        disposables.clear()
    }

    class ManageSubscriptionUrl(
        private val application: Application
    ) {

        /**
         * Returns null unless the plan was purchased on Android and its manageUrl is non-null and
         * not blank.
         */
        fun buildSubscriptionLink(purchasedPlan: Paywall.Plan): CharSequence? {
            if (purchasedPlan.purchaseSource is PurchasedOnAndroid) {
                purchasedPlan.manageUrl?.takeIf { it.isNotBlank() }?.let { manageUrl ->
                    val color = ThemeColor.POST_TEXT.colorInt(application)

                    val spannableStringBuilder = SpannableStringBuilder()
                    val colorSpan = ForegroundColorSpan(color)
                    // All three start indices are read from the still-empty builder, so each is 0
                    // and every span covers the whole appended string.
                    val colorSpanIndex = spannableStringBuilder.length
                    val urlSpan = URLSpan(manageUrl)
                    val urlSpanIndex = spannableStringBuilder.length
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val boldSpanIndex = spannableStringBuilder.length

                    spannableStringBuilder.append(application.getString(R.string.r3))
                    // SPAN_INCLUSIVE_EXCLUSIVE extends a span over text inserted at its start, but
                    // not over text appended after its end.
                    spannableStringBuilder.setSpan(
                        boldSpan,
                        boldSpanIndex,
                        spannableStringBuilder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        urlSpan,
                        urlSpanIndex,
                        spannableStringBuilder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        colorSpan,
                        colorSpanIndex,
                        spannableStringBuilder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    return spannableStringBuilder
                }
            }
            return null
        }
    }

    /**
     * isSubscribed follows only from a purchased plan existing; title is always set by
     * computeSubscriptionState.
     */
    data class SubscriptionState(
        val isSubscribed: Boolean,
        val title: CharSequence?,
        val summary: CharSequence?
    )

    /**
     * Equality on these fields decides in loadState whether a new ViewState is posted, so any
     * field added here joins that comparison.
     */
    data class ViewState(
        val allowUserDataChange: Boolean,
        val supportsSubscription: Boolean,
        val supportsEmailNotification: Boolean,
        val supportsTermsAndConditions: Boolean,
        val supportsPrivacyPolicy: Boolean
    )
}
