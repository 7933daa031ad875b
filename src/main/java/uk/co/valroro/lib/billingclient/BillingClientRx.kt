/*
 * Declares a reactive wrapper over the Play Billing client. Each billing call returns a Single, a
 * Completable or an Observable instead of taking a listener. It extends Closeable so that callers
 * can release the client, and BillingClientRxExt offers operators that close it when a stream
 * ends. Instances come from the nested Factory.
 */
package uk.co.valroro.lib.billingclient

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Closeable

interface  BillingClientRx: Closeable {
    fun queryProductDetails(params: QueryProductDetailsParams): Single<List<ProductDetails>>

    fun launchBillingFlow2(
        activity: Activity,
        params: BillingFlowParams
    ): Completable

    fun acknowledgePurchase(purchase: Purchase): Completable

    fun consume(params: ConsumeParams): Single<String>

    fun queryPurchases(params: QueryPurchasesParams): Single<List<Purchase>>

    /**
     * The feature is one of the BillingClient.FeatureType string constants, for example
     * BillingClient.FeatureType.SUBSCRIPTIONS.
     */
    fun isFeatureSupported2(@BillingClient.FeatureType feature: String): Single<Boolean>

    /**
     * Emits each batch of updated purchases as a list.
     */
    fun purchaseUpdates(): Observable<List<Purchase>>

    fun showInAppMessage(
        activity: Activity, inAppMessageParams: InAppMessageParams
    ): Single<InAppMessageResult>

    fun purchase(
        activity: Activity,
        feature: String,
        params: BillingFlowParams
    ): Single<Purchase>

    /**
     * Produces clients that callers close themselves or release with the BillingClientRxExt
     * operators.
     */
    interface Factory {
        fun create(): BillingClientRx
    }
}
