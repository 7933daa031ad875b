/*
 * Applies asynchronous results to the settings fragment's preferences, with the branch chosen by
 * the kind given at construction. Kind 0 takes a subscription state, kind 3 an account and the
 * else branch a whole view state, each wrapped in a Kotlin Result. Kinds 1 and 2 take dialog
 * strings. The caller must pass the input type that matches the kind, because each branch casts
 * without checking. On success the branches set titles, summaries and click listeners. On failure
 * they pass the exception to fragment.snackbars.showError.
 */
package uk.co.valroro.feature.settings.ui

import uk.co.valroro.feature.account.domain.Account

class SettingsResultCallback(
  private val fragment: SettingsFragment,
  private val kind: Int
) : (Any?) -> Unit {
  override fun invoke(input: Any?) {
    when (kind) {
      0 -> {
        val result = input as Result<SettingsViewModel.SubscriptionState>
        // When exceptionOrNull() is null the Result succeeded, so getOrThrow() on the next lines
        // returns the value and does not throw.
        val e = result.exceptionOrNull()
        if (e == null) {
          val state = result.getOrThrow()
          fragment.subscriptionStatePreference?.B(true)
          fragment.subscriptionPreference?.title = state.title
          fragment.subscriptionPreference?.summary = state.summary
          // The subscription preferences get their GroupFilterAction listeners, kinds 1 and 2,
          // only after a successful load.
          fragment.subscriptionPreference?.onPreferenceClickListener =
            GroupFilterAction(fragment, 1)
          fragment.manageSubscriptionPreference?.onPreferenceClickListener =
            GroupFilterAction(fragment, 2)
        } else {
          fragment.subscriptionStatePreference?.B(false)
          fragment.snackbars.showError(e)
        }
      }
      // Kinds 1 and 2 are the callbacks that SettingsPreferenceClickListener gives to the name and
      // email dialogs, and both just call viewModel.refresh().
      1 -> {
        val result = input as String
        fragment.viewModel.refresh()
      }
      2 -> {
        val result = input as String
        fragment.viewModel.refresh()
      }
      3 -> {
        val result = input as Result<Account>
        val e = result.exceptionOrNull()
        if (e == null) {
          // Each account result replaces all three listeners with new ones that capture this
          // account, so the next dialog is filled with its current name and email.
          val account = result.getOrThrow()
          fragment.nameChangePreference?.summary = account.displayNameValue
          fragment.nameChangePreference?.onPreferenceClickListener =
            SettingsPreferenceClickListener(fragment, account, 0)
          fragment.emailChangePreference?.summary = account.emailAddress
          fragment.emailChangePreference?.onPreferenceClickListener =
            SettingsPreferenceClickListener(fragment, account, 1)
          fragment.contactSupportPreference?.onPreferenceClickListener =
            SettingsPreferenceClickListener(fragment, account, 2)
          fragment.adminPreference?.B(account.isAdminOrArtist)
        } else {
          fragment.snackbars.showError(e)
        }
      }
      else -> {
        val result = input as Result<SettingsViewModel.ViewState>
        val e = result.exceptionOrNull()
        if (e == null) {
          // A successful view state is handed to showViewState as a whole.
          fragment.showViewState(result.getOrThrow())
        } else {
          fragment.subscriptionStatePreference?.B(false)
          fragment.restorePurchasePreference?.B(false)
          fragment.blockedUsersPreference?.B(false)
          fragment.passwordPreference?.B(false)
          fragment.nameChangePreference?.B(false)
          // Clearing the listeners of the name, email and support preferences makes their clicks
          // do nothing until a later account result installs new ones.
          fragment.nameChangePreference?.onPreferenceClickListener = null
          fragment.emailChangePreference?.B(false)
          fragment.emailChangePreference?.onPreferenceClickListener = null
          fragment.contactSupportPreference?.B(false)
          fragment.contactSupportPreference?.onPreferenceClickListener = null
          fragment.snackbars.showError(e)
        }
      }
    }
  }
}
