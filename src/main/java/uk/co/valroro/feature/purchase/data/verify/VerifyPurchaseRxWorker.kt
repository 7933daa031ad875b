/*
 * Runs one in-app purchase verification as background work. createWork gets the implementation
 * from a Hilt entry point and passes it the worker parameters. The implementation reads the job
 * input and queries purchases of the input's product type through a fresh billing client. It then
 * picks this app's purchase of the requested product, verifies it through VerifyPurchase, and then
 * consumes or acknowledges it. The work succeeds when verification completes, including when there
 * is no input or no matching purchase, and fails on any error.
 */
package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import android.content.Context
import androidx.annotation.RestrictTo
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx

class VerifyPurchaseRxWorker(
    private val context: Context,
    private val workParams: WorkerParameters
) : RxWorker(context, workParams) {

    class VerifyPurchaseRxWorkerImpl @Inject constructor(
        private val application: Application,
        private val verifyPurchase: VerifyPurchase,
        private val billingClientFactory: BillingClientRx.Factory
    ) {

        fun verify(workParams: WorkerParameters): Completable {
            // When the input data cannot be parsed, the job completes without error, so
            // WorkManager records success rather than failure.
            val input = VerifyPurchaseJob.Input.fromData(workParams.inputData) ?: run {
                Timber.w("Can not complete the job without input data ${workParams.inputData}")
                return Completable.complete()
            }
            val rx = billingClientFactory.create()
            val builder = QueryPurchasesParams.newBuilder()
            builder.setProductType(input.type)
            return rx.queryPurchases(builder.build())
                .flatMapCompletable { verifyPurchases(input, rx, it) }
                // Close the billing client however the work ends
                .doOnDispose { rx.close() }
                .doOnComplete { rx.close() }
                .doOnError { rx.close() }
        }

        private fun verifyPurchases(
            input: VerifyPurchaseJob.Input,
            rx: BillingClientRx,
            purchases: List<Purchase>
        ): Completable {
            // Only the first purchase matching both this app's package name and the product id is
            // used. Any other matches are ignored.
            val purchase =
                purchases.find { it.packageName == application.packageName && it.products.contains(input.productId) }
            if (purchase == null) {
                Timber.d("Failed to find a purchase for $input can not verify")
                return Completable.complete()
            }
            // Built up front but only subscribed after verification through andThen, so a failed
            // verification never consumes or acknowledges the purchase.
            val consumeOrAck = if (input.consumable) {
                val params = ConsumeParams.newBuilder()
                params.setPurchaseToken(purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
                rx.consume(params.build())
                    .toCompletable()
                    .doOnComplete { Timber.d("Success to consume $input") }
            } else {
                rx.acknowledgePurchase(purchase)
                    .doOnComplete { Timber.d("Success to acknowledge $input") }
            }
            // Ordering is server verification first, then consume or acknowledge. An error from
            // either step ends the chain, and createWork turns that error into a failure result.
            return verifyPurchase.verify(purchase, input.type)
                .doOnComplete { Timber.d("Success to verify on API $input") }
                .andThen(consumeOrAck)
        }
    }

    /**
     * Provider for the entry point. By default it looks up Dependencies from the application
     * context on each call, and assigning it swaps how createWork obtains the implementation.
     */
    @set:RestrictTo
    var dependencies: () -> Dependencies = {
        lookupDependencies(this)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val verifyPurchaseImpl: VerifyPurchaseRxWorkerImpl
    }

    /**
     * Completion maps to Result.success(). Any error is mapped to failure rather than retry, so
     * WorkManager does not reschedule this run.
     */
    override fun createWork(): Single<Result> = dependencies()
        .verifyPurchaseImpl
        .verify(workParams)
        .toSingleDefault<Result>(Result.success())
        .onErrorReturn { failureResult(it) }

    companion object {

        private fun lookupDependencies(worker: VerifyPurchaseRxWorker): Dependencies {
            return EntryPoints.get(worker.context.applicationContext, Dependencies::class.java)
        }

        private fun failureResult(error: Throwable): ListenableWorker.Result {
            return ListenableWorker.Result.failure()
        }
    }

}
