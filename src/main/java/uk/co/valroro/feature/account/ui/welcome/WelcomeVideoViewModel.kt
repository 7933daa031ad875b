/*
 * Keeps the welcome video's mute choice as a Boolean in app-private shared preferences, so it
 * survives restarts; it defaults to false, meaning sound on.
 */
package uk.co.valroro.feature.account.ui.welcome

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WelcomeVideoViewModel @Inject constructor(
    application: Application
) : ViewModel() {
    private val preferences: SharedPreferences = application.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )

    fun isIntroMuted(): Boolean = preferences.getBoolean(KEY_INTRO_MUTED, false)

    fun setIntroMuted(isMuted: Boolean) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putBoolean(KEY_INTRO_MUTED, isMuted).apply()
    }

    private companion object {
        private const val PREFS_NAME = "preferences"
        private const val KEY_INTRO_MUTED = "intro_muted"
    }
}
