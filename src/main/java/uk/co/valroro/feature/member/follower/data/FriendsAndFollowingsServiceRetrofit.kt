/*
 * Declares the Retrofit endpoints: the first page of followed or following users for a user id,
 * and any later page fetched by its URL.
 */
package uk.co.valroro.feature.member.follower.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface FriendsAndFollowingsServiceRetrofit {

    @GET("/api/v2/users/{user_id}/followed_users")
    fun getFollowedUsers(
        @Path("user_id") userId: Long
    ): Single<FriendsDto>

    @GET("/api/v2/users/{user_id}/following_users")
    fun getFollowingUsers(
        @Path("user_id") userId: Long
    ): Single<FriendsDto>

    @GET
    fun nextPage(@Url url: String): Single<FriendsDto>
}
