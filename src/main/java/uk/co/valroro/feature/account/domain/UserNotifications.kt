/*
 * Holds a user's notification counts, with every count defaulting to zero and the timestamp to
 * null.
 */
package uk.co.valroro.feature.account.domain

data class UserNotifications(
   val unreadMessagesCount: Int = 0,
   val friendRequestsCount: Int = 0,
   val unreadPostsCount: Int = 0,
   val unreadPostsCounts: Map<String, Int> = emptyMap(),
   val newActivitiesCount: Int = 0,
   val totalNotificationsCount: Int = 0,
   val calculatedAt: String? = null
) {

   /**
    * Adds only friend requests and unread messages; unread posts, new activities and the total are
    * left out.
    */
   fun getUnreadSum() = friendRequestsCount + unreadMessagesCount

}
