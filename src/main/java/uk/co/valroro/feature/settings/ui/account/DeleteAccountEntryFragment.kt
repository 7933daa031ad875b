package uk.co.valroro.feature.settings.ui.account

import dagger.hilt.android.AndroidEntryPoint

/**
 * The delete-account page as reached from the settings; Hilt injects the page's members through
 * this concrete subclass.
 */
@AndroidEntryPoint
class DeleteAccountEntryFragment : Hilt_DeleteAccountEntryFragment()
