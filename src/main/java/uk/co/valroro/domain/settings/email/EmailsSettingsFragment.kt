/*
 * Shows an email preferences screen with two switches, one for email notifications and one for the
 * weekly digest, and keeps them in step with EmailSettingsViewModel. After the view is created, it
 * looks up both switches by key, obtains the ViewModel through the injected provider, and then
 * binds change listeners and observers. User changes go out through sendDigestFlags with both
 * current flags. ViewModel updates come back as checked states, while emailStatus enables or
 * disables both switches together. EntryPoint is the concrete, Hilt-injected subclass.
 */
package uk.co.valroro.domain.settings.email

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.resources.R as ResourcesR

abstract class EmailsSettingsFragment : PreferenceFragmentCompat() {
    @Inject
    lateinit var viewModelProvider: Provider<EmailSettingsViewModel>

    private lateinit var emailsPreference: SwitchPreference
    private lateinit var digestEmailPreference: SwitchPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_email, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key or a non-switch preference makes these casts throw, because findPreference
        // yields null or another type.
        emailsPreference = preferenceScreen.findPreference<Preference>(
            getString(ResourcesR.string.email_notifications)
        ) as SwitchPreference
        digestEmailPreference = preferenceScreen.findPreference<Preference>(
            getString(ResourcesR.string.weekly_digest)
        ) as SwitchPreference

        // The ViewModel is scoped to this fragment, so the provider is called only when no
        // instance exists yet.
        val viewModel = ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))
            .get(EmailSettingsViewModel::class.java)

        setToolbarTitle()

        // Binding must follow the two lookups above, because each listener reads the other switch.
        bindEmailsPreference(viewModel)
        bindDigestPreference(viewModel)

        observeViewModel(viewModel)
    }

    private fun setToolbarTitle() {
        requireActivity().findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(ResourcesR.string.email_settings_title)
        }
    }

    fun bindDigestPreference(viewModel: EmailSettingsViewModel) {
        // The listener runs before this switch stores its new state, so digest comes from
        // newValue, while emails is read from the other switch. Returning true accepts the change.
        digestEmailPreference.setOnPreferenceChangeListener { _, newValue ->
            val digest = newValue as Boolean
            viewModel.sendDigestFlags(
                emails = emailsPreference.isChecked,
                digest = digest
            )
            true
        }
    }

    fun bindEmailsPreference(viewModel: EmailSettingsViewModel) {
        emailsPreference.setOnPreferenceChangeListener { _, newValue ->
            val enabled = newValue as Boolean
            // The weekly digest toggle follows the emails toggle
            digestEmailPreference.isEnabled = enabled
            // Example: turning emails off greys out and unchecks the digest, so the request sends
            // emails=false and digest=false.
            digestEmailPreference.isChecked = enabled

            viewModel.sendDigestFlags(
                emails = enabled,
                digest = digestEmailPreference.isChecked
            )
            true
        }
    }

    fun observeViewModel(viewModel: EmailSettingsViewModel) {
        // emailStatus comes from the configuration flag; when it is false, both switches are
        // disabled whatever the stored preferences say. viewLifecycleOwner ends observation when
        // the view is destroyed.
        viewModel.emailStatus
            .observe(viewLifecycleOwner, Observer { enabled ->
                emailsPreference.isEnabled = enabled
                digestEmailPreference.isEnabled = enabled
            })

        viewModel.digestEnabled
            .observe(viewLifecycleOwner, Observer { checked ->
                digestEmailPreference.isChecked = checked
            })

        viewModel.emailsEnabled
            .observe(viewLifecycleOwner, Observer { checked ->
                emailsPreference.isChecked = checked
            })
    }

    /**
     * Hilt injects viewModelProvider only into this subclass; the abstract parent cannot be
     * instantiated directly.
     */
    @AndroidEntryPoint
    class EntryPoint : EmailsSettingsFragment()
}
