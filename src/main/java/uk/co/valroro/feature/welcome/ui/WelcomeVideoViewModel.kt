/*
 * Persists isIntroMuted in the private "preferences" file under the key intro_muted; it reads
 * false until first set.
 */
package uk.co.valroro.feature.welcome.ui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel

class WelcomeVideoViewModel(application: Application) : ViewModel() {

    private val preferences: SharedPreferences =
        application.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    var isIntroMuted: Boolean
        get() = preferences.getBoolean("intro_muted", false)
        set(value) {
            // apply() updates memory at once and writes to disk later, so the getter sees the new
            // value immediately.
            preferences.edit().putBoolean("intro_muted", value).apply()
        }

    companion object
}
