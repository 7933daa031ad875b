/*
 * Returns an identifier for this app install: a UUID kept in private shared preferences if one is
 * stored, otherwise the device's secure Android ID.
 */
package uk.co.valroro.feature.account.data.gcm

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.provider.Settings
import javax.inject.Inject

class Installation @Inject constructor(
    private val application: Application
) {

    @SuppressLint("HardwareIds")
    fun getInstallationId(): String? {
        val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // ANDROID_ID is read only when no UUID is stored, and the method returns null if neither
        // source has a value.
        return prefs.getString(KEY_UUID, null) ?: Settings.Secure.getString(
            application.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    private companion object {
        private const val PREFS_NAME = "mi.c3"
        private const val KEY_UUID = "UUID"
    }
}
