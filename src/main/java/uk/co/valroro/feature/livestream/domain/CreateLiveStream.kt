/*
 * Creates an Agora livestream. It reads the Agora app id from the first configuration emission,
 * asks the API to create a stream for the creator, and merges both into a Livestream.Agora. It
 * fails if any required field is null.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.create
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.data.LiveStreamApi

class CreateLiveStream @Inject constructor(
    retrofit: Retrofit,
    private val getConfiguration: GetConfiguration
) {

    /**
     * The Retrofit API is created once for each instance of this class.
     */
    private val api = retrofit.create<LiveStreamApi>()

    fun createLiveStream(creator: String?): Single<Livestream> {
        // If the configuration stream completes without emitting, firstOrError fails the Single
        // with NoSuchElementException.
        return getConfiguration()
            .take(1)
            .firstOrError()
            .map { it.livestream }
            .flatMap { livestream ->
                val configuredApplicationId = livestream.agoraAppId
                // The app id is paired with the response so that the next map can check both
                // together.
                api.createLiveStream(creator, "agora")
                    .map { configuredApplicationId to it }
            }
            .map<Livestream> { (configuredApplicationId, livestreamResponse) ->
                val creatorUid = requireNotNull(livestreamResponse.livestream?.creator?.id) { "API returns null uid" }
                // Each requireNotNull throws IllegalArgumentException on null. The map operator
                // delivers that exception as the Single's error, so no Livestream is emitted.
                val streamId = requireNotNull(livestreamResponse.livestream?.id) { "API returns null streamId" }
                val applicationId = requireNotNull(configuredApplicationId) { "API returns null applicationId" }
                val channelName = requireNotNull(livestreamResponse.livestream?.broadcastId) { "API returns null channelName" }
                val token = requireNotNull(livestreamResponse.metaToken) { "API returns null token" }
                Livestream.Agora(streamId, applicationId, channelName, token, creatorUid)
            }
    }
}
