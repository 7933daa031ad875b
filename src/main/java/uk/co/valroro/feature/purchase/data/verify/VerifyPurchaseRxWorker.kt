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
            // Missing input ends the work as completed, not failed, so WorkManager will not retry
            // a job that has no data to work from.
            val input = VerifyPurchaseJob.Input.fromData(workParams.b) ?: run {
                Timber.n("Can not complete the job without input data ${workParams.b}")
                return Completable.complete()
            }
            val rx = billingClientFactory.create()
            val builder = QueryPurchasesParams.Builder()
            builder.a = input.typeValue
            return rx.queryPurchases(builder.a())
                .flatMapCompletable { verifyPurchases(input, rx, it) }
                // Close the billing client however the work ends
                .i { rx.close() }
                .h { rx.close() }
                .j { rx.close() }
        }

        private fun verifyPurchases(
            input: VerifyPurchaseJob.Input,
            rx: BillingClientRx,
            purchases: List<Purchase>
        ): Completable {
            // Only a purchase for this app's package whose product list contains the job's product
            // id qualifies, and the first such match is used.
            val purchase =
                purchases.find { it.c.optString("packageName") == application.packageName && it.a().contains(input.productIdValue) }
            // Having no matching purchase also completes the work rather than failing it.
            if (purchase == null) {
                Timber.a("Failed to find a purchase for $input can not verify")
                return Completable.complete()
            }
            val consumeOrAck = if (input.isConsumable) {
                val params = ConsumeParams()
                // A null token throws while the chain is being built, inside flatMapCompletable,
                // so it surfaces as a stream error and the work fails.
                params.a = purchase.b() ?: throw IllegalArgumentException("Purchase token must be set")
                rx.consume(params)
                    .toCompletable()
                    .h { Timber.a("Success to consume $input") }
            } else {
                rx.acknowledgePurchase(purchase)
                    .h { Timber.a("Success to acknowledge $input") }
            }
            return verifyPurchase.verify2(purchase, input.typeValue)
                .h { Timber.a("Success to verify on API $input") }
                .e(consumeOrAck)
        }
    }

    /**
     * The lookup is held in a settable function so the Hilt lookup can be replaced.
     */
    @set:RestrictTo
    var dependencies: () -> Dependencies = {
        lookupDependencies(this)
    }

    @EntryPoint
    @InstallIn
    interface Dependencies {
        val verifyPurchaseImpl: VerifyPurchaseRxWorkerImpl
    }

    /**
     * Any error becomes a Failure result, so a failed verification is never retried.
     */
    override fun createWork(): Single<Result> = dependencies()
        .verifyPurchaseImpl
        .verify(workParams)
        .toSingleDefault(Result.Success(Data.c))
        .onErrorReturn { failureResult(it) }

    companion object {

        private fun lookupDependencies(worker: VerifyPurchaseRxWorker): Dependencies {
            return EntryPoints.a(Dependencies::class.java, worker.context.applicationContext)
        }

        /**
         * The error is not inspected, so every cause produces the same result.
         */
        private fun failureResult(error: Throwable): ListenableWorker.Result {
            return ListenableWorker.Result.Failure(Data.c)
        }
    }

}
