/*
 * Adapts the callback-based Play Billing client to RxJava streams, and most operations wait on
 * billingClientSubject for a client in the CONNECTED state before calling into it. When a call's
 * result code passes isRetryable, the operation publishes a Disconnected event on eventSubject and
 * finishes empty, so it stays subscribed and runs again on the next connected client the subject
 * emits. Other failing codes become errors built by errorFactory. eventSubject is both read and
 * written here: SetupError events fail pending queries, and PurchasesUpdated and
 * PurchasesUpdateListenerError events feed purchaseUpdates, which purchase combines with
 * launchBillingFlow2. dispose ends a ready client's connection, while close disposes the
 * CompositeDisposable.
 */
package uk.co.valroro.lib.billingclient

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.lang.ref.WeakReference
import timber.log.Timber
import uk.co.valroro.lib.billingclient.BillingResultExt.isOk
import uk.co.valroro.lib.billingclient.BillingResultExt.isRetryable

/**
 * Rx wrapper around a [BillingClient].
 */
internal class BillingClientRxImpl(
    private val errorFactory: BillingErrorFactory,
    @get:VisibleForTesting
    val billingClientSubject: BehaviorSubject<BillingClient>,
    @get:VisibleForTesting
    val eventSubject: Subject<BillingEvent>,
    private val disposables: CompositeDisposable
) : BillingClientRx, Disposable {

    /**
     * Uses only the first connected client and passes on whatever result the showInAppMessages
     * callback reports; there is no retry path here, so the Single succeeds once that callback
     * fires.
     */
    override fun showInAppMessage(
        activity: Activity,
        params: InAppMessageParams
    ): Single<InAppMessageResult> {
        return observeReadyClients().take(UNIT_ID).singleOrError()
            .flatMap { billingClient ->
                Single.create<InAppMessageResult> { emitter ->
                    billingClient.showInAppMessages(activity, params) { result -> emitter.onSuccess(result) }
                }
            }
    }

    override fun launchBillingFlow2(
        activity: Activity,
        flowParams: BillingFlowParams
    ): Completable {
        // launchBillingFlow returns its code directly, so the code is checked inline; firstElement
        // stops at the first client that returns an OK code, and ignoreElement drops that result,
        // so callers learn only of completion or error.
        return observeReadyClients().flatMapMaybe { billingClient ->
            val responseCode = billingClient.launchBillingFlow(activity, flowParams)
            if (responseCode.isOk()) {
                return@flatMapMaybe Maybe.just(responseCode)
            }
            // A retryable code is reported as a Disconnected event and yields nothing, so
            // firstElement keeps waiting and the flow is launched again on the next connected
            // client; e.g. a client returning a retryable code followed by a reconnected client
            // means the flow is launched on both.
            if (responseCode.isRetryable()) {
                eventSubject.onNext(BillingEvent.Disconnected(billingClient, responseCode.responseCode))
                return@flatMapMaybe Maybe.empty<BillingResult>()
            }
            // Any other code fails the Completable with the error that errorFactory builds from
            // the result.
            Maybe.error(errorFactory.fromBillingResult(responseCode))
        }.firstElement().ignoreElement()
    }

    /**
     * Never touches a client and only relays events. A PurchasesUpdateListenerError becomes an
     * error, and because the two streams are merged, that error terminates the whole returned
     * stream, so that subscriber gets no later PurchasesUpdated events.
     */
    override fun purchaseUpdates(): Observable<List<Purchase>> {
        val purchaseErrorObservable = eventSubject
            .filter { it is BillingEvent.PurchasesUpdateListenerError }
            .cast(BillingEvent.PurchasesUpdateListenerError::class.java)
            .flatMap {
                Observable.error<List<Purchase>>(
                    errorFactory.fromBillingResult(it.billingResult)
                )
            }

        val updatedPurchaseObservable = eventSubject
            .filter { it is BillingEvent.PurchasesUpdated }
            .cast(BillingEvent.PurchasesUpdated::class.java)
            .map { it.purchases }
        return purchaseErrorObservable
            .mergeWith(updatedPurchaseObservable)
    }

    /**
     * Merging with setupErrorObservable lets a SetupError event fail the query even while no
     * connected client exists; firstOrError then takes whichever comes first, a purchase list or
     * an error.
     */
    override fun queryPurchases(query: QueryPurchasesParams): Single<List<Purchase>> {
        return setupErrorObservable<List<Purchase>>()
            .mergeWith(
                observeReadyClients()
                    .flatMapMaybe { billingClient ->
                        Maybe.create { emitter: MaybeEmitter<List<Purchase>> ->
                            billingClient.queryPurchasesAsync(
                                query
                            ) { billingResult, purchases ->
                                when {
                                    // A callback that arrives after the subscriber has gone is
                                    // dropped rather than emitted into a disposed emitter.
                                    emitter.isDisposed -> Unit
                                    billingResult.isOk() -> emitter.onSuccess(purchases)
                                    // Retryable codes publish Disconnected and complete empty, so
                                    // firstOrError waits for the next connected client from
                                    // billingClientSubject and queries again there.
                                    billingResult.isRetryable() -> {
                                        eventSubject.onNext(
                                            BillingEvent.Disconnected(
                                                billingClient, billingResult.responseCode
                                            )
                                        )
                                        emitter.onComplete()
                                    }
                                    else -> emitter.onError(errorFactory.fromBillingResult(billingResult))
                                }
                            }
                        }
                    }
            ).firstOrError()
    }

    override fun purchase(
        activity: Activity,
        productId: String,
        flowParams: BillingFlowParams
    ): Single<Purchase> {
        // Only a weak reference to the activity is held across the asynchronous chain, and it is
        // cleared on success, on error or on disposal.
        val activityReference = WeakReference(activity)

        // Built before the flow is launched, but subscribed only through andThen, after
        // launchBillingFlow2 completes. The first update containing a purchase whose products contain
        // productId becomes the result.
        return purchaseUpdates()
            .flatMapMaybe { purchaseList ->
                purchaseList.find { it.products.contains(productId) }?.let {
                    // Lists without a matching product are skipped; e.g. for productId "gold", an
                    // update holding a purchase of ["silver"] emits nothing, and a later one
                    // holding ["gold","gems"] becomes the result. An error from purchaseUpdates
                    // that arrives first becomes the result instead.
                    Maybe.just(it)
                } ?: Maybe.empty()
            }
            .take(UNIT_ID)
            .singleOrError()
            .let { singleToEmitPurchase ->
                Single.fromCallable<Activity> {
                    // Resolved at subscription time; if the activity is already gone, the Single
                    // fails with IllegalArgumentException before any flow is launched.
                    activityReference.get() ?: throw IllegalArgumentException("Activity reference was garbage collected")
                }.flatMap { activity ->
                    launchBillingFlow2(activity, flowParams).andThen(singleToEmitPurchase)
                }
            }
            .doOnError { activityReference.clear() }
            .doOnSuccess { activityReference.clear() }
            .doOnDispose { activityReference.clear() }
    }

    /**
     * Emits the purchase token that the consume callback returns. Retryable codes re-run the
     * consume on the next connected client, and other failures become factory errors. No
     * SetupError stream is merged here.
     */
    override fun consume(consumeParams: ConsumeParams): Single<String> {
        return observeReadyClients()
            .flatMapMaybe { billingClient ->
                Maybe.create<String> { emitter ->
                    billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
                        if (emitter.isDisposed) return@consumeAsync
                        when {
                            billingResult.isOk() -> emitter.onSuccess(purchaseToken)
                            billingResult.isRetryable() -> {
                                eventSubject.onNext(
                                    BillingEvent.Disconnected(
                                        billingClient,
                                        billingResult.responseCode
                                    )
                                )
                                emitter.onComplete()
                            }
                            else -> emitter.onError(errorFactory.fromBillingResult(billingResult))
                        }
                    }
                }
            }.firstOrError()
    }

    /**
     * Completes at once, without touching any client, for purchases not in the PURCHASED state
     * (such as pending ones) or already acknowledged.
     */
    override fun acknowledgePurchase(purchase: Purchase): Completable {
        return purchase.let {
            if (it.purchaseState != Purchase.PurchaseState.PURCHASED) {
                return@let Completable.complete()
            }
            if (it.isAcknowledged) {
                return@let Completable.complete()
            }
            // The token check runs while the Completable is being built, so a missing token throws
            // IllegalArgumentException from this call itself rather than arriving as onError.
            return@let acknowledgePurchaseCompletable(
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(it.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
                    .build()
            )
        }
    }

    /**
     * Uses the same retry shape as consume: OK completes, retryable publishes Disconnected and
     * waits for the next connected client, and anything else errors; ignoreElement discards the
     * BillingResult itself.
     */
    private fun acknowledgePurchaseCompletable(params: AcknowledgePurchaseParams): Completable {
        return observeReadyClients().flatMapMaybe { billingClient ->
            Maybe.create<BillingResult> { emitter ->
                billingClient.acknowledgePurchase(params) { billingResult ->
                    when {
                        emitter.isDisposed -> Unit
                        billingResult.isOk() -> emitter.onSuccess(billingResult)
                        billingResult.isRetryable() -> {
                            eventSubject.onNext(
                                BillingEvent.Disconnected(
                                    billingClient, billingResult.responseCode
                                )
                            )
                            emitter.onComplete()
                        }
                        else -> emitter.onError(errorFactory.fromBillingResult(billingResult))
                    }
                }
            }
        }.firstOrError().ignoreElement()
    }

    /**
     * Works like queryPurchases, except the list it emits is the product details from
     * queryProductDetailsAsync.
     */
    override fun queryProductDetails(query: QueryProductDetailsParams): Single<List<ProductDetails>> {
        return setupErrorObservable<List<ProductDetails>>()
            .mergeWith(
                observeReadyClients()
                    .flatMapMaybe { billingClient ->
                        Maybe.create<List<ProductDetails>> { emitter ->
                            billingClient.queryProductDetailsAsync(query) { billingResult, productDetails ->
                                when {
                                    emitter.isDisposed -> Unit
                                    billingResult.isOk() -> emitter.onSuccess(productDetails)
                                    billingResult.isRetryable() -> {
                                        eventSubject.onNext(
                                            BillingEvent.Disconnected(
                                                billingClient,
                                                billingResult.responseCode
                                            )
                                        )
                                        emitter.onComplete()
                                    }
                                    else -> emitter.onError(errorFactory.fromBillingResult(billingResult))
                                }
                            }
                        }
                    }
            ).firstOrError()
    }

    /**
     * Answers from the first connected client, or fails with the factory error if a SetupError
     * event comes first; take(1) with singleOrError stops after one value.
     */
    override fun isFeatureSupported2(feature: String): Single<Boolean> {
        return setupErrorObservable<Boolean>()
            .mergeWith(observeReadyClients().map {
                it.isFeatureSupported3(feature)
            }).take(1).singleOrError()
    }

    /**
     * A client that is present but not ready also counts as disposed.
     */
    override fun isDisposed(): Boolean {
        // Reports disposed whenever the subject holds no client.
        return billingClientSubject.value?.isReady?.not() ?: true
    }

    /**
     * Leaves the CompositeDisposable alone; close disposes that instead.
     */
    override fun dispose() {
        // The connection is ended only when the client is ready, and the state is logged first.
        billingClientSubject.value?.let {
            if(it.isReady) {
                Timber.d("Billing:Disposing billingClientWrapperImpl=$this billingClient=$it state=${describeState(it)}")
                it.endConnection()
            }
        }
    }

    // Emits the current and every later billing client, passing on only connected ones
    private fun observeReadyClients(): Observable<BillingClient> {
        // Clients that are not CONNECTED are filtered out rather than ending the stream, so
        // callers that start while a client is connecting wait until one reaches CONNECTED.
        return billingClientSubject
            .doOnNext { billingClient ->
                Timber.d(
                    "Billing:Received billingClientWrapperImpl=$this billingClient=$billingClient state=${describeState(billingClient)}"
                )
            }
            .filter { it.connectionState == BillingClient.ConnectionState.CONNECTED }
    }

    /**
     * Disposes every subscription collected in disposables; this does not end the client
     * connection, which dispose handles.
     */
    override fun close() {
        disposables.dispose()
    }

    /**
     * Yields only errors: each SetupError event becomes an error built by errorFactory. Queries
     * merge this in so that a setup failure ends them instead of leaving them waiting for a
     * client.
     */
    private fun <T> setupErrorObservable(): Observable<T> {
        return eventSubject
            .filter { it is BillingEvent.SetupError }
            .cast(BillingEvent.SetupError::class.java)
            .flatMap { Observable.error<T>(errorFactory.fromBillingResult(it.billingResult)) }
    }

    /**
     * Names the connection state for log lines only; any value outside the four listed constants
     * prints as "?".
     */
    private fun describeState(it: BillingClient): String = when (it.connectionState) {
        BillingClient.ConnectionState.DISCONNECTED -> "DISCONNECTED"
        BillingClient.ConnectionState.CONNECTING -> "CONNECTING"
        BillingClient.ConnectionState.CONNECTED -> "CONNECTED"
        BillingClient.ConnectionState.CLOSED -> "CLOSED"
        else -> "?"
    }

    /**
     * A feature counts as supported only when the check's result passes isOk; every other code
     * reads as false rather than as an error.
     */
    private fun BillingClient.isFeatureSupported3(feature: String): Boolean = this.isFeatureSupported(feature).isOk()

    private companion object {
        // The count passed to take, so only the first element that reaches it is used.
        private const val UNIT_ID: Long = 1L
    }
}
