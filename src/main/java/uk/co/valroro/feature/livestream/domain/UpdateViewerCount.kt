/*
 * Reports the current viewer count of a stream to the backend.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.create
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.ViewerCountDto

class UpdateViewerCount @Inject constructor(
    retrofit: Retrofit
) {
    private val api: LiveStreamApi = retrofit.create()

    /**
     * Wraps the count in ViewerCountDto and posts it; as with the other calls, nothing is sent
     * until the Completable is subscribed.
     */
    fun updateViewerCount(streamId: Long, viewerCount: Long): Completable = api.postViewersCount(streamId, ViewerCountDto(viewerCount))
}
