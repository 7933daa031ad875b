/*
 * Wraps the friend-request, friendship, ignore, report and follow endpoints as Rx calls on one
 * Retrofit-built Api. Sending a request, cancelling one and ignoring a user pass HTTP failures
 * through mapError, which turns them into the factory's SendRequestError; the other calls return
 * the Api's result unchanged. A sent request resolves to the receiving Friend through the
 * friendMaybe and friend extension properties, or completes empty when the response carries none.
 */
package uk.co.valroro.feature.account.domain

import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.data.RequestResponseDto
import uk.co.valroro.feature.account.data.SendRequestParamsDto

@Reusable
class FriendRequestsRepository @Inject constructor(
    retrofit: Retrofit,
    private val friendMapper: FriendMapper,
    private val sendRequestErrorFactory: SendRequestError.Factory
) {

    private val api: Api = retrofit.create(Api::class.java)

    fun sendFriendRequest(receiverId: Long): Maybe<Friend> {
        return api.sendFriendRequest(SendRequestParamsDto(recipientId = receiverId))
            .onErrorResumeNext {
                Single.error(mapError(it))
            }
            .flatMapMaybe { it.friendMaybe }
    }

    /**
     * Reads friend at subscription time, so a null friend completes empty and a mapper exception
     * arrives as onError.
     */
    val RequestResponseDto.friendMaybe: Maybe<Friend>
        get() = Maybe.fromCallable { friend }

    /**
     * Yields null when either friendRequest or its receiver is missing; otherwise maps the
     * receiver, the person the request was sent to.
     */
    private val RequestResponseDto.friend: Friend?
        get() = friendRequest?.receiver?.let(friendMapper::toFriend)

    fun acceptFriendRequest(id: Long): Completable {
        return api.acceptFriendRequest(id)
    }

    fun cancelFriendRequest(id: Long): Completable {
        return api.cancelFriendRequest(id)
            .onErrorResumeNext {
                Completable.error(mapError(it))
            }
    }

    fun ignoreFriendRequest(id: Long): Completable {
        return api.ignoreFriendRequest(id)
    }

    fun ignoreUser(userId: String): Completable {
        return api.ignoreUser(userId = userId).onErrorResumeNext {
            Completable.error(mapError(it))
        }
    }

    fun unfriendUser(userId: String): Completable {
        return api.unFriendUser(userId)
    }

    /**
     * userIdValue fills the path, and reasonValue is sent as the whole request body.
     */
    fun reportUser(reportUserRequest: ReportUserRequest): Completable {
        return api.reportUser(
            userId = reportUserRequest.userIdValue,
            reportUserRequest = reportUserRequest.reasonValue
        )
    }

    fun followUser(userId: String): Completable {
        return api.followUser(userId = userId)
    }

    fun unfollowUser(userId: String): Completable {
        return api.unfollowUser(userId)
    }

    /**
     * Only an HttpException is handed to the factory; any other throwable is returned as it was.
     */
    fun mapError(throwable: Throwable): Throwable =
        (throwable as? HttpException)?.let(sendRequestErrorFactory::fromHttpException) ?: throwable

    interface Api {

        @POST(value = "/api/v1/friend_requests")
        fun sendFriendRequest(@Body sendRequestParams: SendRequestParamsDto): Single<RequestResponseDto>

        /**
         * The empty-string body default lets callers make these POST and PUT calls without
         * supplying a body.
         */
        @POST(value = "/api/v1/friend_requests/{id}/accept")
        fun acceptFriendRequest(@Path("id") id: Long, @Body data: Any = ""): Completable

        @DELETE(value = "/api/v1/friend_requests/{id}")
        fun cancelFriendRequest(@Path("id") id: Long): Completable

        @POST(value = "/api/v1/friend_requests/{id}/ignore")
        fun ignoreFriendRequest(@Path("id") id: Long, @Body data: Any = ""): Completable

        @POST(value = "/api/v1/accounts/{user_id}/ignore")
        fun ignoreUser(@Path("user_id") userId: String, @Body data: Any = ""): Completable

        /**
         * The id path segment is filled with the user's id.
         */
        @DELETE(value = "/api/v1/friendships/{id}")
        fun unFriendUser(@Path("id") userId: String): Completable

        @POST(value = "/api/v1/accounts/{user_id}/reports")
        fun reportUser(
            @Path("user_id") userId: String,
            @Body reportUserRequest: Any
        ): Completable

        /**
         * Follow and unfollow use the v2 path and accept a nullable userId.
         */
        @PUT(value = "/api/v2/followed_users/{user_id}")
        fun followUser(@Path("user_id") userId: String?, @Body data: Any = ""): Completable

        @DELETE(value = "/api/v2/followed_users/{user_id}")
        fun unfollowUser(@Path("user_id") userId: String?): Completable
    }
}
