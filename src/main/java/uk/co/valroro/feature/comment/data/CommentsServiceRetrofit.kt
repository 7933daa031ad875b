/*
 * Declares the Retrofit endpoints for reading, paging, creating, editing, reporting, deleting and
 * liking comments, plus a badge lookup. Most calls return an RxJava Single or Completable and run
 * when subscribed. getComments and getReplies fetch a page from a cursor, and nextPage follows a
 * ready-made URL.
 */
package uk.co.valroro.feature.comment.data

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CommentsServiceRetrofit {

    /**
     * Kotlin defaults let callers omit the cursor, limit and order, which gives the first 20 in
     * descending order; a null cursor drops after_timestamp from the query.
     */
    @GET("/api/v1/{type}/{entity-id}/comments")
    fun getComments(
        @Path("type") type: String,
        @Path("entity-id") entityId: String,
        @Query("after_timestamp") cursor: String? = null,
        @Query("limit") limit: Int = 20,
        @Query("sort_order") direction: String = "desc"
    ): Single<CommentsResponseDto>

    @GET("/api/v1/comments/{commentId}/replies")
    fun getReplies(
        @Path("commentId") commentId: String,
        @Query("after_timestamp") cursor: String?,
        @Query("limit") limit: Int = 20,
        @Query("sort_order") direction: String = "desc"
    ): Single<CommentsResponseDto>

    @GET
    fun nextPage(@Url url: String): Single<CommentsResponseDto>

    @GET("/api/v1/comments/{comment_id}")
    fun getComment(
        @Path("comment_id") commentId: String
    ): Single<CommentResponseDto>

    /**
     * A null replyToId is left out of the query.
     */
    @POST("/api/v1/{type}/{post-id}/comments")
    fun createGenericComment(
        @Path("type") type: String,
        @Path("post-id") postId: String,
        @Query("reply_to_id") replyToId: String?,
        @Body request: CreateCommentRequestDto
    ): Single<CommentResponseDto>

    /**
     * Editing reuses the create request body but sends it with PATCH to the v2 path.
     */
    @PATCH("/api/v2/comments/{comment_id}")
    fun editComment(
        @Path("comment_id") commentId: String,
        @Body request: CreateCommentRequestDto
    ): Single<CommentResponseDto>

    @POST("/api/v1/comments/{id}/reports")
    fun reportComment(
        @Path("id") commentId: String,
        @Body request: ReportCommentRequestDto
    ): Single<ReportCommentResponseDto>

    @DELETE("/api/v1/comments/{comment_id}")
    fun deleteComment(
        @Path("comment_id") commentId: String
    ): Completable

    /**
     * The body is serialized by the converter of the Retrofit instance, so any object that
     * converter can encode is accepted.
     */
    @POST("/api/v1/{likeType}/{comment-id}/like")
    fun createLike(
        @Path("likeType") likeType: String,
        @Path("comment-id") commentId: String,
        @Body body: Any
    ): Completable

    @DELETE("/api/v1/{likeType}/{comment-id}/like")
    fun deleteLike(
        @Path("likeType") likeType: String,
        @Path("comment-id") commentId: String
    ): Completable

    /**
     * Answers on the calling thread with one badge list per comment.
     */
    @GET("api/v2/comments/badges")
    fun getBadges(
        @Query("ids[]") vararg commentIds: Long
    ): CommentBadgeDto.Collection
}
