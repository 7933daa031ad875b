package uk.co.valroro.feature.group.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Interface GroupsApi for group-related API requests.
 */
interface GroupsApi {
    /**
     * Get a list of groups that are available to join by this user.
     *
     * @return Single emitting response with groups that can be joined.
     */
    @GET("/api/v2/account/available_groups")
    fun getAvailableGroups(): Single<GetGroupsResponseDto>

    /**
     * Get a list of groups of currently authorized user.
     *
     * @return Single emitting response with user's groups.
     */
    @GET("/api/v3/account/groups")
    fun getAccountGroups(): Single<GetGroupsResponseDto>

    /**
     * Get a group
     *
     * @return Single emitting response with group.
     */
    @GET("/api/v2/groups/{key}")
    fun getGroup(@Path("key") key: String?): Single<GroupResponseDto>

    /**
     * Get a list of groups
     */
    @GET("/api/v2/groups")
    fun getGroups(): Single<GetGroupsResponseDto>
}
