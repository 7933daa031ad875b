package uk.co.valroro.feature.group.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import uk.co.valroro.feature.account.data.SearchFiltersDto
import uk.co.valroro.feature.account.domain.MembersSearchParam

/**
 * Retrofit interface for members service API endpoints.
 * Defines all HTTP operations related to group membership.
 */
interface MembersServiceRetrofit {

    /**
     * Retrieves group members.
     * @param key The group key
     * @return Single emitting members response
     */
    @GET("/api/v2/groups/{key}/members")
    fun getGroupMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    /**
     * Leaves a group.
     * @param key The group key
     * @return Completable indicating operation completion
     */
    @DELETE("/api/v2/groups/{key}/membership")
    fun leaveGroup(@Path("key") key: String?): Completable

    /**
     * Joins a group with request body.
     * @param key The group key
     * @param body Request body for joining
     * @return Completable indicating operation completion
     */
    @POST("/api/v2/groups/{key}/membership")
    fun joinGroup(@Path("key") key: String?, @Body body: Any): Completable

    /**
     * Retrieves group admin members.
     * @param key The group key
     * @return Single emitting members response
     */
    @GET("/api/v2/groups/{key}/admin_members")
    fun getGroupAdminMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    /**
     * Retrieves liked members of a post.
     * @param key The post key
     * @return Single emitting members response
     */
    @GET("/api/v2/posts/{key}/liking_users")
    fun getPostLikedMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    /**
     * Retrieves group new members.
     * @param key The group key
     * @return Single emitting members response
     */
    @GET("/api/v2/groups/{key}/new_members")
    fun getGroupNewMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    /**
     * Retrieves app new members.
     * @return Single emitting members response
     */
    @GET("/api/v2/new_members")
    fun getAppNewMembers(): Single<GetMembersResponseDto>

    /**
     * Retrieves event going members.
     * @param key The event key
     * @return Single emitting members response
     */
    @GET("/api/v2/events/{key}/going_users")
    fun getEventMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    /**
     * Retrieves next page of group members.
     * @param url The URL of the next page
     * @return Single emitting members response
     */
    @GET
    fun getNextGroupMembers(@Url url: String): Single<GetMembersResponseDto>

    /**
     * Retrieves membership request for a group.
     * @param key The group key
     * @return Single emitting membership request response
     */
    @GET("/api/v2/groups/{key}/membership_requests")
    fun getMembershipRequest(@Path("key") key: String?): Single<GroupMembershipRequestResponseDto>

    /**
     * Retrieves next page of membership requests.
     * @param url The URL of the next page
     * @return Single emitting membership request response
     */
    @GET
    fun getNextGroupMembershipPage(@Url url: String): Single<GroupMembershipRequestResponseDto>

    /**
     * Cancels a membership request.
     * @param key The group key
     * @return Completable indicating operation completion
     */
    @DELETE("/api/v2/groups/{key}/membership_request")
    fun cancelMembershipRequest(@Path("key") key: String?): Completable

    /**
     * Approves a membership request.
     * @param key The group key
     * @param userId The user ID
     * @return Completable indicating operation completion
     */
    @POST("/api/v2/groups/{key}/membership_requests/{user_id}/approve")
    fun approveMembershipRequest(@Path("key") key: String, @Path("user_id") userId: Long): Completable

    /**
     * Declines a membership request.
     * @param key The group key
     * @param userId The user ID
     * @return Completable indicating operation completion
     */
    @POST("/api/v2/groups/{key}/membership_requests/{user_id}/ignore")
    fun declineMembershipRequest(@Path("key") key: String, @Path("user_id") userId: Long): Completable

    /**
     * Retrieves search filters.
     * @return Single emitting search filters response
     */
    @GET("/api/v2/member_search/schema")
    fun getSearchFilters(): Single<SearchFiltersDto>

    /**
     * Searches for members.
     * @param params Search parameters
     * @return Single emitting search members response
     */
    @POST("/api/v2/member_search")
    fun membersSearch(@Body params: MembersSearchParam): Single<SearchMembersResponseDto>

    /**
     * Retrieves next page of member search results.
     * @param url The URL of the next page
     * @param params Search parameters
     * @return Single emitting search members response
     */
    @POST
    fun getMembersSearchNextPage(
        @Url url: String,
        @Body params: MembersSearchParam
    ): Single<SearchMembersResponseDto>
}
