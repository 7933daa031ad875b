/*
 * Wraps a Retrofit API that registers a device for push notifications by POSTing a
 * RegisterForPushDto, returning a Completable that GcmManager subscribes to.
 */
package uk.co.valroro.gcm

import io.reactivex.Completable
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class GcmRepository(retrofit: Retrofit) {

    private val api: Api = retrofit.create(Api::class.java)

    fun registerDevice(registrationId: String, distribution: String, token: String): Completable =
        api.registerForPush(RegisterForPushDto(registrationId, distribution, token))

    private interface Api {
        @POST("/api/v1/device_tokens")
        fun registerForPush(@Body dto: RegisterForPushDto): Completable
    }
}
