/*
 * Schedules background verification of a purchase through WorkManager as unique work named after
 * the input's summary, so enqueue and cancel for the same input address the same job. Each request
 * runs VerifyPurchaseRxWorker with the input stored in its data, waits a minute, needs a connected
 * network and retries with linear backoff.
 */
package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import androidx.annotation.RestrictTo
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

class VerifyPurchaseJobScheduler(
    private val workManager: WorkManager
) : VerifyPurchaseJob {

    @Inject
    constructor(context: Application) : this(WorkManagerImpl.getInstance(context))

    /**
     * Replaceable only from tests, which lets them stub or inspect the builders used by enqueue.
     */
    @set:RestrictTo(RestrictTo.Scope.TESTS)
    var constraintsFactory: () -> Constraints.Builder = { Constraints.Builder() }

    @set:RestrictTo(RestrictTo.Scope.TESTS)
    var requestBuilderFactory: (Class<out ListenableWorker>) -> OneTimeWorkRequest.Builder =
        { OneTimeWorkRequest.Builder(it) }

    override fun cancel(input: VerifyPurchaseJob.Input) {
        workManager.cancelUniqueWork(input.summary)
    }

    /**
     * REPLACE cancels any pending job with the same summary, so enqueueing again restarts the
     * one-minute delay with the new input.
     */
    override fun enqueue(input: VerifyPurchaseJob.Input) {
        val constraints = constraintsFactory()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = requestBuilderFactory(VerifyPurchaseRxWorker::class.java)
            .setInitialDelay(1, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .setInputData(input.toData())
            .setBackoffCriteria(BackoffPolicy.LINEAR, EXP_BACKOFF_STEP_MILLIS, TimeUnit.MILLISECONDS)
            .build()

        workManager.enqueueUniqueWork(
            input.summary,
            ExistingWorkPolicy.REPLACE,
            Collections.singletonList(request)
        )
    }

    private companion object {
        const val EXP_BACKOFF_STEP_MILLIS = WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS
    }

}
