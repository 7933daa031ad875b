/*
 * Resolves a video id to a URL by calling the videos endpoint through a copy of the injected
 * Retrofit client. That copy uses an OkHttp client that does not follow redirects. A 302 reply
 * therefore reaches fetchVideo as an HttpException, and its Location header becomes the URL, while
 * a successful body is used as the URL directly.
 */
package uk.co.valroro.feature.video.domain

import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import javax.inject.Inject

class VideoRepository @Inject constructor(factory: ApiFactory) {

    class ApiFactory @Inject constructor(val retrofit: Retrofit, val okHttpClient: OkHttpClient)

    interface Api {
        @GET("/api/v1/videos/{id}")
        fun getVideoUrl(@Path(value = "id") id: String): Single<String>
    }

    private val api = let {
        val okHttpClient = factory.okHttpClient.newBuilder()
                .followRedirects(false)
                .build()

        val retrofit = factory.retrofit.newBuilder()
                .client(okHttpClient)
                .build()

        return@let retrofit.create(Api::class.java)
    }

    companion object

    fun fetchVideo(videoId: String) = api.getVideoUrl(videoId)
            .onErrorResumeNext {
                // A blank or missing Location falls through to the original error, as does any
                // other status code or exception.
                if (it is HttpException && it.response()?.code() == 302) {
                    val location = it.response()?.headers()?.get("location")
                    if (!location.isNullOrBlank()) {
                        return@onErrorResumeNext Single.just(location)
                    }
                }

                return@onErrorResumeNext Single.error(it)
            }
            .map { UrlVideo(videoId, it) }
}
