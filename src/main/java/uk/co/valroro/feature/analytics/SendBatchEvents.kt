/*
 * Uploads locally stored analytics events to the URL taken from the current configuration. invoke
 * resolves that URL, reads pending events from the database helper, turns them into a packet
 * through the factory, splits it into chunks and posts each chunk through the Retrofit Api. The
 * events in a chunk are deleted once its post completes. Outdated events are purged only after the
 * whole merge completes. With no URL configured or no pending events, the call completes without
 * any network request.
 */
package uk.co.valroro.feature.analytics

import uk.co.valroro.feature.configuration.domain.GetConfiguration

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe

import javax.inject.Inject

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

import timber.log.Timber

class SendBatchEvents @Inject constructor(
    retrofit: Retrofit,
    private val getConfiguration: GetConfiguration,
    private val analyticsPacketFactory: AnalyticsPacket.Factory,
    private val db: AnalyticsDbHelper
) {

    private val api = retrofit.create(Api::class.java)

    operator fun invoke(): Completable {
        return analyticsUrl
            .flatMapCompletable { syncEvents(db, it) }
            .doOnError { Timber.e(it, "Failed to send analytics events") }
    }

    /**
     * Only the first configuration emission is used, and a null analytics section or url makes
     * fromCallable complete empty, so invoke finishes without sending anything.
     */
    private val analyticsUrl: Maybe<String> get() =
        getConfiguration().firstOrError()
            .flatMapMaybe { Maybe.fromCallable { it.analytics?.url } }

    private fun syncEvents(db: AnalyticsDbHelper, url: String): CompletableSource {
        val pendingEvents = db.getPendingEvents()
        return if (pendingEvents.isEmpty()) {
            Timber.d("No events to sync")
            Completable.complete()
        } else {
            analyticsPacketFactory.create(pendingEvents)
                .flatMapCompletable { sendBatches(db, it, url) }
                .doOnComplete { db.removeOutdatedEvents() }
        }
    }

    private fun sendBatches(db: AnalyticsDbHelper, packet: AnalyticsPacket, s: String): Completable {
        val chunks = packet.chunkBySize()
        Timber.d("Prepare to send ${chunks.size} chunks of events")
        // Any failure other than a 500 errors the merge, which disposes the remaining chunk
        // uploads and skips removeOutdatedEvents.
        return Completable
            .merge(
                chunks.map { chunk ->
                    val dbg = "chunk with events=${chunk.events.size}"
                    api.send(s, chunk)
                        .doOnSubscribe { Timber.d("Sending $dbg") }
                        .doOnComplete { Timber.d("Finished sending up $dbg") }
                        .doOnComplete { removeSentEvents(db, chunk, dbg) }
                        // A server error (500) is treated as a completed chunk
                        .onErrorResumeNext { throwable ->
                            if (throwable is HttpException && throwable.code() == 500) {
                                // Completing here bypasses the earlier doOnComplete hooks, so a
                                // chunk that got a 500 keeps its events in the database, yet the
                                // merge still counts it as done.
                                Completable.complete()
                            } else {
                                Completable.error(throwable)
                            }
                        }
                        .doOnError { Timber.e(it, "Failed to send $dbg") }
                }
            )
    }

    private fun removeSentEvents(db: AnalyticsDbHelper, chunk: AnalyticsPacket, s: String) {
        db.removeEventsByIds(chunk.events.map { it.id })
        Timber.d("Finished cleaning up $s")
    }

    interface Api {
        @POST
        fun send(
            @Url url: String,
            @Body analyticsPacket: AnalyticsPacket
        ): Completable
    }
}
