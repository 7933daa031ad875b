/*
 * Sets or clears one exact wake-up alarm per event. The alarm broadcasts to EventReminderReceiver
 * with the event id. Schedule and cancel rebuild an equal PendingIntent from the id, which is how
 * a later call replaces or removes an earlier alarm. eventAlarmRepository records scheduled ids
 * and their notification text.
 */
package uk.co.valroro.feature.event.data

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.lib.resources.R as LibResources
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ScheduleEventAlarm @Inject constructor(
    private val application: Application,
    private val eventAlarmRepository: EventAlarmRepository
) {

    private val alarmManager: AlarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Below Android 12 (S), no exact-alarm permission check applies, so this returns true.
     */
    private fun canScheduleExact(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
    }

    /**
     * The text is null when alertSeconds is null. 3600 seconds uses the Pb string with the title.
     * Any other value is truncated to whole minutes and uses Qb, so 900 gives 15 and 90 gives 1.
     */
    private fun buildReminderText(event: Event): CharSequence? =
        event.alertSeconds?.let { seconds ->
            val oneHour = TimeUnit.HOURS.toSeconds(1L)
            if (seconds == oneHour) {
                application.getString(LibResources.string.Pb, event.title)
            } else {
                val minutes = TimeUnit.SECONDS.toMinutes(seconds)
                application.getString(LibResources.string.Qb, minutes, event.title)
            }
        }

    /**
     * The request code is the id parsed as an Int, so the id must be numeric text or toInt throws
     * NumberFormatException. Equal ids give matching PendingIntents.
     */
    private fun createPendingIntent(eventId: String): PendingIntent {
        val intent = Intent(application, EventReminderReceiver::class.java).apply {
            putExtra("event_id", eventId)
        }
        Timber.d("toPendingIntent eventId: $eventId")
        return PendingIntent.getBroadcast(
            application,
            eventId.toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Only the system alarm is cleared, and the repository is left unchanged.
     */
    fun cancelAlarm(eventId: String) {
        val pendingIntent = createPendingIntent(eventId)
        alarmManager.cancel(pendingIntent)
        Timber.d("Cancelling alarm for event $eventId")
    }

    fun scheduleAlarm(event: Event) {
        val pendingIntent = createPendingIntent(event.id)

        val triggerAt = event.triggerAt()

        // This check comes first and cancels without touching the repository.
        if (!event.shouldRemind()) {
            alarmManager.cancel(pendingIntent)
            Timber.d("Event ${event.id} with RSVP=${event.rsvp} triggerAt=$triggerAt, reminders=${event.reminders()} will be cancelled")
            return
        }

        // Unlike the branch above, this one also removes the id from the repository.
        if (triggerAt == null) {
            alarmManager.cancel(pendingIntent)
            eventAlarmRepository.removeAlarms(setOf(event.id))
            Timber.d("Event ${event.id} has no alertBeforeSeconds, cancelling alarm")
            return
        }

        // The old alarm is cancelled before the new one is set. If exact alarms are not allowed,
        // nothing is cancelled, set or recorded.
        if (canScheduleExact()) {
            alarmManager.cancel(pendingIntent)
            alarmManager.setExactAndAllowWhileIdle(
                /* type = */ AlarmManager.RTC_WAKEUP,
                /* triggerAtMillis = */ triggerAt.millis,
                /* operation = */ pendingIntent
            )
            eventAlarmRepository.recordAlarm(event.id)
            eventAlarmRepository.saveNotificationLabel(event.id, buildReminderText(event))
            Timber.d("Scheduled alarm for event ${event.id} at ${triggerAt.toString(ISODateTimeFormat.dateTime())}")
        }
    }
}
