/*
 * Searches the server for users who can be mentioned, matching by display name and optionally
 * scoped to a post, and returns them as domain Friend objects. The Retrofit service is created
 * from the injected Retrofit instance on the first search. Each request runs on the IO scheduler,
 * and every FriendDto in the response is converted with FriendMapper, dropping the pagination
 * metadata. A Hilt module binds this class as the singleton SearchMentionUser.
 */
package uk.co.valroro.feature.message.data

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.GET
import retrofit2.http.Query

import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.message.domain.SearchMentionUser

internal class SearchMentionUserImpl @Inject constructor(
    private val retrofit: Retrofit,
    private val friendMapper: FriendMapper
) : SearchMentionUser {

    interface Api {

        @GET("/api/v2/users/mentionables")
        fun searchUsers(
            @Query("display_name") displayName: String,
            @Query("post_id") postId: String?
        ): Single<SearchUsersResponseDto>
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first searches still build only one
     * service instance.
     */
    private val api: Api by lazy { createRetrofitApi() }

    private fun createRetrofitApi(): Api {
        return retrofit.create()
    }

    override fun search(params: SearchMentionUser.Params): Single<List<Friend>> {
        return api.searchUsers(params.displayName, params.postId)
            .subscribeOn(Schedulers.io())
            .map(::mapFriends)
    }

    private fun mapFriends(response: SearchUsersResponseDto): List<Friend> {
        return response
            .users
            .map(friendMapper::toFriend)
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    internal abstract class Module {

        @Singleton
        @Binds
        abstract fun bindSearchMentionUser(impl: SearchMentionUserImpl): SearchMentionUser
    }
}
