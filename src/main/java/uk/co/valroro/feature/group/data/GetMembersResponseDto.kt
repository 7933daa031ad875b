/*
 * Gson target for a page of member users plus pagination meta; usersOrEmpty maps a missing list to
 * empty and drops null elements.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName

import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

class GetMembersResponseDto(
    @SerializedName("users")
    val users: List<FriendDto>? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null
){
    val usersOrEmpty: List<FriendDto>
        get() = users.orEmpty().filterNotNull()
}
