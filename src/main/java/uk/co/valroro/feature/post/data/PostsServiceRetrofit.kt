/*
 * Retrofit declarations for post endpoints: loading posts, feeds and further pages, plus
 * reporting, deleting, pinning, liking, toggling commenting, blocking notifications and poll
 * voting. Reads return an RxJava Single parsed into this package's DTOs. Most writes return
 * Completable and ignore any response body.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PostsServiceRetrofit {

    /**
     * Without a leading slash this path resolves against the base URL's path, unlike the rooted
     * paths below. Each list element becomes its own ids[] parameter, so ids a and b send
     * ids[]=a&ids[]=b.
     */
    @GET("api/v2/posts/badges")
    fun getBadges(@Query("ids[]") ids: List<String>): Single<PostBadgeDto.Collection>

    /**
     * Each vararg id repeats ids[]; no ids sends no parameter.
     */
    @GET("api/v2/posts/bookmarks")
    fun getBookmarks(@Query("ids[]") vararg ids: Long): Single<PostBookmarkedDto>

    @GET("/api/v2/posts/{post_id}")
    fun getPost(@Path("post_id") id: String): Single<PostResponseDto>

    @GET("/api/v2/users/{user_id}/recent_posts")
    fun getRecentPostsByAuthor(@Path("user_id") authorId: String): Single<PostsResponseDto>

    @GET("/api/v2/recent_posts")
    fun getOneFeed(): Single<PostsResponseDto>

    @GET("/api/v2/account/scheduled_posts")
    fun getScheduledPosts(): Single<PostsResponseDto>

    @GET("/api/v2/walls/{wall_id}/{sort_type}")
    fun getWallPosts(@Path("wall_id") wallId: String?, @Path("sort_type") sortType: String?): Single<PostsResponseDto>

    @GET("/api/v2/hashtags/{text}/posts")
    fun getPostsWithHashtag(@Path("text") hashtag: String?): Single<PostsResponseDto>

    @GET
    fun nextPage(@Url nextUrl: String): Single<PostsResponseDto>

    @POST("/api/v1/posts/{id}/reports")
    fun reportPost(@Path("id") id: String, @Body report: ReportRequestDto): Single<ReportResponseDto>

    @DELETE("/api/v1/posts/{post_id}")
    fun deletePost(@Path("post_id") postId: String): Completable

    @POST("/api/v1/posts/{post_id}/post_share_links")
    fun getShareLink(@Path("post_id") postId: String, @Body body: Any): Single<PostShareLinkResponseDto>

    @PUT("/api/v2/posts/{post_id}/pin")
    fun togglePin(@Path("post_id") postId: String, @Body body: Map<String, String?>): Completable

    @POST("/api/v2/posts/{post_id}/unpublish")
    fun unpublishPost(@Path("post_id") postId: String): Completable

    /**
     * likeType fills the first path segment, so this DELETE/POST pair removes or creates likes on
     * several resource kinds.
     */
    @DELETE("/api/v1/{likeType}/{post-id}/like")
    fun deleteLike(@Path("likeType") likeType: String, @Path("post-id") postId: String): Completable

    @POST("/api/v1/{likeType}/{post-id}/like")
    fun createLike(@Path("likeType") likeType: String, @Path("post-id") postId: String,
                   @Body body: Any): Completable

    @PUT("/api/v2/posts/{post_id}/commenting")
    fun toggleCommenting(@Path("post_id") postId: String, @Body body: Map<String, String>): Completable

    @GET("/api/v1/posts/{post_id}/post_notification_block")
    fun getPostNotificationBlock(@Path("post_id") postId: String): Single<NotificationBlockResponseDto>

    @DELETE("/api/v1/posts/{post_id}/post_notification_block")
    fun deletePostNotificationBlock(@Path("post_id") postId: String): Completable

    @POST("/api/v1/posts/{post_id}/post_notification_block")
    fun createPostNotificationBlock(@Path("post_id") postId: String, @Body body: Any): Completable

    @POST("/api/v1/polling/questions/{question_id}/vote")
    fun voteOnPoll(@Path("question_id") questionId: String, @Body body: Any): Single<PollVoteResponseDto>

    @GET("/api/v2/account/poll_votes")
    fun getPollVotes(@Query("question_ids[]") questionIds: List<String>): Single<VotesResponseDto>
}
