/*
 * Supplies the summary for the audio mode list preference. The summary is a bold title line
 * followed by a plain description line, both taken from string resources chosen by the selected
 * AudioMode. A preference with no stored value is treated as DEFAULT.
 */
package uk.co.valroro.feature.settings.ui.livestream

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import androidx.preference.ListPreference
import androidx.preference.Preference
import uk.co.valroro.feature.livestream.ui.streamer.AudioMode
import uk.co.valroro.lib.resources.R as LibResources

object AudioModeSummaryProvider : Preference.SummaryProvider<ListPreference> {

    override fun provideSummary(lp: ListPreference): CharSequence {
        val context = lp.context
        // A null value falls back to DEFAULT. A stored string that names no AudioMode makes
        // valueOf throw IllegalArgumentException.
        val stringValue = lp.value?: AudioMode.DEFAULT.name
        return buildSummary(
            context,
            when(AudioMode.valueOf(stringValue)) {
                AudioMode.DEFAULT -> {
                    LibResources.string.audio_mode_default_title
                }
                AudioMode.CHATROOM -> {
                    LibResources.string.audio_mode_chatroom_title
                }
                AudioMode.ROLE_PLAY -> {
                    LibResources.string.audio_mode_role_play_title
                }
                AudioMode.KTV -> {
                    LibResources.string.audio_mode_ktv_title
                }
                AudioMode.DUAL_TEACHER -> {
                    LibResources.string.audio_mode_dual_teacher_title
                }
                AudioMode.VOICE_RADIO -> {
                    LibResources.string.audio_mode_voice_radio_title
                }
                AudioMode.MUSIC_TEACHING -> {
                    LibResources.string.audio_mode_music_teaching_title
                }
            },
            when(AudioMode.valueOf(stringValue)) {
                AudioMode.DEFAULT -> {
                    LibResources.string.audio_mode_default_description
                }
                AudioMode.CHATROOM -> {
                    LibResources.string.audio_mode_chatroom_description
                }
                AudioMode.ROLE_PLAY -> {
                    LibResources.string.audio_mode_role_play_description
                }
                AudioMode.KTV -> {
                    LibResources.string.audio_mode_ktv_description
                }
                AudioMode.DUAL_TEACHER -> {
                    LibResources.string.audio_mode_dual_teacher_description
                }
                AudioMode.VOICE_RADIO -> {
                    LibResources.string.audio_mode_voice_radio_description
                }
                AudioMode.MUSIC_TEACHING -> {
                    LibResources.string.audio_mode_music_teaching_description
                }
            }
        )
    }

    @JvmStatic
    fun buildSummary(context: Context, @StringRes titleRes: Int, @StringRes descriptionRes: Int): SpannableStringBuilder =
        SpannableStringBuilder().apply {
            val boldSpan = StyleSpan(Typeface.BOLD)
            // start is the length before the title. It is 0 for this new builder, so the bold span
            // covers the title alone.
            val start = length
            append(context.getString(titleRes))
            // With INCLUSIVE_EXCLUSIVE, text appended at the span's end stays unbolded. For a
            // 7-character title, bold covers 0 to 7, the newline sits at 7 and the description
            // starts at 8.
            setSpan(boldSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        .append("\n")
        .append(context.getString(descriptionRes))
}
