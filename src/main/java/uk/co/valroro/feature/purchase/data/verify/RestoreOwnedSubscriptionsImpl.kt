/*
 * Restores the user's subscriptions by asking the billing library for owned subscription
 * purchases, keeping those whose package name matches this app, then verifying each with the
 * backend and acknowledging it with the billing client. One billing client is created per invoke
 * call and passed through every step, and it is closed whether the chain completes, fails or is
 * disposed. Failures for a single purchase are swallowed so one bad purchase does not stop the
 * rest, while an error from the purchase query itself still reaches the subscriber.
 */
package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.lib.billingclient.BillingClientRx

class RestoreOwnedSubscriptionsImpl @Inject constructor(
    private val application: Application,
    private val verifyPurchase: VerifyPurchase,
    private val billingClientFactory: BillingClientRx.Factory
) : RestoreOwnedSubscriptions {

    override fun invoke(): Completable {
        // Created per call and closed by the terminal callbacks below, so it must not be reused
        // once the returned Completable has ended.
        val billingClient = billingClientFactory.create()

        return billingClient
            .queryPurchases(
                QueryPurchasesParams.newBuilder()
                    .setProductType(ProductType.SUBS)
                    .build()
            )
            .flatMapCompletable { purchases ->
                filterByPackage(purchases, billingClient)
            }
            .doOnComplete { billingClient.close() }
            .doOnDispose { billingClient.close() }
            .doOnError { billingClient.close() }
    }

    private fun filterByPackage(purchases: List<Purchase>, billingClient: BillingClientRx): Completable =
        purchases.filter { purchase ->
            purchase.packageName == application.packageName
        }
            .let { verifyPurchases(it, billingClient) }

    /**
     * All inner Completables are subscribed without waiting for each other, so verifications can
     * overlap; an empty list completes at once.
     */
    private fun verifyPurchases(purchases: List<Purchase>, billingClient: BillingClientRx): Completable =
        Observable.fromArray(*purchases.toTypedArray())
            .flatMapCompletable { purchase ->
                acknowledgeAndVerify(purchase, billingClient)
            }

    /**
     * Acknowledgement starts only after verification succeeds; a failed verification skips it, and
     * the chain still completes.
     */
    private fun acknowledgeAndVerify(purchase: Purchase, billingClient: BillingClientRx): Completable =
        verifyPurchase.verify(purchase, ProductType.SUBS)
            .doOnError { Timber.e(it, "Error verifying $purchase") }
            .andThen(
                billingClient.acknowledgePurchase(purchase)
                    .doOnError { Timber.e(it, "Error acknowledging $purchase") }
                ) // Errors are logged and swallowed so the remaining purchases are still processed
                .onErrorComplete()

}
