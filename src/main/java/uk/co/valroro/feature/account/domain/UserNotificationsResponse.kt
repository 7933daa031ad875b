/*
 * Describes the JSON Gson reads for notifications: a "type" string and an "object" holding the
 * counts. SerializedName maps the snake_case keys, and every field is nullable, so absent keys
 * come through as null.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class UserNotificationsResponse(
   @SerializedName("type") private val type: String? = null,
   @SerializedName("object") private val `object`: Notifications? = null
) {

   /**
    * Counts are Int? so a missing key stays null instead of reading as zero.
    */
   data class Notifications(
      @SerializedName("unread_messages_count")
      val unreadMessagesCount: Int? = null,
      @SerializedName("friend_requests_count")
      val friendRequestsCount: Int? = null,
      @SerializedName("unread_posts_count")
      val unreadPostsCount: Int? = null,
      @SerializedName("unread_posts_counts")
      val unreadPostsCounts: Map<String, Int>? = null,
      @SerializedName("new_activities_count")
      val newActivitiesCount: Int? = null,
      @SerializedName("total_notifications_count")
      val totalNotificationsCount: Int? = null,
      @SerializedName("calculated_at")
      val calculatedAt: String? = null
   )

   /**
    * Both properties are private, so these getters are the only way to read them.
    */
   fun getObjectValue() = `object`

   fun getTypeValue() = type
}
