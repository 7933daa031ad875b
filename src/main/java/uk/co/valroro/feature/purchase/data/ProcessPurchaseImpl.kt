/*
 * Models purchase processing as an RxJava stream of PurchasedItem updates: first GOOGLE_PURCHASED,
 * then API_VERIFIED once the server verification Completable finishes, then GOOGLE_ACKNOWLEDGED
 * once the supplied acknowledge Completable finishes. Because concatWith runs these in order,
 * acknowledgement is not subscribed until verification succeeds, and an error in either step ends
 * the stream. When the stream is subscribed, the background verification job for the same input is
 * cancelled, and it is enqueued only when the stream completes normally.
 */
package uk.co.valroro.feature.purchase.data

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

internal class ProcessPurchaseImpl @Inject constructor(
    private val verifyPurchase: VerifyPurchase,
    private val verifyPurchaseJob: VerifyPurchaseJob
) : ProcessPurchase {

    override fun <Item : Any> observePurchase(
        item: Item,
        purchaseJobInput: VerifyPurchaseJob.Input,
        product: ProductDetails,
        purchase: Purchase,
        acknowledgePurchase: Completable
    ): Observable<PurchasedItem<Item>> {

        // Base value that each step copies with a new status; its own API_VERIFIED status is never
        // emitted as is, since the first emission copies it to GOOGLE_PURCHASED.
        val purchasedItem = PurchasedItem(
            item = item,
            purchaseToken = purchase.purchaseToken,
            status = PurchasedItem.Status.API_VERIFIED
        )

        val verifyPurchase =
            this.verifyPurchase.verify(purchase, product.productType)
                .toSingle { withApiVerified(purchasedItem) }
                .toObservable()

        val acknowledgePurchaseApi: Observable<PurchasedItem<Item>> =
            acknowledgePurchase.toSingle { withGoogleAcknowledged(purchasedItem) }
                .toObservable()

        // Emits the purchased state first, then the verified and acknowledged states as each step completes
        return purchasedItem
            .copy(status = PurchasedItem.Status.GOOGLE_PURCHASED)
            .let { Observable.just(it) }
            .concatWith(verifyPurchase)
            .concatWith(acknowledgePurchaseApi)
            .doOnSubscribe { startVerifyJobForDisposable(purchaseJobInput, it) }
            .doOnComplete { runVerifyJob(purchaseJobInput) }
    }

    private fun <T> withApiVerified(item: PurchasedItem<T>): PurchasedItem<T> {
        return item.copy(status = PurchasedItem.Status.API_VERIFIED)
    }

    private fun <T> withGoogleAcknowledged(item: PurchasedItem<T>): PurchasedItem<T> {
        return item.copy(status = PurchasedItem.Status.GOOGLE_ACKNOWLEDGED)
    }

    private fun startVerifyJobForDisposable(
        input: VerifyPurchaseJob.Input,
        disposable: Disposable
    ) {
        verifyPurchaseJob.cancel(input)
    }

    /**
     * Called from doOnComplete only, so an error or disposal leaves the job cancelled.
     */
    private fun runVerifyJob(
        input: VerifyPurchaseJob.Input
    ) = verifyPurchaseJob.enqueue(input)
}
