/*
 * Runs SendBatchEvents as a WorkManager RxWorker and schedules it. Factory enqueues one
 * network-constrained job under a fixed unique name, replacing any earlier one. The worker
 * resolves its dependency from the Hilt singleton graph when it starts. Any upload error becomes a
 * failure result that carries the exception's class name and message, rather than a retry.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import android.content.Context

import androidx.annotation.RestrictTo
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Single

import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class SendBatchEventsRxWorker(
    private val context: Context,
    workParams: WorkerParameters
) : RxWorker(context, workParams) {

    /**
     * The lambda is invoked on each createWork call, so the setter can swap in another provider
     * before work starts.
     */
    @set:RestrictTo
    var dependencies: () -> Dependencies =
        { EntryPoints.get(context.applicationContext, Dependencies::class.java) }

    override fun createWork(): Single<Result> {
        Timber.d("BATCH_SEND_EVENTS started")
        return dependencies()
            .sendBatchEvents()
            .andThen(Single.just<Result>(Result.success()))
            .onErrorReturn { failureResult(it) }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val sendBatchEvents: SendBatchEvents
    }

    companion object {
        private fun failureResult(error: Throwable): Result {
            Timber.e(error, "Failed to sync events to analytics")
            // The output data holds a single "reason" key, for example "type=IOException
            // message=timeout".
            return Result.failure(Data.Builder()
                .apply {
                    val type = "type=${error.javaClass.simpleName}"
                    val reason = "${type} message=${error.message}"
                    putString("reason", reason)
                }
                .build()
            )
        }
    }

    class Factory(private val workManager: WorkManager) {
        @Inject constructor(application: Application) : this(WorkManager.getInstance(application))

        fun enqueueUniqueWork() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Each call replaces the pending request, so with the 15-second initial delay,
            // repeated calls within that window collapse into a single later run.
            val request = OneTimeWorkRequest.Builder(SendBatchEventsRxWorker::class.java)
                .setInitialDelay(15L, TimeUnit.SECONDS)
                .setConstraints(constraints)
            request.setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
            val work = request.build()
            workManager.cancelUniqueWork(BATCH_SEND_EVENTS)
            // REPLACE cancels any unfinished work under this name, including an upload already
            // running, before queuing the new request.
            workManager.enqueueUniqueWork(BATCH_SEND_EVENTS,ExistingWorkPolicy.REPLACE,Collections.singletonList(work))
            Timber.d("enqueueUniqueWork($BATCH_SEND_EVENTS, $work)")
        }

        private companion object {
            const val BATCH_SEND_EVENTS = "BATCH_SEND_EVENTS"
        }
    }
}
