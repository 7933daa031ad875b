/*
 * Builds an Agora broadcast for a folder by chaining several sources in turn: the first
 * configuration value (for the Agora app id), the live stream fetched for the folder, the first
 * account value, and a second request for the stream's screen-sharing uid. fetchBroadcast links
 * these with flatMap. createAgora then checks each required field. Any missing value throws inside
 * an Rx operator, so it reaches the subscriber as an error of the returned Single rather than
 * escaping the call.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.create
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.LiveStreamResponseDto

class FetchLiveStreamUrl @Inject constructor(
    retrofit: Retrofit,
    private val configuration: GetConfiguration,
    private val observeAccount: ObserveAccount
) {
    private val api: LiveStreamApi = retrofit.create()

    fun fetchBroadcast(folderId: Long): Single<Broadcast> {
        // take(1).firstOrError() turns the configuration stream into a Single of its first value;
        // if the stream completes empty, the Single fails with NoSuchElementException.
        val configSingle = configuration()
            .take(1).firstOrError()
        val accountSingle = observeAccount()
            .take(1)
            .firstOrError()
        // Steps run in a fixed order: configuration, then the stream request, then the account,
        // then the screen-sharing uid. None of them is subscribed until the returned Single is.
        return configSingle.flatMap<Broadcast> { conf ->
            val applicationId = conf.livestream.agoraAppId
            api.fetchLiveStreamUrl(folderId)
                .flatMap { liveStreamDto ->
                    accountSingle.flatMap { account ->
                        fetchFromDto(liveStreamDto, applicationId, account)
                    }
                }
        }
    }

    private fun fetchFromDto(liveStreamDto: LiveStreamResponseDto, applicationId: String?,
                             account: Account): Single<Broadcast.Agora> {
        // A null stream id throws here, inside the account flatMap, so the Single fails with
        // IllegalArgumentException before the screen-sharing request is made.
        val liveStreamId = liveStreamDto.livestream?.id?.toLong()
            ?: throw IllegalArgumentException("API returns null streamId")
        // fetch the screen sharing uid of the stream
        return api.screenSharingUid(liveStreamId)
            .map { it.uid ?: 0 }
            .map { screenSharingUid ->
                createAgora(account.id.toInt(), liveStreamDto, applicationId, liveStreamId, screenSharingUid)
            }
    }

    /**
     * Checks creator uid, application id, channel name and token in that order; the first null
     * throws IllegalArgumentException, which map turns into an error. Arguments go to
     * Broadcast.Agora by position, with the creator uid before the caller's own account id.
     */
    private fun createAgora(selfAccountId: Int, liveStreamDto: LiveStreamResponseDto, applicationId: String?, streamId: Long, screenSharingUid: Int): Broadcast.Agora {
        val creatorUid = liveStreamDto.livestream?.creator?.id?.toInt()
            ?: throw IllegalArgumentException("API returns null uid")
        val checkedApplicationId = applicationId ?: throw IllegalArgumentException("API returns null applicationId")
        val channelName = liveStreamDto.livestream?.broadcastId
            ?: throw IllegalArgumentException("API returns null channelName")
        val token = liveStreamDto.metaToken ?: throw IllegalArgumentException("API returns null token")
        return Broadcast.Agora(
            streamId,
            checkedApplicationId,
            channelName,
            token,
            creatorUid,
            selfAccountId,
            screenSharingUid
        )
    }
}
