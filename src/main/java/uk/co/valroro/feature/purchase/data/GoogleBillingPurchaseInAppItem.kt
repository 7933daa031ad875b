/*
 * Buys one-time in-app products through Google Play Billing, exposed as RxJava streams. A purchase
 * creates a billing client, fetches details for the product, then lists the user's existing in-app
 * purchases. If one of them already covers the product it is processed directly; otherwise the
 * billing flow is launched and the resulting purchase is processed and logged. Processing receives
 * a Completable that consumes consumable products or acknowledges the rest, and the billing client
 * is closed however the stream ends.
 */
package uk.co.valroro.feature.purchase.data

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.flatMapProduct
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx

/**
 * Implements PurchaseInAppItem for one-time products only; every query and purchase here uses
 * BillingClient.ProductType.INAPP.
 */
@Reusable
class GoogleBillingPurchaseInAppItem @Inject constructor(
    private val billingClientFactory: BillingClientRx.Factory,
    private val processPurchase: ProcessPurchase,
    private val logPurchase: LogPurchase
) : PurchaseInAppItem {
    override fun purchase(activity: Activity, inAppProduct: InAppProduct): Observable<PurchasedItem<InAppProduct>> {
        val productId = inAppProduct.id
        val queryItemsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            .build()

        // Built once and shared by both the already-owned and the new-purchase paths, carrying the
        // product id, the INAPP type and the consumable flag.
        val input = VerifyPurchaseJob.Input(productId, BillingClient.ProductType.INAPP, inAppProduct.consumable)

        // A new client per purchase call; the caller's stream owns it and must be subscribed to
        // for it to be used and closed.
        val billingClient = billingClientFactory.create()
        // The three close hooks cover disposal, completion and error, so the client is released on
        // any ending of the stream.
        return billingClient.queryProductDetails(queryItemsParams)
            .flatMapProduct(productId)
            .flatMapObservable { productDetails ->
                queryInAppPurchases(
                    billingClient, activity, productId, productDetails, inAppProduct, input
                )
            }
            .doOnDispose(billingClient::close)
            .doOnComplete(billingClient::close)
            .doOnError { billingClient.close() }
    }

    /**
     * Only fixes the product type to INAPP before delegating.
     */
    private fun queryInAppPurchases(
        billingClient: BillingClientRx,
        activity: Activity,
        productId: String,
        productDetails: ProductDetails,
        inAppProduct: InAppProduct,
        input: VerifyPurchaseJob.Input
    ) = queryPurchasesThenFlatMap(
        BillingClient.ProductType.INAPP,
        billingClient,
        activity,
        productId,
        productDetails,
        inAppProduct,
        input
    )

    /**
     * Lists all purchases of the given type, not just this product; matching to the product
     * happens in purchaseOrLaunchFlow.
     */
    private fun queryPurchasesThenFlatMap(
        productType: String,
        billingClient: BillingClientRx,
        activity: Activity,
        productId: String,
        productDetails: ProductDetails,
        inAppProduct: InAppProduct,
        input: VerifyPurchaseJob.Input
    ) = billingClient.queryPurchases(QueryPurchasesParams.newBuilder().setProductType(productType).build())
        .flatMapObservable { purchaseList ->
            purchaseOrLaunchFlow(
                productDetails, billingClient, activity, productId, inAppProduct, input, purchaseList
            )
        }

    /**
     * Chooses between processing an existing purchase and starting a new billing flow, using the
     * purchase list fetched for this client.
     */
    private fun purchaseOrLaunchFlow(
        productDetails: ProductDetails,
        billingClient: BillingClientRx,
        activity: Activity,
        productId: String,
        inAppProduct: InAppProduct,
        input: VerifyPurchaseJob.Input,
        purchaseList: List<Purchase>
    ): Observable<PurchasedItem<InAppProduct>> {
        // Takes the first purchase whose product list includes this product id; an empty list or
        // no match gives null and leads to the billing flow.
        val currentPurchase = purchaseList.find { it.products.contains(productDetails.productId) }
        return if (currentPurchase != null) {
            // An already-owned purchase is processed without launching the flow and without the
            // one-time purchase log.
            processPurchase.observePurchase(
                item = inAppProduct,
                purchaseJobInput = input,
                product = productDetails,
                purchase = currentPurchase,
                acknowledgePurchase = consumeOrAcknowledge(billingClient, inAppProduct, currentPurchase)
            )
        } else {
            // Launch purchase flow and if successful start processing payment process and log event
            billingClient.purchase(
                activity,
                productId,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )
                ).build()
            ).processPurchaseWithLogging(productDetails, inAppProduct, billingClient, input)
        }
    }

    /**
     * Runs on the Purchase emitted by the billing flow, so only newly made purchases reach
     * logPurchase.
     */
    private fun Single<Purchase>.processPurchaseWithLogging(
        productDetailsList: ProductDetails,
        inAppProduct: InAppProduct,
        billingClient: BillingClientRx,
        input: VerifyPurchaseJob.Input
    ): Observable<PurchasedItem<InAppProduct>> = flatMapObservable {
        processPurchase.observePurchase(
            item = inAppProduct,
            purchaseJobInput = input,
            product = productDetailsList,
            purchase = it,
            acknowledgePurchase = consumeOrAcknowledge(
                billingClient = billingClient,
                product = inAppProduct,
                purchase = it
            )
        ).doOnComplete { // Consuming/acknowledging finished
            // Logged only after observePurchase completes; an error in processing skips the log.
            logPurchase.logOneTimePurchase(
                product = productDetailsList,
                purchase = it
            )
        }
    }

    /**
     * Builds, but does not run, the Completable that finishes a purchase; observePurchase receives
     * it and decides when to subscribe.
     */
    private fun consumeOrAcknowledge(
        billingClient: BillingClientRx,
        product: InAppProduct,
        purchase: Purchase
    ): Completable {
        return if (product.consumable) {
            // A null token throws here while the Completable is being built, inside the calling
            // flatMapObservable, so it surfaces as a stream error rather than a crash.
            requireNotNull(purchase.purchaseToken) { "Purchase token must be set" }.run {
                val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(this).build()
                // The consume call's result value is dropped; only its completion or error
                // matters.
                billingClient.consume(consumeParams).ignoreElement()
            }
        } else {
            // Non-consumable products are acknowledged instead, so they stay owned and are found
            // again by later purchase queries.
            billingClient.acknowledgePurchase(purchase)
        }
    }
}
