/*
 * One conversation member with the id of the last message they have read. mapConversation drops
 * memberships whose user is null.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto

class MembershipDto(
    @SerializedName("last_read_message_id") val lastReadMessageId: String? = null,
    @SerializedName("user") val user: FriendDto? = null
)
