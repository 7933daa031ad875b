package uk.co.valroro.feature.livestream.ui.streamer

import android.app.Application
import androidx.preference.PreferenceManager
import io.agora.rtc2.Constants
import javax.inject.Inject
import uk.co.valroro.lib.resources.R as LibResources

/**
 * The audio mode the streamer picks in the livestream settings. The settings screen stores the
 * constant's name under audio_mode_preference_key.
 */
enum class AudioMode {
    DEFAULT,
    CHATROOM,
    ROLE_PLAY,
    KTV,
    DUAL_TEACHER,
    VOICE_RADIO,
    MUSIC_TEACHING;

    /**
     * Reads the stored mode. An unset value, or one that is not a mode name, reads as DEFAULT.
     */
    class Provider @Inject constructor(private val application: Application) {
        fun loadMode(): AudioMode {
            val value = PreferenceManager.getDefaultSharedPreferences(application)
                .getString(application.getString(LibResources.string.audio_mode_preference_key), null)
            return values().firstOrNull { it.name == value } ?: DEFAULT
        }
    }
}

/**
 * Maps an AudioMode to the engine's audio scenario and audio profile.
 */
object AudioModeExt {
    @JvmStatic
    fun toAudioScenario(mode: AudioMode): Constants.AudioScenario = when (mode) {
        AudioMode.DEFAULT -> Constants.AudioScenario.DEFAULT
        AudioMode.CHATROOM, AudioMode.ROLE_PLAY -> Constants.AudioScenario.CHATROOM
        AudioMode.KTV -> Constants.AudioScenario.CHORUS
        AudioMode.DUAL_TEACHER, AudioMode.VOICE_RADIO, AudioMode.MUSIC_TEACHING -> Constants.AudioScenario.GAME_STREAMING
    }

    @JvmStatic
    fun toAudioProfile(mode: AudioMode): Int = when (mode) {
        AudioMode.DEFAULT -> Constants.AUDIO_PROFILE_DEFAULT
        AudioMode.CHATROOM -> Constants.AUDIO_PROFILE_SPEECH_STANDARD
        AudioMode.ROLE_PLAY -> Constants.AUDIO_PROFILE_MUSIC_STANDARD
        AudioMode.KTV -> Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY
        AudioMode.DUAL_TEACHER -> Constants.AUDIO_PROFILE_MUSIC_STANDARD_STEREO
        AudioMode.VOICE_RADIO -> Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY
        AudioMode.MUSIC_TEACHING -> Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO
    }
}
