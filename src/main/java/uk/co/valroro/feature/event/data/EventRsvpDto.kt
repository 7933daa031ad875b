/*
 * Gson model of one event's RSVP counts and the friends who are going. All fields are nullable, so
 * any of them may be absent from the response.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.AccountDto

data class EventRsvpDto(
    @SerializedName("event_id")
    val eventId: String? = null,
    @SerializedName("going_friends_count")
    val goingFriendsCount: Int? = null,
    @SerializedName("going_users_count")
    val goingUsersCount: Int? = null,
    @SerializedName("going_friends")
    val goingFriends: List<AccountDto>? = null
)
