/*
 * Sends this device's push registration to the server: registerDevice wraps its three strings in a
 * RegisterForPushDto and posts it through a Retrofit-generated Api.
 */
package uk.co.valroro.feature.account.data.gcm

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class GcmRepository @Inject constructor(retrofit: Retrofit) {

    private val api: Api = retrofit.create(Api::class.java)

    /**
     * The request is returned as a Completable that has not been subscribed.
     */
    fun registerDevice(registrationId: String, distribution: String, token: String): Completable =
        api.registerForPush(
            RegisterForPushDto(registrationId, distribution, token)
        )

    interface Api {

        @POST("/api/v1/device_tokens")
        fun registerForPush(@Body dto: RegisterForPushDto): Completable
    }
}
