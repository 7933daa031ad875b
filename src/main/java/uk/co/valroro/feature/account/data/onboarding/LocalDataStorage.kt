/*
 * Keeps a few app-wide values in one private SharedPreferences file named "preferences": the
 * latest post group key and the time of the last deprecation warning. The preferences getter
 * fetches the file on every access, and clear wipes every key in it.
 */
package uk.co.valroro.feature.account.data.onboarding

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalDataStorage @Inject constructor(private val application: Application) {

    @SuppressLint("ApplySharedPref")
    fun clear() {
        // commit writes synchronously, so the keys are already gone when clear returns.
        preferences.edit().clear().commit()
    }

    fun getLatestPostGroupKey(): String? =
        preferences.getString(KEY_LATEST_POST_GROUP_KEY, null)

    fun getLastDeprecationWarningTime(): Long {
        // Returns 0 while no warning time has been recorded.
        return preferences.getLong(KEY_LAST_DEPRECATION_WARNING_TIME, 0)
    }

    @SuppressLint("ApplySharedPref")
    fun recordDeprecationWarningTime() {
        // Stores wall-clock milliseconds, written synchronously with commit.
        preferences.edit().putLong(KEY_LAST_DEPRECATION_WARNING_TIME, System.currentTimeMillis())
            .commit()
    }

    private val preferences: SharedPreferences
        get() = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private companion object {
        private const val PREFERENCES_NAME = "preferences"
        private const val KEY_LAST_DEPRECATION_WARNING_TIME =
            "last_deprecation_warning_time"
        private const val KEY_LATEST_POST_GROUP_KEY = "latest_post_group_key"
    }
}
