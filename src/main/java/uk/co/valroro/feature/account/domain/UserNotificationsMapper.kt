/*
 * Turns a JSON element into UserNotifications by parsing it with Gson as
 * UserNotificationsResponse, reading its nested "object", and replacing each missing count with
 * zero and a missing map with an empty map. Only the timestamp stays nullable.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.Gson
import com.google.gson.JsonElement
import javax.inject.Inject

class UserNotificationsMapper @Inject constructor(private val gson: Gson) {

   fun mapResponse(response: JsonElement): UserNotifications {

      val userResponse = gson.fromJson(response, UserNotificationsResponse::class.java)
      // Null when the JSON has no "object" member or it is null, so every count below falls back
      // to zero.
      val notifications = userResponse.getObjectValue()

      val unreadMessages = notifications?.unreadMessagesCount ?: 0
      val friendRequests = notifications?.friendRequestsCount ?: 0
      val unreadPosts = notifications?.unreadPostsCount ?: 0
      val unreadPostsCounts = notifications?.unreadPostsCounts ?: emptyMap()
      val newActivities = notifications?.newActivitiesCount ?: 0
      val totalNotifications = notifications?.totalNotificationsCount ?: 0
      val calculatedAt = notifications?.calculatedAt



      // Arguments are positional and must keep the constructor's field order.
      return UserNotifications(
         unreadMessages,
         friendRequests,
         unreadPosts,
         unreadPostsCounts,
         newActivities,
         totalNotifications,
         calculatedAt
      )
   }
}
