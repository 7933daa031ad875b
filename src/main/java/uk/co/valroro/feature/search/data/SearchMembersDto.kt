/*
 * Holds one page of member search results as Gson fields: matching users and paging metadata, each
 * null when absent.
 */
package uk.co.valroro.feature.search.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

class SearchMembersDto(
    @SerializedName("users")
    val users: List<FriendDto>? = null,
    @SerializedName("meta")
    val meta: MetaDto? = null,
)
