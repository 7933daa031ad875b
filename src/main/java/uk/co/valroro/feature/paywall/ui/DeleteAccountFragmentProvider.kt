package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment

/**
 * Provides the fragment used for deleting the account.
 */
interface DeleteAccountFragmentProvider {
  /**
   * Returns the fragment that is shown for deleting the account.
   */
  fun createFragment(): Fragment
}
