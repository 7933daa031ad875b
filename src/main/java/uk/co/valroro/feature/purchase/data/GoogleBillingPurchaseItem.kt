/*
 * Runs one subscription purchase as a single Rx stream. It first takes a payment lock, then loads
 * the plan's product details and the user's subscription purchases, and either resumes a matching
 * purchase or launches a new or upgrade billing flow. Each PurchasedItem from ProcessPurchase goes
 * through releaseLockWhenAcknowledged, which removes the lock at GOOGLE_ACKNOWLEDGED, and a user
 * cancel also removes it before the error is passed on. Each call creates its own BillingClientRx,
 * and the stream closes it however it ends.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.Paywall.Plan
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.PurchaseItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock
import uk.co.valroro.feature.purchase.domain.flatMapProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingError

@Reusable
class GoogleBillingPurchaseItem @Inject constructor(
    private val billingClientFactory: BillingClientRx.Factory,
    private val billingFlowParamsFactory: BillingFlowParamsFactory,
    private val processPurchase: ProcessPurchase,
    private val logPurchase: LogPurchase,
    private val createPaymentLock: CreatePaymentLock,
    private val removePaymentLock: RemovePaymentLock
) : PurchaseItem {

    /**
     * Emits every PurchasedItem status change for the plan; the billing part is attached with
     * andThen, so it is subscribed only after the lock step completes.
     */
    override fun purchase(activity: Activity, plan: Plan, paywall: Paywall): Observable<PurchasedItem<Plan>> {
        val productIdValue = plan.subscriptionId
        // The plan's subscriptionId is queried as a SUBS product; flatMapProduct picks the details
        // for that id from the query result.
        val productParams = productParams(productIdValue)
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(productParams))
            .build()
        // This lists all of the user's subscription purchases, not only this product's;
        // choosePurchaseFlow filters them by productId.
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val client = billingClientFactory.create()
        val verifyPurchaseJobInput = VerifyPurchaseJob.Input(productIdValue, BillingClient.ProductType.SUBS)
        // A lock error raised here sits outside the inner onErrorResumeNext, so
        // purchaseErrorHandler never sees it and the lock is not removed for it.
        return createPaymentLock()
            .doOnSuccess(::logReceivedLock)
            .flatMapCompletable(::lockCompletable)
            .andThen(
                client.queryProductDetails(queryProductDetailsParams).flatMapProduct(productIdValue)
                    .flatMapObservable { productDetails ->
                        client.queryPurchases(queryPurchasesParams)
                            .flatMapObservable { purchaseList ->
                                choosePurchaseFlow(
                                    paywall,
                                    productDetails,
                                    plan,
                                    client,
                                    activity,
                                    verifyPurchaseJobInput,
                                    purchaseList
                                )
                            }
                    }
                    // The client is closed however the flow ends.
                    .doOnDispose {
                        client.close()
                    }
                    .doOnComplete {
                        client.close()
                    }
                    .doOnError { client.close() }
                    .flatMap(::releaseLockWhenAcknowledged)
                    .onErrorResumeNext(purchaseErrorHandler())
            )
    }

    private fun productParams(productId: String) = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(productId)
        .setProductType(BillingClient.ProductType.SUBS)
        .build()

    /**
     * Picks one of two branches, and both end in processPurchase.observePurchase with an
     * acknowledge step bound to the same client.
     */
    private fun choosePurchaseFlow(
        paywall: Paywall,
        details: ProductDetails,
        plan: Plan,
        client: BillingClientRx,
        activity: Activity,
        verifyPurchaseJobInput: VerifyPurchaseJob.Input,
        purchaseList: List<Purchase>
    ): ObservableSource<PurchasedItem<Plan>> {

        // A purchase already containing this productId is not bought again; it is only processed,
        // so no billing UI opens.
        val existingPurchase = purchaseList.find { it.products.contains(details.productId) }
        return if (existingPurchase == null) {
            // A non-null purchasedPlan means another plan is already held, so update params
            // switching from that plan to this one are built instead of plain purchase params.
            val firstPurchasedPlan = paywall.purchasedPlan
            val billingFlowParams = if (firstPurchasedPlan == null) {
                billingFlowParamsFactory.createPurchaseParams(details, plan)
            } else {
                billingFlowParamsFactory.createUpdateParams(firstPurchasedPlan, plan, details)
            }
            // Opens the billing UI on the given activity; the Purchase it yields is processed and
            // then logged.
            client.purchase(activity, billingFlowParams.productId, billingFlowParams.params)
                .flatMapObservable { purchase ->
                    processAndLogPurchase(client, details, plan, verifyPurchaseJobInput, purchase)
                }
        } else {
            // Unlike the new-purchase path, this branch logs no purchase event.
            processPurchase.observePurchase(
                item = plan,
                purchaseJobInput = verifyPurchaseJobInput,
                product = details,
                purchase = existingPurchase,
                acknowledgePurchase = client.acknowledgePurchase(existingPurchase)
            )
        }
    }

    /**
     * The event is logged only when the processing stream completes; if that stream errors or is
     * disposed, nothing is logged.
     */
    private fun processAndLogPurchase(
        client: BillingClientRx,
        details: ProductDetails,
        plan: Plan,
        verifyPurchaseJobInput: VerifyPurchaseJob.Input,
        purchase: Purchase
    ) =
        processPurchase.observePurchase(
            item = plan,
            purchaseJobInput = verifyPurchaseJobInput,
            product = details,
            purchase = purchase,
            acknowledgePurchase = client.acknowledgePurchase(purchase)
        ).doOnComplete {
            logPurchaseEvent(
                details = details,
                plan = plan,
                existingPurchase = purchase
            )
        }

    /**
     * Only a USER_CANCELED BillingError removes the lock. The error is still re-emitted after
     * removal, so subscribers see the cancel. Any other error leaves the lock in place.
     */
    private fun purchaseErrorHandler(): Function<Throwable, Observable<PurchasedItem<Plan>>> = Function { t ->
        if (t is BillingError && t.code == BillingError.Code.USER_CANCELED) {
            Timber.i("User manually cancelled purchase. Lets cancel the lock.")
            removePaymentLock()
                .doOnComplete(::logLockReleasedOnCancel)
                .andThen(Observable.error(t))
        } else {
            Observable.error(t)
        }
    }

    private fun logPurchaseEvent(details: ProductDetails, plan:Plan, existingPurchase: Purchase) {
        logPurchase.logSubscriptionPurchase(plan, details, existingPurchase)
    }

    private fun logReceivedLock(state: CreatePaymentLock.State) {
        Timber.i("received payment lock $state")
    }

    /**
     * A new lock, or an existing lock that isLocal, lets the purchase go on. An existing lock that
     * is not local fails the stream with that lock's exception before any billing query runs.
     */
    private fun lockCompletable(lockState: CreatePaymentLock.State): CompletableSource {
        return when (lockState) {
            is CreatePaymentLock.State.Existing -> {
                if (lockState.isLocal) {
                    Completable.complete()
                } else {
                    Completable.error(lockState.lock.toException())
                }
            }
            is CreatePaymentLock.State.New -> Completable.complete()
        }
    }

    /**
     * GOOGLE_PURCHASED and API_VERIFIED pass through while the lock is still held. For
     * GOOGLE_ACKNOWLEDGED, the item is emitted only after removePaymentLock completes.
     */
    private fun releaseLockWhenAcknowledged(item: PurchasedItem<Plan>): Observable<PurchasedItem<Plan>> = when (item.status) {
        PurchasedItem.Status.GOOGLE_PURCHASED, PurchasedItem.Status.API_VERIFIED -> Observable.just(item)
        PurchasedItem.Status.GOOGLE_ACKNOWLEDGED -> {
            removePaymentLock()
                .doOnComplete(::logLockReleasedOnAcknowledge)
                .andThen(Observable.just(item))
        }
    }

    private fun logLockReleasedOnAcknowledge() {
        Timber.i("Lock removed, because we acknowledge purchase")
    }

    private fun logLockReleasedOnCancel() {
        Timber.i("Lock removed, because the user cancelled purchase")
    }

}
