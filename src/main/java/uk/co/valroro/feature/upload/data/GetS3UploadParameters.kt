/*
 * Requests the short-lived S3 credentials, region and bucket details from the backend with a
 * bodiless POST.
 */
package uk.co.valroro.feature.upload.data

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.POST

class GetS3UploadParameters @Inject constructor(
    private val retrofit: Retrofit
) {

    /**
     * Each call builds a fresh Retrofit proxy and a new request, and the network work runs on the
     * IO scheduler once subscribed.
     */
    fun fetchUploadParameters(): Single<S3UploadParametersDto> =
        retrofit.create(Api::class.java)
            .retrieveUploadParameters()
            .subscribeOn(Schedulers.io())

    interface Api {
        @POST("/api/v1/federated_credentials")
        fun retrieveUploadParameters(): Single<S3UploadParametersDto>
    }
}
