/*
 * Puts a stream into the "standby" state through a single status update request.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.create
import uk.co.valroro.feature.livestream.data.LiveStreamApi

class UpdateLiveStreamStatus @Inject constructor(
    retrofit: Retrofit,
) {
    private val api: LiveStreamApi = retrofit.create()

    /**
     * Both remaining request values are passed as null.
     */
    fun setStandby(streamId: Long): Completable = api.updateLiveStreamStatus(streamId, "standby", null, null)
}
