/*
 * Fetches the PubNub publish key through a Retrofit API and unwraps it from the JSON response.
 * getPublishKey maps the API Single through requirePublishKey.
 */
package uk.co.valroro.lib.pubnub

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.lib.okhttp3.annotation.MaxAge
import uk.co.valroro.lib.okhttp3.annotation.MaxStale

class FetchPubNubKey @Inject constructor(
    retrofit: Retrofit
) {
    private val api: Api = retrofit.create(Api::class.java)

    fun getPublishKey(): Single<String> {
        return api.getPubNubPublishKey()
            .map { requirePublishKey(it) }
    }

    private fun requirePublishKey(dto: PubnubKeyResponseDto): String {
        // checkNotNull throws IllegalStateException, which inside map becomes the Single's error
        // instead of a null emission.
        return checkNotNull(dto.pubnubPublishKey) { "publish key can not be null for successful response" }
    }

    interface Api {
        @MaxAge(until = 1, unit = TimeUnit.HOURS)
        @MaxStale(until = 1, unit = TimeUnit.DAYS)
        @GET("/api/v2/pubnub_publish_key")
        fun getPubNubPublishKey(): Single<PubnubKeyResponseDto>
    }

    /**
     * The key stays null when the JSON field is absent, which requirePublishKey then rejects.
     */
    class PubnubKeyResponseDto(
        @SerializedName("pubnub_publish_key")
        val pubnubPublishKey: String? = null
    )
}
