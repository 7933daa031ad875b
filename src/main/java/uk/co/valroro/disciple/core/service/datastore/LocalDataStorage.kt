/*
 * Wraps a private SharedPreferences file named "preferences" that stores when
 * updateDeprecationWarningTime last ran and can be wiped in full.
 */
package uk.co.valroro.disciple.core.service.datastore

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import javax.inject.Singleton

@Singleton
class LocalDataStorage(
    private val context: Application
) {

    /**
     * Looked up again on every access, because this class caches no instance.
     */
    val preferences: SharedPreferences
        get() = context.getSharedPreferences(
            "preferences",
            Context.MODE_PRIVATE
        )

    /**
     * Epoch milliseconds, or 0 if the key was never written or was cleared.
     */
    val lastDeprecationWarningTime: Long
        get() = preferences.getLong(KEY_LAST_DEPRECATION_WARNING_TIME, 0)

    fun clearPreferences() {
        // commit writes synchronously, so the caller blocks until the file is saved.
        preferences.edit().clear().commit()
    }

    fun updateDeprecationWarningTime() {
        preferences.edit()
            .putLong(KEY_LAST_DEPRECATION_WARNING_TIME, System.currentTimeMillis())
            .commit()
    }

    companion object {
        private const val KEY_LAST_DEPRECATION_WARNING_TIME = "last_deprecation_warning_time"
    }

}
