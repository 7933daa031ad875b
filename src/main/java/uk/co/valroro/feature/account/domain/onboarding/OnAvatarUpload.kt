/*
 * Sets a new avatar by POSTing a file URL to the account API and waiting for the processed image
 * on the user's PubNub channel. updateAvatar zips that wait with the POST. Its Single emits the
 * Image only after the POST has completed and the first Message event has arrived, whichever comes
 * first. A 400 response becomes a ClientError whose Type comes from substrings of the error body,
 * and every other failure passes through unchanged.
 */
package uk.co.valroro.feature.account.domain.onboarding

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import javax.inject.Inject

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.POST

import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pubnub.PubNubClient

class OnAvatarUpload @Inject constructor(
    private val pubNubClient: PubNubClient,
    private val imageMapper: ImageMapper,
    private val gson: Gson,
    retrofit: Retrofit
) {

    private val api = retrofit.create<Api>()

    /**
     * Subscribing to users.<userId> starts before the POST is sent, and the first Message
     * event there is taken as the processed avatar once the POST has completed.
     */
    fun updateAvatar(awsUrl: String, userId: String): Single<Image> = awaitUploadDone(userId)
        .zipWith(
            api.sendAvatarUrl(mapOf("file_url" to awsUrl))
                .onErrorResumeNext(::mapUploadError)
                .toSingleDefault(Unit),
            BiFunction<Image, Unit, Image> { image, _ -> image }
        )

    // The processed avatar arrives as a message on the user's PubNub channel
    private fun awaitUploadDone(userId: String): Single<Image> = pubNubClient.subscribe(listOf(PubNubClient.ChannelName.Value("users.$userId")))
        .share()
        .filter { it is PubNubClient.Event.Message }
        .cast(PubNubClient.Event.Message::class.java)
        .take(1)
        .firstOrError()
        .map(::toImage)

    /**
     * Parses the message text as JSON into AvatarDto and maps its avatar. This runs inside map, so
     * the IllegalArgumentException for a null avatar, or any Gson parse failure, reaches
     * updateAvatar's subscriber as an error.
     */
    private fun toImage(event: PubNubClient.Event.Message): Image = gson.fromJson(event.value, AvatarDto::class.java)
        .avatar?.let { imageMapper.toImage(it) } ?: throw IllegalArgumentException("received 'avatar' key with null value")

    /**
     * Only an HttpException with status 400 is translated. Other status codes, network errors and
     * non-HTTP throwables are re-emitted as they are.
     */
    private fun mapUploadError(error: Throwable): Completable = when {
        error is HttpException && error.code() == 400 ->
            Completable.error(ClientError.fromHttpException(error))
        else -> Completable.error(error)
    }

    interface Api {

        @POST("/api/v1/account/avatar")
        fun sendAvatarUrl(@Body params: Map<String, String>): Completable
    }

    /**
     * A missing "avatar" key leaves avatar null, and toImage rejects that.
     */
    class AvatarDto(@SerializedName("avatar") val avatar: ImageDto? = null)

    class ClientError(val type: Type) : Throwable() {

        enum class Type {
            USER_CANNOT_BE_ANONYMOUS,
            ASSETS_INVALID_CONTENT_TYPE,
            ASSETS_DOES_NOT_EXIST,
            ASSETS_INVALID_URL,
            UNKNOWN
        }

        companion object {

            fun fromHttpException(e: HttpException): ClientError {
                // The error body can be read only once
                val body = e.response()
                    ?.errorBody()
                    ?.string() ?: "{ \"error\": \"unknown\" }"
                // The first matching check wins, so a body that contains both
                // "invalid_content_type" and "invalid_url" maps to ASSETS_INVALID_CONTENT_TYPE.
                // The fallback body matches none of the checks and yields UNKNOWN.
                return ClientError(when {
                    body.contains("cannot_be_anonymous") -> Type.USER_CANNOT_BE_ANONYMOUS
                    body.contains("invalid_content_type") -> Type.ASSETS_INVALID_CONTENT_TYPE
                    body.contains("does_not_exist") -> Type.ASSETS_DOES_NOT_EXIST
                    body.contains("invalid_url") -> Type.ASSETS_INVALID_URL
                    else -> Type.UNKNOWN
                })
            }
        }
    }
}
