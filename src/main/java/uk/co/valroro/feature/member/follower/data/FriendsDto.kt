/*
 * Gson-mapped page response whose meta and users stay null when the JSON omits them; only
 * deserialization sets them.
 */
package uk.co.valroro.feature.member.follower.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.lib.pagination.data.MetaDto

class FriendsDto {
    @SerializedName("meta")
    var meta: MetaDto? = null
        private set

    @SerializedName("users")
    var users: List<FriendDto>? = null
        private set
}
