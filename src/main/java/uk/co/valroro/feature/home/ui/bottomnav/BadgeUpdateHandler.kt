/*
 * Writes one update into the view model's notifications and activities badge holders, with the
 * branch picking the input type. Branch 0 reads UserNotifications, branch 1 reads Startup, and any
 * other branch treats the value as a nullable Int.
 */
package uk.co.valroro.feature.home.ui.bottomnav

import timber.log.Timber
import uk.co.valroro.feature.account.domain.UserNotifications
import uk.co.valroro.feature.configuration.domain.Startup

class BadgeUpdateHandler(
    val model: BadgeViewModel,
    val branch: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val userNotifications = p1 as UserNotifications
                Timber.a.a("observeUserNotifications() returns $userNotifications")
                // The unread sum feeds the notifications badge and the new activities count feeds
                // the activities badge.
                model.n_notificationsBadgeMutable.n(userNotifications.unreadSum)
                model.n_activitiesBadgeMutable.n(userNotifications.newActivities)
            }
            1 -> {
                val startup = p1 as Startup
                // Here both counts come from Startup's pending count and stored new-activities
                // total.
                val messageCount = startup.getPendingCount()
                model.n_notificationsBadgeMutable.n(messageCount)
                val newActivitiesTotalCount = startup.readNewActivitiesTotalCount()
                model.n_activitiesBadgeMutable.n(newActivitiesTotalCount)
                Timber.a.a("observeMessages() messageCount=$messageCount newActivitiesTotalCount=$newActivitiesTotalCount")
            }
            else -> {
                // Only the activities badge changes on this path, so the notifications badge keeps
                // its last value.
                val count = p1 as Int?
                model.n_activitiesBadgeMutable.n(count)
            }
        }
    }
}
