/*
 * Sends an uploaded file's URL to the avatar endpoint and waits for the user's PubNub channel to
 * deliver the resulting avatar image. invoke zips the channel wait with the POST, so the returned
 * Single emits the image only after both finish, and it fails if either fails. On a 400 response,
 * the error body is matched by substring to pick a ClientError type.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pubnub.PubNubClient

class OnAvatarUpload(
  private val pubNub: PubNubClient,
  private val imageMapper: ImageMapper,
  private val gson: Gson,
  retrofit: Retrofit
) {
  private val api: Api = retrofit.create(Api::class.java)

  /**
   * The POST gives no value, so toSingleDefault(Unit) turns it into a Single for zip, and the
   * BiFunction keeps only the image.
   */
  operator fun invoke(awsUrl: String, userId: String): Single<Image> {
    // Only a 400 becomes a ClientError. Other HTTP and network errors pass through unchanged. The
    // channel is observed before the POST is sent.
    return Single.zip(onUploadDone(userId), api.sendAvatarUrl(mapOf("file_url" to awsUrl))
        .onErrorResumeNext { e ->
          when (e) {
            is HttpException -> {
              if (e.code() == 400) {
                Completable.error(ClientError.fromHttpException(e))
              } else {
                Completable.error(e)
              }
            }
            else -> Completable.error(e)
          }
        }
        .toSingleDefault(Unit), BiFunction<Image, Unit, Image> { image, _ -> image })
  }

  internal interface Api {
    @POST("/api/v1/account/avatar")
    fun sendAvatarUrl(@Body body: Map<String, String>): Completable
  }

  // Waits for the first message on the user's channel and maps its avatar to an image
  fun onUploadDone(userId: String): Single<Image> {
    // Non-message events are skipped. If the stream ends before any message arrives, firstOrError
    // fails with NoSuchElementException.
    return pubNub.subscribe(listOf(PubNubClient.ChannelName.Value("users.$userId")))
        .share()
        .filter { it is PubNubClient.Event.Message }
        .cast(PubNubClient.Event.Message::class.java)
        .take(1)
        .firstOrError()
        .map {
          // A missing or null "avatar" key makes requireNotNull throw IllegalArgumentException,
          // which fails the Single.
          val responseDto = gson.fromJson(it.value, AvatarDto::class.java)
          val imageDto = requireNotNull(responseDto.avatar) { "received 'avatar' key with null value" }

          imageMapper.toImage(imageDto)
        }
  }

  /**
   * The error carries no message; callers tell failures apart by type.
   */
  class ClientError(val type: Type) : Throwable() {
    companion object {
      fun fromHttpException(exception: HttpException): ClientError {
        // With no response or error body, the fallback JSON matches no key and gives UNKNOWN.
        val errorBodyJson = exception.response()?.errorBody()?.string() ?: """{ "error": "unknown" }"""

        // The first match wins, so a body containing both "does_not_exist" and "invalid_url"
        // yields ASSETS_DOES_NOT_EXIST.
        return when {
          errorBodyJson.contains("cannot_be_anonymous") -> ClientError(Type.USER_CANNOT_BE_ANONYMOUS)
          errorBodyJson.contains("invalid_content_type") -> ClientError(Type.ASSETS_INVALID_CONTENT_TYPE)
          errorBodyJson.contains("does_not_exist") -> ClientError(Type.ASSETS_DOES_NOT_EXIST)
          errorBodyJson.contains("invalid_url") -> ClientError(Type.ASSETS_INVALID_URL)
          else -> ClientError(Type.UNKNOWN)
        }
      }
    }

    enum class Type {
      USER_CANNOT_BE_ANONYMOUS,
      ASSETS_INVALID_CONTENT_TYPE,
      ASSETS_DOES_NOT_EXIST,
      ASSETS_INVALID_URL,
      UNKNOWN,
    }
  }

  /**
   * Gson fills avatar reflectively, and it stays null when the key is absent.
   */
  internal class AvatarDto {
    @SerializedName("avatar")
    val avatar: ImageDto? = null
  }
}
