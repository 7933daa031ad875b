/*
 * Gson model of one page of users plus its paging metadata; each field is null when missing.
 */
package uk.co.valroro.feature.member.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

class FriendsDto (
        @field:SerializedName("users")
        val users: List<FriendDto>? = null,
        @field:SerializedName("meta")
        val meta: MetaDto? = null
)
