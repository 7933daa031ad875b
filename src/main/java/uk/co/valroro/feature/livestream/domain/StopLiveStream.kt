/*
 * Stops a stream on the backend, treating a non-positive id as nothing to stop and a 404 response
 * as success.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.create
import uk.co.valroro.feature.livestream.data.LiveStreamApi

class StopLiveStream @Inject constructor(
    retrofit: Retrofit,
) {
    private val api: LiveStreamApi = retrofit.create()

    /**
     * Ids of 0 or below complete at once with no request; for example, stopStream(0) makes no
     * call.
     */
    fun stopStream(streamId: Long): Completable = if (streamId <= 0) {
        Completable.complete()
    } else {
        api.stopStream(streamId)
            .onErrorResumeNext {
                if (it is HttpException) {
                    if (HttpURLConnection.HTTP_NOT_FOUND == it.code()) {
                        // a stream the backend cannot find is treated as stopped
                        Completable.complete()
                    } else {
                        Completable.error(it)
                    }
                } else {
                    Completable.error(it)
                }
            }
    }
}
