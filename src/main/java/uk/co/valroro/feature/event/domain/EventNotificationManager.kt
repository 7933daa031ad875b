package uk.co.valroro.feature.event.domain

/**
 * Shows the reminder notification of one event; EventReminderReceiver calls it when an event's
 * alarm goes off.
 */
interface EventNotificationManager {
    fun showNotification(eventId: String)
}
