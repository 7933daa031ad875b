/*
 * Queues analytics events for sending. Each call to send first stores the event in the local
 * database and then asks the worker factory to enqueue unique work. The Hilt module binds this
 * singleton as the AnalyticsClient implementation.
 */
package uk.co.valroro.feature.analytics

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AnalyticsClientImpl @Inject constructor(
    private val database: AnalyticsDbHelper,
    private val workerFactory: SendBatchEventsRxWorker.Factory,
) : AnalyticsClient {

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {

        @Binds
        abstract fun exoPlayerFactory(impl: AnalyticsClientImpl): AnalyticsClient
    }

    /**
     * The row is written before work is enqueued, so the worker sees this event when it runs.
     */
    override fun send(event: Event) {
        Timber.d("sending $event")
        database.addEvent(EventDto.from(event))
        workerFactory.enqueueUniqueWork()
    }
}
