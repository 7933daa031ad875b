/*
 * Keeps, in the app's default shared preferences, the set of event ids that have recorded alarms
 * and a notification label for each event. Ids are added one at a time and removed in batches.
 * Each write reads the stored set, builds a new one and applies it asynchronously.
 */
package uk.co.valroro.feature.event.data

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import javax.inject.Inject
import timber.log.Timber

class EventAlarmRepository @Inject constructor(
    application: Application,
) {
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application)

    fun recordAlarm(eventId: String) {
        Timber.d("Recorded alarm for event $eventId")
        // Copies into a new mutable set before adding, because the set returned by getStringSet
        // must not be modified; adding an id already present leaves the set unchanged.
        val alarms = preferences.getStringSet(SCHEDULED_ALARMS_KEY, mutableSetOf()).orEmpty().toMutableSet()
        alarms.add(eventId)

        preferences.edit().putStringSet(SCHEDULED_ALARMS_KEY, alarms).apply()
    }

    val scheduledAlarms: Set<String>
        get() {
            val alarms = preferences.getStringSet(SCHEDULED_ALARMS_KEY, mutableSetOf()).orEmpty()
            Timber.d("Recorded alarms: $alarms")
            return alarms
        }

    fun getNotificationLabel(eventId: String): CharSequence? {
        // For event 42 the key is the label prefix, an underscore, then 42. Null is returned when
        // nothing was saved.
        val key = NOTIFICATION_LABEL_KEY + "_" + eventId
        val label = preferences.getString(key, null)
        Timber.d("Retrieved notification label for event $eventId: $label")
        return label
    }

    fun removeAlarms(ids: Set<String>) {
        // Ids not in the stored set are ignored, and the result is a new set, so the stored
        // instance is left untouched.
        val remainingAlarms = scheduledAlarms.subtract(ids)
        Timber.d("Removed alarms: $ids saving $remainingAlarms")
        preferences.edit().putStringSet(SCHEDULED_ALARMS_KEY, remainingAlarms).apply()
    }

    fun saveNotificationLabel(eventId: String, label: CharSequence?) {
        val key = NOTIFICATION_LABEL_KEY + "_" + eventId
        Timber.d("Saved notification label for event $eventId: $label")
        // A null label stores null, which removes the key.
        preferences.edit().putString(key, label?.toString()).apply()
    }

    private companion object {
        const val SCHEDULED_ALARMS_KEY = "events_scheduled_alarms"
        const val NOTIFICATION_LABEL_KEY = "event_notification_label"
    }
}
