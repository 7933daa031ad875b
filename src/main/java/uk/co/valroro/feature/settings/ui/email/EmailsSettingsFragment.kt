/*
 * Shows two email switch preferences loaded from an XML resource and ties them to
 * EmailSettingsViewModel: the switches' change listeners call into the view model, and its
 * LiveData flags drive their checked state and visibility. Hilt injection goes through the nested
 * EntryPoint subclass, because the outer class is abstract.
 */
package uk.co.valroro.feature.settings.ui.email

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.lib.resources.R

abstract class EmailsSettingsFragment : PreferenceFragmentCompat() {

    lateinit var emailsPreference: SwitchPreference
    lateinit var digestEmailPreference: SwitchPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.emails_preferences)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lookups use !!, so a key missing from the preference XML throws here; the lateinit
        // fields must not be read before this point.
        emailsPreference = findPreference<SwitchPreference>(getString(R.string.emails_preference_key))!!
        digestEmailPreference = findPreference<SwitchPreference>(getString(R.string.digest_email_preference_key))!!

        // viewModels scopes the view model to this fragment, so it survives configuration changes.
        val viewModel by viewModels<EmailSettingsViewModel>()
        view.findViewById<Toolbar>(R.id.toolbar)?.setTitle(R.string.email_settings_title)

        emailsPreference.onPreferenceChangeListener =
            EmailPreferenceChangeListener(
                this,
                viewModel
            )

        digestEmailPreference.onPreferenceChangeListener =
            EmailPreferenceChangeListener(
                viewModel,
                this
            )

        // When configuration turns email notifications off, both switches are hidden; until the
        // flag arrives they keep their XML visibility.
        viewModel.notificationsEnabled.observe(viewLifecycleOwner, Observer {
            emailsPreference.isVisible = it
            digestEmailPreference.isVisible = it
        })
        viewModel.digestEnabled.observe(viewLifecycleOwner, Observer {
            digestEmailPreference.isChecked = it
        })
        viewModel.emailsEnabled.observe(viewLifecycleOwner, Observer {
            emailsPreference.isChecked = it
        })
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_EmailsSettingsFragment_EntryPoint()
}
