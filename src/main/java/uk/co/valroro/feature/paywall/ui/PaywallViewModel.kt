/*
 * Drives a paywall screen by loading a paywall through the network call wrapper, mapping it to a
 * UI entity and posting it into LiveData that the screen observes. The premium flag comes from a
 * separate config request and is combined with the paywall state, so a user with a purchased plan
 * is not shown as premium-gated. A purchase always re-fetches the paywall first and then either
 * emits an event for an already-owned plan or runs the purchase use case. Purchase results are
 * posted, logged and followed by a paywall cache invalidation. Nothing loads until load() is
 * called, and connectivity is only watched once paywallPremium is first read.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.Result
import timber.log.Timber
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.MultiTierMode
import uk.co.valroro.feature.paywall.analytics.PaywallPayment
import uk.co.valroro.feature.paywall.analytics.PaywallView
import uk.co.valroro.feature.paywall.analytics.SentryPaywallLogger
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.invalidateCache
import uk.co.valroro.feature.purchase.domain.PurchaseItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.rx.network.RxNetwork

@HiltViewModel
class PaywallViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val paywallSource: GetPaywall,
    private val purchaseUseCase: PurchaseItem,
    private val paywallMapper: PaywallUIEntity.Mapper,
    private val premiumAppCheck: IsPremiumApp,
    private val network: RxNetwork,
    @MultiTierMode private val multiTierMode: Boolean,
    private val analyticsClient: AnalyticsClient,
    private val paywallLogger: SentryPaywallLogger
) : ViewModel() {

    private val paywallState = MutableLiveData<Result<PaywallUIEntity>>()

    private val disposables = CompositeDisposable()
    /**
     * Starts already disposed so onCleared can dispose it even when no purchase ran; each purchase
     * flow replaces it, and it is kept outside disposables.
     */
    private var purchaseDisposable: Disposable = Disposables.disposed()

    private val purchaseResult = MutableLiveData<Result<PurchasedItem<Paywall.Plan>>>()
    private val purchaseStarted = MutableLiveData<Unit>()

    private val networkConnected = SingleLiveData<Boolean>()

    /**
     * The first read subscribes to connectivity and adds that subscription to disposables; NONE
     * mode does no locking around that first read.
     */
    val paywallPremium: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { observeNetworkConnection() }

    private val premiumConfig = SingleLiveData<Boolean>()

    private val purchaseEvent = MutableLiveData<SingleUseEvent<Paywall.Plan>>()

    val getPurchaseResult: LiveData<Result<PurchasedItem<Paywall.Plan>>> get() = purchaseResult

    val getPurchaseStarted: LiveData<Unit> get() = purchaseStarted

    val getPurchaseEvent: LiveData<SingleUseEvent<Paywall.Plan>> get() = purchaseEvent

    val getPaywallState: LiveData<Result<PaywallUIEntity>> get() = paywallState

    /**
     * Emits nothing until premiumConfig has a value; each new premium value re-maps the current
     * paywall state, e.g. premium true with a purchased plan gives false.
     */
    val getPremiumApp: LiveData<Boolean> =
        premiumConfig.switchMap { premium -> paywallState.map { result -> combinePremiumState(premium, result) } }

    /**
     * Read from saved state on every access, so a missing key gives an empty set rather than
     * failing.
     */
    private val subscriptionsSet: Set<String>
        get() = (savedState.get<Array<String>>(SUBSCRIPTIONS_KEY) ?: emptyArray()).toSet()

    private val sourceId: String? get() = savedState.get<String>(SOURCE_ID_KEY)

    private val sourceType: String? get() = savedState.get<String>(SOURCE_TYPE_KEY)

    /**
     * Sends one view event per ViewModel instance, and only when both source values are present
     * and non-blank.
     */
    init {
        if (!sourceId.isNullOrBlank() && !sourceType.isNullOrBlank()) {
            analyticsClient.send(PaywallView(sourceId!!, sourceType!!))
        }
    }

    /**
     * The paywall and premium-config requests run independently, and both subscriptions are added
     * to disposables.
     */
    fun load() {
        loadFreshPaywall()
        loadPremiumConfig()
    }

    /**
     * Public only so tests can call it; besides stopping work, it invalidates the paywall cache so
     * a later screen fetches again.
     */
    @VisibleForTesting
    public override fun onCleared() {
        disposables.clear()
        purchaseDisposable.dispose()
        clearPaywallCache()
    }

    /**
     * A fresh paywall is fetched before buying so the owned-plan checks in startPurchaseFlow see
     * current data; on failure the error replaces the paywall state and no purchase starts.
     */
    fun startPurchase(activity: Activity, plan: Paywall.Plan) {
        val disposable = fetchAndStorePaywall()
            .subscribeBy(
                onSuccess = { paywallUIEntity -> startPurchaseFlow(activity, plan, paywallUIEntity) },
                onError = {
                    paywallState.postValue(Result.failure(it))
                    Timber.e(it, "Failed to get fresh paywall")
                }
            )
        disposables.add(disposable)
    }


    private fun clearPaywallCache() = paywallSource.invalidateCache()

    /**
     * Success needs no handler here because fetchAndStorePaywall already posts the entity through
     * doOnSuccess.
     */
    private fun loadFreshPaywall() {
        disposables.add(
            fetchAndStorePaywall().subscribeBy(
                onError = {
                    paywallState.postValue(Result.failure(it))
                    Timber.e(it, "Failed to get fresh paywall")
                }
            )
        )
    }

    private fun fetchPaywall(): Single<PaywallUIEntity> {
        return paywallSource()
            .map { paywall -> buildPaywallUi(paywall) }
    }

    /**
     * doOnSuccess sits inside the wrapped Single, so paywallState is updated for both load() and
     * startPurchase before their own subscribers run.
     */
    private fun fetchAndStorePaywall(): Single<PaywallUIEntity> {
        return fetchPaywall()
            .doOnSuccess { paywallEntity -> storePaywallEntity(paywallEntity) }
            .let { baseSingle -> network.callWrapper().doNetworkCall(baseSingle) }
    }

    /**
     * groupBy keeps first-appearance order, so plans named [A, B, A] become groups A=[A1, A2] and
     * B=[B1], and only [A1, A2] is kept; groups are never empty, so an empty plan list is what
     * yields an empty result.
     */
    private fun buildPaywallUi(paywall: Paywall): PaywallUIEntity {
        // Without multi tier mode only the first non-empty group of plans (grouped by name) is shown
        val updatedPaywall = if (multiTierMode) {
            paywall
        } else {
            paywall.copy(
                plans = paywall.plans
                    .groupBy(Paywall.Plan::name)
                    .values
                    .firstOrNull { it.isNotEmpty() }
                    .orEmpty()
            )
        }

        return paywallMapper.map(updatedPaywall, subscriptionsSet)
    }

    private fun storePaywallEntity(paywallEntity: PaywallUIEntity) {
        paywallState.postValue(Result.success(paywallEntity))
    }

    /**
     * Without a loaded paywall, for example after a failure, the config value is used unchanged;
     * with one, any purchased plan forces false.
     */
    private fun combinePremiumState(
        premium: Boolean,
        paywall: Result<PaywallUIEntity>
    ): Boolean {
        val paywallEntity = paywall.getOrNull()
        return if (paywallEntity != null) {
            paywallEntity.paywall.hasPurchasedPlan.not() && premium
        } else premium
    }

    /**
     * Errors are logged and turned into false, so premiumConfig always gets a value and
     * getPremiumApp can start emitting.
     */
    private fun loadPremiumConfig() {
        disposables.add(
            network.callWrapper().doNetworkCall(premiumAppCheck())
                .subscribeOn(Schedulers.io())
                .doOnError { Timber.e(it, "Failed to load isPremiumApp config") }
                .onErrorReturn { false }
                .subscribeBy(
                    onSuccess = {
                        premiumConfig.postValue(it)
                    }
                )
        )
    }

    /**
     * Each connectivity value is posted as it arrives; an error is only logged, and after it no
     * further values are posted.
     */
    private fun observeNetworkConnection(): SingleLiveData<Boolean> {
        disposables += network.connectivity()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = ::onNetworkConnectedError,
                onNext = networkConnected::postValue
            )
        return networkConnected
    }

    /**
     * Picks one of three paths: a plan flagged as purchased off Android is emitted as an event, an
     * existing purchase that the chosen plan does not upgrade is emitted as an event, and
     * otherwise the store purchase runs.
     */
    private fun startPurchaseFlow(
        activity: Activity,
        plan: Paywall.Plan,
        paywallEntity: PaywallUIEntity,
    ) {
        val paywall = paywallEntity.paywall
        val planFoundInStore = paywall.plans.firstOrNull { it.isPurchasedOffAndroid }

        val purchasedPlan = paywall.purchasedPlan
        if (planFoundInStore != null) {
            purchaseEvent.postEvent(planFoundInStore)
        } else if (purchasedPlan != null && !with(PlanExt) { purchasedPlan.isUpgrade(plan) }) {
            purchaseEvent.postEvent(purchasedPlan)
        } else {
            // Posted before the purchase subscription, so the screen hears of the start before any
            // result.
            purchaseStarted.postValue(Unit)

            // ViewModel state updates in the callbacks go through this reference; once it is
            // cleared on dispose or a terminal event, those updates are skipped.
            val viewModel = WeakReference(this)
            purchaseDisposable = purchaseUseCase
                .purchase(activity, plan, paywall)
                .doOnSubscribe { onPurchaseStarted(plan, it) }
                .doOnDispose { viewModel.clear() }
                .subscribeBy(
                    onNext = { item -> purchaseSuccess(viewModel, item) },
                    onError = { throwable ->
                        purchaseFailed(plan, viewModel, throwable)
                    },
                    onComplete = { purchaseComplete(plan, viewModel) }
                )
        }
    }

    companion object {
        const val SUBSCRIPTIONS_KEY = "KEY_ARG_SUBSCRIPTIONS"
        const val SOURCE_ID_KEY = "KEY_ARG_SOURCE_ID"
        const val SOURCE_TYPE_KEY = "KEY_ARG_SOURCE_TYPE"
    }

    /**
     * Logs the start and sends the start analytics event when the purchase subscription begins.
     */
    private fun onPurchaseStarted(plan: Paywall.Plan, disposable: Disposable) {
        paywallLogger.logStartedPurchase(plan)
        trackPaywallPayment(plan, "paywall-payment-start")
    }

    private fun onNetworkConnectedError(throwable: Throwable) {
        Timber.e(throwable, "onNetworkConnected")
    }

    /**
     * Skipped unless both source values are non-blank, which matches the view event rule in init;
     * the price is sent in micros as the plan holds it.
     */
    private fun trackPaywallPayment(plan: Paywall.Plan, event: String) {
        if (!sourceId.isNullOrBlank() && !sourceType.isNullOrBlank()) {
            analyticsClient.send(
                PaywallPayment(
                    name = event,
                    sourceId = sourceId!!,
                    sourceType = sourceType!!,
                    planName = plan.name,
                    productId = plan.subscriptionId,
                    currency = plan.currencyCode,
                    price = plan.priceAmountMicros
                )
            )
        }
    }

    private fun purchaseFailed(
        plan: Paywall.Plan,
        viewModel: WeakReference<PaywallViewModel>,
        throwable: Throwable
    ) {
        Timber.e(throwable, "Failed to purchase item $plan")
        // The cache is cleared after a failure so the next fetch reflects the store. Only
        // user cancellations are sent to the logger.
        viewModel.get()?.purchaseResult?.postValue(Result.failure(throwable))
        viewModel.get()?.clearPaywallCache()
        // Clearing the reference here stops any later callback from posting to this ViewModel.
        viewModel.clear()
        if (with(BillingError) { throwable.isUserCanceled() }) {
            paywallLogger.logCancelledPurchase(plan)
        }
    }

    /**
     * The logger is always told the purchase finished, but analytics and the cache reset only
     * happen while the reference is still held.
     */
    private fun purchaseComplete(
        plan: Paywall.Plan,
        viewModel: WeakReference<PaywallViewModel>
    ) {
        paywallLogger.logFinishedPurchase(plan)
        viewModel.get()?.trackPaywallPayment(plan, "paywall-payment-complete")
        viewModel.get()?.clearPaywallCache()
        viewModel.clear()
    }

    /**
     * Runs for each emitted item, so several successes can be posted before the purchase
     * completes.
     */
    private fun purchaseSuccess(
        viewModel: WeakReference<PaywallViewModel>,
        item: PurchasedItem<Paywall.Plan>
    ) {
        paywallLogger.logInProgressPurchase(item)
        viewModel.get()?.purchaseResult?.postValue(Result.success(item))
    }
}
