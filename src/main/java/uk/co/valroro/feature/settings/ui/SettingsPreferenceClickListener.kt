/*
 * Opens the right editor when a settings preference is clicked, based on the kind it was built
 * with. Kind 0 opens the name dialog with the account's display name under "username". Kind 1
 * opens the email dialog with its address under "email". Any other kind hands the address to the
 * fragment's navigationHandler. Each dialog gets a SettingsResultCallback of kind 1 or 2.
 */
package uk.co.valroro.feature.settings.ui

import android.os.Bundle
import androidx.preference.Preference
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogFragment
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment

class SettingsPreferenceClickListener(
  private val fragment: SettingsFragment,
  private val account: Account,
  private val kind: Int
) : Preference.OnPreferenceClickListener {
  override fun onPreferenceClick(preference: Preference): Boolean {
    // Every kind other than 0 or 1 goes to the else branch, so the contact-support listener built
    // with kind 2 opens email and never a dialog.
    when (kind) {
      0 -> {
        val username = account.displayNameValue
        val dialog = ChangeNameDialogFragment()
        val bundle = Bundle()
        bundle.putString("username", username)
        dialog.arguments = bundle
        // Kind 1 of SettingsResultCallback only calls viewModel.refresh() and does not read the
        // returned string.
        dialog.resultCallback = SettingsResultCallback(fragment, 1)
        dialog.show(fragment.parentFragmentManager, null)
        return true
      }
      1 -> {
        val email = account.emailAddress
        val dialog = ChangeEmailDialogFragment()
        val bundle = Bundle()
        bundle.putString("email", email)
        dialog.arguments = bundle
        dialog.resultCallback = SettingsResultCallback(fragment, 2)
        dialog.show(fragment.parentFragmentManager, null)
        return true
      }
      else -> {
        val email = account.emailAddress
        fragment.navigationHandler.openEmail(email)
        // Every branch returns true, so each click is reported as handled.
        return true
      }
    }
  }
}
