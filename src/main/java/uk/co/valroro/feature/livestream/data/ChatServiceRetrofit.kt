/*
 * Retrofit endpoints for livestream chat: opening a chat session, pinging it by id, loading a
 * livestream's message history and posting a message to it.
 */
package uk.co.valroro.feature.livestream.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatServiceRetrofit {
    @POST("/api/v1/chat_sessions")
    fun createChatSession(): Single<NewChatResponseDto>

    /**
     * Completable discards any response body, reporting only success or failure.
     */
    @POST("/api/v1/chat_sessions/{chat_session_id}/ping")
    fun sendChatHeartbeat(@Path("chat_session_id") chatSessionId: Long): Completable

    @GET("/api/v3/livestreams/{livestream_id}/messages")
    fun getChatHistory(@Path("livestream_id") livestreamId: Long): Single<ChatHistoryResponseDto>

    @POST("/api/v3/livestreams/{livestream_id}/messages")
    @FormUrlEncoded
    fun sendChatMessage(@Path("livestream_id") livestreamId: Long,
                        @Field("uuid") messageId: String,
                        @Field("content") content: String): Completable
}
