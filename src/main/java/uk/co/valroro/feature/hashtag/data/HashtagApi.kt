/*
 * Retrofit endpoints to search hashtags by text, follow or unfollow one, and list followed
 * hashtags, returned as RxJava Single or Completable results.
 */
package uk.co.valroro.feature.hashtag.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HashtagApi {
    @GET("/api/v2/hashtags")
    fun searchHashtags(@Query("text") query: String?): Single<HashtagSearchResponseDto>

    /**
     * Follow and unfollow share one path keyed by hashtag text; this PUT sends the caller's
     * emptyJson object as its body.
     */
    @PUT("/api/v2/hashtags/{text}/follow")
    fun followHashTag(@Path("text") hashTagName: String?, @Body emptyJson: Any): Completable

    @DELETE("/api/v2/hashtags/{text}/follow")
    fun unfollowHashTag(@Path("text") hashTagName: String?): Completable

    @GET("/api/v2/followed_hashtags")
    fun getFollowedHashtags(): Single<HashTagFollowingResponseDto>
}
