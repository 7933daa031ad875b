/*
 * Retrofit interface for device notification and account settings calls, using RxJava types. Each
 * Completable method reports only success or error and discards any response body. Each Single
 * emits the parsed body. All paths start with "/", so Retrofit resolves them from the host root.
 */
package uk.co.valroro.feature.account.data

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface SettingsServiceRetrofit {

    @PUT("/api/v2/device/notifications_toggle")
    fun setNotificationFlag(
        @Body body: NotificationEnabledDto
    ): Completable

    @GET("/api/v1/notification_blocks")
    fun retrieveNotificationBlocksResponse(): Single<NotificationBlocksResponseDto>

    @POST("/api/v1/notification_blocks")
    fun updateNotificationBlocks(
        @Body body: NotificationBlocksRequestDto
    ): Completable

    /**
     * Wrapping the result in Response means non-2xx replies still emit instead of failing. The
     * caller must check isSuccessful and read the body or errorBody itself.
     */
    @POST("/api/v2/account/display_name")
    fun changeDisplayName(
        @Body body: ChangeDisplayNameRequestDto
    ): Single<Response<ChangeDisplayNameResponseDto>>

    @POST("/api/v2/account/email")
    fun changeDisplayEmail(
        @Body body: EmailParamDto
    ): Single<ChangeEmailResponseDto>
}
