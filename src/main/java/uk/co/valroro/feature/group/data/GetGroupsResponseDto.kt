/*
 * Gson target for a page of groups, holding the group list and pagination meta; groupsOrEmpty
 * gives a list with no nulls.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName

import uk.co.valroro.lib.pagination.data.MetaDto

class GetGroupsResponseDto(
    @SerializedName("groups")
    val groups: List<GroupDto>? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null
) {
    val groupsOrEmpty: List<GroupDto>
        get() = groups.orEmpty().filterNotNull()
}
