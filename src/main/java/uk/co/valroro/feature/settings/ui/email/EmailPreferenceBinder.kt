package uk.co.valroro.feature.settings.ui.email

/**
 * Applies a flag to the fragment's preferences: mode 0 enables or disables both,
 * mode 1 checks the digest preference, any other mode checks the emails preference.
 */
class EmailPreferenceBinder(
    val fragment: EmailsSettingsFragment,
    val mode: Int
) : ((Boolean) -> Unit) {
    override fun invoke(flag: Boolean) {
        when (mode) {
            // Mode 0 changes only the enabled state and leaves both checked states as they were.
            0 -> {
                fragment.emailsPreference.isEnabled = flag
                fragment.digestEmailPreference.isEnabled = flag
            }
            1 -> fragment.digestEmailPreference.isChecked = flag
            else -> fragment.emailsPreference.isChecked = flag
        }
    }
}
