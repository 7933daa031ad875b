/*
 * Fetches group member lists and membership requests through a Retrofit-built API and turns the
 * response DTOs into domain models. Each member-list call maps users through the friend mapper
 * into friends plus a total count, and turns an HTTP 404 into an empty result. Membership requests
 * get no 404 fallback and are converted on the IO scheduler. The API proxy is built once, on first
 * use, and shared by all calls.
 */
package uk.co.valroro.feature.group.domain

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.group.data.GetMembersResponseDto
import uk.co.valroro.feature.group.data.GroupMembershipApi
import uk.co.valroro.feature.group.data.GroupMembershipConverter

@Singleton
class GroupsRepository @Inject constructor(
    private val retrofit: Retrofit,
    private val groupMembershipConverter: GroupMembershipConverter,
    private val friendMapper: FriendMapper
) {

    /**
     * Lazy, so Retrofit builds the proxy only on the first request; the default synchronized mode
     * yields one instance across threads.
     */
    private val membershipApi by lazy {
        retrofit.create(GroupMembershipApi::class.java)
    }

    /**
     * A 404 yields FriendsWithTotalCount.empty() instead of an error.
     */
    fun getAppNewMembers(): Single<FriendsWithTotalCount> {
        return getMembershipApi().getAppNewMembers()
            .map { mapToFriendsWithTotalCount(it) }
            .resumeOnNotFound { FriendsWithTotalCount.empty() }
    }

    fun getGroupAdminMembers(groupKey: String): Single<FriendsWithTotalCount> {
        return getMembershipApi().getGroupAdminMembers(groupKey)
            .map { mapToFriendsWithTotalCount(it) }
            .resumeOnNotFound { FriendsWithTotalCount.empty() }
    }

    fun getGroupMembers(groupKey: String): Single<FriendsWithTotalCount> {
        return getMembershipApi().getGroupMembers(groupKey)
            .map { mapToFriendsWithTotalCount(it) }
            .resumeOnNotFound { FriendsWithTotalCount.empty() }
    }

    fun getGroupNewMembers(groupKey: String): Single<FriendsWithTotalCount> {
        return getMembershipApi().getGroupNewMembers(groupKey)
            .map { mapToFriendsWithTotalCount(it) }
            .resumeOnNotFound { FriendsWithTotalCount.empty() }
    }

    /**
     * The conversion runs on an IO thread and results arrive there too; any error, 404 included,
     * reaches the subscriber unchanged.
     */
    fun getMembershipRequests(key: String): Single<GroupMembershipRequestsResponse> =
        getMembershipApi().getMembershipRequests(key)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { groupMembershipConverter.toMembershipRequestsResponse(it) }

    @JvmName("membershipApiOf")
    private fun getMembershipApi(): GroupMembershipApi {
        return membershipApi
    }

    /**
     * A missing meta gives a total count of 0: a DTO with two users and no meta maps to two
     * friends with totalCount 0.
     */
    private fun mapToFriendsWithTotalCount(member: GetMembersResponseDto): FriendsWithTotalCount {
        val friends = member.usersOrEmpty.map { friendMapper.toFriend(it) }
        return FriendsWithTotalCount(
            totalCount = member.meta?.totalCount ?: 0,
            friends = friends
        )
    }

    // Emits the fallback value when the server answers 404, otherwise passes the error on.
    private fun <T> Single<T>.resumeOnNotFound(functionOnNotFound: () -> T): Single<T> {
        return onErrorResumeNext { throwable: Throwable ->
            if (throwable is HttpException && throwable.code() == 404) {
                Single.just(functionOnNotFound())
            } else {
                Single.error(throwable)
            }
        }
    }
}
