/*
 * Receives an alarm broadcast that names an event, shows its reminder notification, and then
 * clears that event's alarms through the injected repository.
 */
package uk.co.valroro.feature.event.data

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.event.domain.EventNotificationManager

@AndroidEntryPoint
class EventReminderReceiver : Hilt_EventReminderReceiver() {
    @Inject
    lateinit var eventNotificationManager: EventNotificationManager

    @Inject
    lateinit var eventAlarmRepository: EventAlarmRepository

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt-generated base class injects the fields during this call, so it must run before
        // either field is used.
        super.onReceive(context, intent)

        val eventId = intent?.getStringExtra(EXTRA_EVENT_ID)
        Timber.d("Received event reminder for $eventId")
        // A missing, null or blank event id is ignored. Otherwise the alarms are removed only
        // after the notification has been shown.
        if (!eventId.isNullOrBlank()) {
            Timber.d("Showing reminder for event $eventId")
            eventNotificationManager.showNotification(eventId)
            Timber.d("Removing alarm for event $eventId to avoid duplicates")
            eventAlarmRepository.removeAlarms(setOf(eventId))
        }
    }

    companion object {
        const val EXTRA_EVENT_ID = "event_id"
    }
}
