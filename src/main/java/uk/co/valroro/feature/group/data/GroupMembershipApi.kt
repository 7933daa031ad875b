/*
 * Retrofit endpoints for group membership lists, each returning an RxJava Single that emits one
 * parsed response.
 */
package uk.co.valroro.feature.group.data

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface GroupMembershipApi {

    @GET("/api/v2/groups/{key}/admin_members")
    fun getGroupAdminMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    @GET("/api/v2/groups/{key}/members")
    fun getGroupMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    @GET("/api/v2/groups/{key}/new_members")
    fun getGroupNewMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    /**
     * Unlike the other calls it takes no group key, and it reuses the members response shape.
     */
    @GET("/api/v2/new_members")
    fun getAppNewMembers(): Single<GetMembersResponseDto>

    @GET("/api/v2/groups/{key}/membership_requests")
    fun getMembershipRequests(@Path("key") key: String?): Single<GroupMembershipRequestsResponseDto>

}
