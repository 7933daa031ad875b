/*
 * Wraps a Retrofit members service built from the injected Retrofit instance and exposes member
 * lists, membership requests, member search and membership actions as RxJava Singles and
 * Completables. Paged responses pass through toFriendPage or toMembershipRequestPage, which take
 * the next-page token from the response metadata and map each entry into a ListWithNextPage. A
 * caller pages by passing a returned nextPage to getNextGroupMembers, getNextGroupMembershipPage
 * or searchMembers. Leaving, joining or cancelling a request also invalidates the account-groups
 * cache and publishes GroupInteraction on the shared event bus once the call completes, while
 * approving and declining do neither.
 */
package uk.co.valroro.feature.group.domain

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.data.SearchFiltersDto
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.MembersSearchParam
import uk.co.valroro.feature.configuration.domain.invalidateCache
import uk.co.valroro.feature.group.data.GetMembersResponseDto
import uk.co.valroro.feature.group.data.GroupMembershipRequestResponseDto
import uk.co.valroro.feature.group.data.MembersConverter
import uk.co.valroro.feature.group.data.MembersSearchResponse
import uk.co.valroro.feature.group.data.MembersServiceRetrofit

class MembersRepository @Inject constructor(
    retrofit: Retrofit,
    private val observeAccountGroups: ObserveAccountGroups,
    private val membersConverter: MembersConverter,
    private val friendMapper: FriendMapper,
    private val eventBus: DiscipleEventBus
) {

    /**
     * Created once per repository instance; the proxy Retrofit returns turns each interface call
     * into the HTTP request that Single or Completable performs.
     */
    private val membersService: MembersServiceRetrofit =
        retrofit.create(MembersServiceRetrofit::class.java)

    fun getAppNewMembers(): Single<ListWithNextPage<Friend>> =
        membersService.getAppNewMembers()
            .map(::toFriendPage)

    fun getGroupMembers(groupKey: String): Single<ListWithNextPage<Friend>> =
        membersService.getGroupMembers(groupKey)
            .map(::toFriendPage)

    fun getGroupAdminMembers(groupKey: String): Single<ListWithNextPage<Friend>> =
        membersService.getGroupAdminMembers(groupKey)
            .map(::toFriendPage)

    fun getGroupNewMembers(groupKey: String): Single<ListWithNextPage<Friend>> =
        membersService.getGroupNewMembers(groupKey)
            .map(::toFriendPage)

    fun getMembershipRequests(groupKey: String): Single<ListWithNextPage<GroupMembershipRequest>> =
        membersService.getMembershipRequest(groupKey)
            .map(::toMembershipRequestPage)

    fun getNextGroupMembershipPage(nextPage: String): Single<ListWithNextPage<GroupMembershipRequest>> =
        membersService.getNextGroupMembershipPage(nextPage)
            .map(::toMembershipRequestPage)

    fun getEventMembers(eventId: String): Single<ListWithNextPage<Friend>> =
        membersService.getEventMembers(eventId)
            .map(::toFriendPage)

    /**
     * Both follow-ups are attached with doOnComplete in this order: the groups cache is invalidated first,
     * then GroupInteraction is published. joinGroup and cancelMembershipRequest repeat this.
     */
    fun leaveGroup(groupKey: String?): Completable =
        membersService.leaveGroup(groupKey)
            .doOnComplete { invalidateGroupsCache() }
            .doOnComplete { publishGroupInteraction() }

    fun joinGroup(groupKey: String?): Completable =
        membersService.joinGroup(groupKey, "")
            .doOnComplete { invalidateGroupsCache() }
            .doOnComplete { publishGroupInteraction() }

    fun cancelMembershipRequest(groupKey: String?): Completable =
        membersService.cancelMembershipRequest(groupKey)
            .doOnComplete { invalidateGroupsCache() }
            .doOnComplete { publishGroupInteraction() }

    /**
     * friendId.toLong() runs when this method is called, so a non-numeric id such as "abc" throws
     * NumberFormatException before any Completable exists.
     */
    fun approveMembershipRequest(groupId: String, friendId: String): Completable =
        membersService.approveMembershipRequest(groupId, friendId.toLong())

    fun declineMembershipRequest(groupId: String, friendId: String): Completable =
        membersService.declineMembershipRequest(groupId, friendId.toLong())

    fun getSearchFilters(): Single<SearchFiltersDto> =
        membersService.getSearchFilters()

    fun searchMembers(
        param: MembersSearchParam,
        nextPage: String?
    ): Single<MembersSearchResponse> =
        when (nextPage) {
            // A null nextPage starts a fresh search with param; any other value fetches that page
            // with the same param, and both responses go through the same converter.
            null -> membersService.membersSearch(param)
            else -> membersService.getMembersSearchNextPage(nextPage, param)
        }.map { response ->
            membersConverter.toMembersSearchResponse(response)
        }

    fun getNextGroupMembers(nextPage: String): Single<ListWithNextPage<Friend>> =
        membersService.getNextGroupMembers(nextPage)
            .map(::toFriendPage)

    fun getPostLikedMembers(postId: String): Single<ListWithNextPage<Friend>> =
        membersService.getPostLikedMembers(postId)
            .map(::toFriendPage)

    /**
     * Public so that callers outside the three membership actions can run the same cache
     * invalidation.
     */
    fun invalidateGroupsCache() {
        observeAccountGroups.invalidateCache()
    }

    fun publishGroupInteraction() {
        // onNext pushes the event to whoever is subscribed to the subject at that moment.
        eventBus.subject.onNext(InAppEvent.GroupInteraction)
    }

    /**
     * nextPage is null when either meta or meta.next is null; each user is mapped by FriendMapper
     * into a new ArrayList.
     */
    private fun toFriendPage(dto: GetMembersResponseDto): ListWithNextPage<Friend> =
        ListWithNextPage(
            nextPage = dto.meta?.next,
            list = ArrayList(dto.usersOrEmpty.map(friendMapper::toFriend))
        )

    private fun toMembershipRequestPage(dto: GroupMembershipRequestResponseDto): ListWithNextPage<GroupMembershipRequest> =
        ListWithNextPage(
            nextPage = dto.metaPagination?.next,
            list = ArrayList(dto.groupMembershipRequests
                .orEmpty()
                .mapNotNull {
                    // mapNotNull drops any request the converter maps to null, so the page can
                    // hold fewer items than the response, and a null request list yields an empty
                    // page.
                    membersConverter.toGroupMembershipRequest(it)
                })
        )
}
