/*
 * Retrofit declarations for looking up account likes on given ids of one likeable type, as a
 * Single or returned directly.
 */
package uk.co.valroro.feature.like.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface LikeApi {

    /**
     * Each vararg id becomes a repeated query parameter, e.g. ids 1, 2 give
     * likeable_ids[]=1&likeable_ids[]=2.
     */
    @GET("/api/v2/account/likes")
    fun getAccountLikes(
            @Query("likeable_type") likeableType: String,
            @Query("likeable_ids[]") vararg likeableIds: Long
    ): Single<LikesResponseDto>

    @GET("/api/v2/account/likes")
    fun blockingAccountLikes(
            @Query("likeable_type") likeableType: String,
            @Query("likeable_ids[]") vararg likeableIds: Long
    ): LikesResponseDto
}
