/*
 * Builds the livestream settings screen. It loads preferences from an XML resource, attaches the
 * audio mode summary provider to the drop-down preference, and titles the toolbar once the view
 * exists. Both overrides are final, and Hilt injects the nested EntryPoint subclass.
 */
package uk.co.valroro.feature.settings.ui.livestream

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.preference.DropDownPreference
import androidx.preference.PreferenceFragmentCompat
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.lib.resources.R as LibResources

abstract class LivestreamSettingsFragment : PreferenceFragmentCompat() {

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the fragment's view setup is done before the toolbar is titled.
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(2131363352).setTitle(LibResources.string.livestream_settings_title)
    }

    final override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Livestream preference screen XML resource
        addPreferencesFromResource(2132148230)

        // The safe call skips the provider when no preference has this key.
        findPreference<DropDownPreference>(getString(LibResources.string.audio_mode_preference_key))?.apply {
            summaryProvider = AudioModeSummaryProvider
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_LivestreamSettingsFragment_EntryPoint()
}
