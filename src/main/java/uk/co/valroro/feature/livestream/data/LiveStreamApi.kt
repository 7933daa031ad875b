/*
 * Declares the Retrofit calls on the v3 livestreams resource. Create and fetch return a
 * LiveStreamResponseDto, screenSharingUid returns a ScreenSharingDto, and the rest return
 * Completable. A status change is sent either as a form-encoded PATCH or as a JSON PUT carrying a
 * GoLiveRequest.
 */
package uk.co.valroro.feature.livestream.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LiveStreamApi {

    @GET("/api/v3/livestreams/{id}")
    fun fetchLiveStreamUrl(
        @Path(value = "id") id: Long,
    ): Single<LiveStreamResponseDto>

    @FormUrlEncoded
    @POST("/api/v3/livestreams")
    fun createLiveStream(
        @Field("group_key") groupId: String?,
        @Field("type") type: String?,
    ): Single<LiveStreamResponseDto>

    /**
     * Because null fields are dropped, the null defaults leave push_enabled and broadcast_id out
     * of the form unless the caller passes them.
     */
    @FormUrlEncoded
    @PATCH("/api/v3/livestreams/{id}")
    fun updateLiveStreamStatus(
        @Path(value = "id") liveStreamId: Long,
        @Field("state") state: String,
        @Field("push_enabled") pushEnabled: Boolean? = null,
        @Field("broadcast_id") broadcastId: String? = null,
    ): Completable

    @GET("/api/v3/livestreams/{id}/screen_sharing_uid")
    fun screenSharingUid(
        @Path(value = "id") liveStreamId: Long,
    ): Single<ScreenSharingDto>

    @POST("/api/v3/livestreams/{id}/stop")
    fun stopStream(
        @Path(value = "id") streamId: Long,
    ): Completable

    /**
     * Unlike the PATCH, this sends the count as a JSON body.
     */
    @POST("/api/v3/livestreams/{id}/viewers")
    fun postViewersCount(
        @Path(value = "id") streamId: Long,
        @Body viewerCount: ViewerCountDto,
    ): Completable

    @PUT("/api/v3/livestreams/{id}")
    fun putLiveStreamStatus(
        @Path(value = "id") liveStreamId: Long,
        @Body request: GoLiveRequest,
    ): Completable
}
