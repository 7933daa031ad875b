/*
 * Fetches one account over HTTP and turns it into an optional Friend. The Retrofit-built Api
 * returns a Single of the response DTO. getFriendMaybe flattens that into a Maybe, which holds the
 * mapped Friend or completes empty when the DTO has no user.
 */
package uk.co.valroro.feature.account.domain

import dagger.Reusable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.data.FriendResponseDto

@Reusable
class FriendAccountRepository @Inject constructor(
    retrofit: Retrofit,
    private val friendMapper: FriendMapper
) {

    private val api: Api = retrofit.create(Api::class.java)

    fun getFriendMaybe(userId: String): Maybe<Friend> {
        return api.getFriendAccount(userId).flatMapMaybe {
            it.toFriendMaybe()
        }
    }

    // Completes empty when the response carries no friend
    private fun FriendResponseDto.toFriendMaybe(): Maybe<Friend> {
        // fromCallable runs map only on subscription. A null result becomes an empty completion
        // rather than an error.
        return Maybe.fromCallable { map(this) }
    }

    private fun map(responseDto: FriendResponseDto): Friend? {
        // The mapper is called only when user is present. Otherwise the result is null.
        return responseDto.user?.let(friendMapper::toFriend)
    }


    interface Api {
        @GET(value = "/api/v1/accounts/{id}")
        fun getFriendAccount(@Path("id") userId: String): Single<FriendResponseDto>
    }

}
