/*
 * Forwards changes to the two e-mail preferences to the view model as a pair of flags, one for
 * emails and one for digest. The constructor chosen sets the mode, which decides which
 * preference's change is handled. The emails branch also updates the digest preference to match
 * before it reports.
 */
package uk.co.valroro.feature.settings.ui.email

import androidx.preference.Preference

/**
 * Listens to the digest preference (mode 0) or the emails preference (mode 1)
 * and passes the emails and digest values to the view model.
 */
class EmailPreferenceChangeListener private constructor(
    val mode: Int,
    val viewModel: EmailSettingsViewModel,
    val fragment: EmailsSettingsFragment
) : Preference.OnPreferenceChangeListener {

    /**
     * The two public constructors differ only in parameter order, and that order picks mode 0 or
     * 1.
     */
    constructor(viewModel: EmailSettingsViewModel, fragment: EmailsSettingsFragment) : this(0, viewModel, fragment)

    constructor(fragment: EmailsSettingsFragment, viewModel: EmailSettingsViewModel) : this(1, viewModel, fragment)

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A null or non-Boolean newValue makes this cast throw.
        val enable = newValue as Boolean
        when (mode) {
            0 -> {
                val isEmailsChecked = fragment.emailsPreference.isChecked
                viewModel.updateDigestFlags(isEmailsChecked, enable)
            }
            else -> {
                val digestPreference = fragment.digestEmailPreference
                // Turning emails off also disables the digest preference and unchecks it.
                digestPreference.isEnabled = enable
                digestPreference.isChecked = enable
                // isChecked was just set to enable, so both flags sent are equal.
                viewModel.updateDigestFlags(enable, digestPreference.isChecked)
            }
        }
        // Returning true lets the preference keep the new value.
        return true
    }
}
