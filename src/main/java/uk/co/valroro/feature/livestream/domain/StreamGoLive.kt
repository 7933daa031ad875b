/*
 * Marks a stream as live on the backend, sending the push flag and orientation taken from Params.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.create
import uk.co.valroro.feature.livestream.data.GoLiveRequest
import uk.co.valroro.feature.livestream.data.LiveStreamApi

class StreamGoLive @Inject constructor(
    retrofit: Retrofit,
) {
    private val api: LiveStreamApi = retrofit.create()

    /**
     * Sends state "live" with the orientation from toApiFormat, so PORTRAIT becomes "portrait";
     * the fourth GoLiveRequest value is always null.
     */
    fun goLive(params: Params): Completable = api.putLiveStreamStatus(
        liveStreamId = params.streamId,
        request = GoLiveRequest(
            state = "live",
            orientation = params.orientation.toApiFormat(),
            pushEnabled = params.pushEnabled,
            null
        )
    )

    data class Params(
        val streamId: Long,
        val pushEnabled: Boolean,
        val broadcastId: String,
        val orientation: LiveStreamOrientation
    )
}
