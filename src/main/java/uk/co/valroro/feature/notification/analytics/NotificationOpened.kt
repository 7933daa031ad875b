/*
 * Analytics event recording that a notification was opened, identified by its push notification
 * id.
 */
package uk.co.valroro.feature.notification.analytics

import uk.co.valroro.feature.analytics.Event

data class NotificationOpened(
    val pushNotificationId: String
): Event() {
    /**
     * Declared in the body, so data-class equality and toString ignore it.
     */
    private val eventName = "notification-opened"

    override val name: String
        get() = eventName

    override val attributes: Map<String, String>
        get() = mapOf(
            "push_notification_id" to pushNotificationId
        )
}
