/*
 * Shows the settings screen as a preference list whose rows are shown, hidden and captioned from
 * three LiveData streams of SettingsViewModel. onCreatePreferences inflates the XML and caches
 * each row by key. onViewCreated then wires the observers and click listeners, and every click
 * funnels into onPreferenceClicked, which navigates, logs out, restores purchases or opens the
 * paywall. Row fields are nullable because a key absent from the XML leaves them null, and every
 * use goes through ?. so such rows are simply skipped.
 */
package uk.co.valroro.feature.settings.ui

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction
import uk.co.valroro.feature.paywall.ui.attachRestoreSubscriptionsAction
import uk.co.valroro.feature.paywall.ui.attachToFragment
import uk.co.valroro.disciple.R
import uk.co.valroro.lib.auth.SessionObserver
import uk.co.valroro.lib.resources.R as LR
import uk.co.valroro.lib.version.VersionName
import uk.co.valroro.theme.widget.getThemeFromFragment
import uk.co.valroro.ui.Snackbars

abstract class SettingsFragment : PreferenceFragmentCompat() {

  private lateinit var navigationHandler: NavigationHandler
  private lateinit var snackbars: Snackbars
  private lateinit var restoreSubscriptions: RestoreSubscriptionsAction
  /**
   * Built as a property initializer, so it exists from construction, before any lifecycle callback
   * runs.
   */
  private val paywallNavigation = attachToFragment()

  /**
   * Scoped to this fragment, so the same instance and its loaded state survive configuration
   * changes.
   */
  private val viewModel: SettingsViewModel by viewModels()

  /**
   * Each row stays null until onCreatePreferences looks it up, and stays null for good if its key
   * is missing from settings_preferences.
   */
  private var userDataPreference: Preference? = null
  private var logoutPreference: Preference? = null
  private var passwordPreference: Preference? = null
  private var aboutPreference: Preference? = null
  private var helpPreference: Preference? = null

  private var subscriptionCategory: PreferenceCategory? = null
  private var emailNotificationPreference: Preference? = null
  private var supportPreference: Preference? = null
  private var allowUserDataPreference: Preference? = null
  private var contactPreference: Preference? = null
  private var versionPreference: Preference? = null
  private var privacyPolicyPreference: Preference? = null
  private var termsPreference: Preference? = null

  /**
   * Filled by Hilt through the nested EntryPoint; used only by the logout branch of
   * onPreferenceClicked.
   */
  @Inject
  lateinit var clearAppDataAndLogout: ClearAppDataAndLogout

  /**
   * Appended as "(v" plus this value plus ")" after the app name in the version row summary.
   */
  @Inject
  @VersionName
  lateinit var versionName: String

  /**
   * The app's singleton, observed by MainActivity, which opens the signed-out start in a new task.
   */
  @Inject
  lateinit var sessionObserver: SessionObserver

  private var accountPreference: Preference? = null
  private var notificationsPreference: Preference? = null

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    addPreferencesFromResource(R.xml.settings_preferences)

    // accountPreference is found under setting_key_version_name and notificationsPreference under
    // account_preference; the click branches rely on these exact pairings.
    accountPreference = findPreference(getString(LR.string.setting_key_version_name))
    notificationsPreference = findPreference<Preference>(getString(LR.string.account_preference))?.apply {
      // Hidden as soon as it is found, and nothing in this class makes it visible again.
      isVisible = false
    }
    userDataPreference = findPreference(getString(LR.string.setting_key_user_data))
    logoutPreference = findPreference(getString(LR.string.logout_preference))
    passwordPreference = findPreference(getString(LR.string.setting_key_password))
    aboutPreference = findPreference(getString(LR.string.setting_key_about))
    helpPreference = findPreference(getString(LR.string.setting_key_help))
    subscriptionCategory = findPreference(getString(LR.string.setting_key_category_subscriptions))
    emailNotificationPreference = findPreference(getString(LR.string.setting_key_notifications))
    supportPreference = findPreference(getString(LR.string.setting_key_support))
    allowUserDataPreference = findPreference(getString(LR.string.setting_key_allow_user_data))
    contactPreference = findPreference(getString(LR.string.setting_key_contact))
    versionPreference = findPreference(getString(LR.string.at_app_name))
    privacyPolicyPreference = findPreference(getString(LR.string.setting_key_privacy_policy))
    termsPreference = findPreference(getString(LR.string.setting_key_terms))

    // apply the current view state if it has already been loaded
    viewModel.accountState.value?.getOrNull()?.let { updateViewState(it) }
  }

  override fun onCreateRecyclerView(
    inflater: LayoutInflater,
    parent: ViewGroup,
    savedInstanceState: Bundle?
  ): RecyclerView {
    // Rows are hidden and shown repeatedly as the observers fire; with no item animator those
    // changes appear at once instead of animating.
    val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
    recyclerView.itemAnimator = null // force remove animation
    return recyclerView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    navigationHandler = NavigationHandler.from(requireActivity())
    snackbars = Snackbars(view)
    restoreSubscriptions = attachRestoreSubscriptionsAction()

    // Observers are bound to viewLifecycleOwner, so they end with the view and are added again
    // when it is recreated; failed Results are ignored and leave rows as they were.
    viewModel.accountState.observe(
      viewLifecycleOwner,
      Observer { result ->
        result.onSuccess { s -> updateViewState(s) }
      }
    )
    viewModel.configState.observe(
      viewLifecycleOwner, Observer {
        result ->
        result.onSuccess {
          // updateViewState also sets this visibility, so whichever stream delivers last decides
          // it.
          emailNotificationPreference?.isVisible = it.emailSupport.isAvailable
          // Ties the row's enabled state to the preference keyed by prefKey; androidx throws if
          // that key is not present on the attached screen.
          emailNotificationPreference?.dependency = it.emailSupport.prefKey
          versionPreference?.isVisible = true
          // Sets the same text as the summary assignment further down, once the configuration
          // arrives.
          versionPreference?.summary = "${getString(LR.string.at_app_name)} (v$versionName)"
          // A blank or whitespace-only contactUrl hides the contact row.
          contactPreference?.isVisible = it.contactUrl.isNotBlank()
        }
      }
    )
    viewModel.paywallState.observe(
      viewLifecycleOwner, Observer {
        result ->
        result.onSuccess {
          // Title and summary come from SubscriptionState; the summary may be null.
          subscriptionCategory?.title = it.title
          subscriptionCategory?.summary = it.summary
        }
      }
    )

    // Only these nine rows get listeners, so only they can reach onPreferenceClicked.
    accountPreference?.setOnPreferenceClickListener(this::onPreferenceClicked)
    emailNotificationPreference?.setOnPreferenceClickListener(this::onPreferenceClicked)
    notificationsPreference?.setOnPreferenceClickListener(this::onPreferenceClicked)
    logoutPreference?.setOnPreferenceClickListener(this::onPreferenceClicked)
    passwordPreference?.setOnPreferenceClickListener(this::onPreferenceClicked)
    contactPreference?.setOnPreferenceClickListener(this::onPreferenceClicked)
    termsPreference?.setOnPreferenceClickListener(this::onPreferenceClicked)
    privacyPolicyPreference?.setOnPreferenceClickListener(this::onPreferenceClicked)
    aboutPreference?.setOnPreferenceClickListener(this::onPreferenceClicked)

    aboutPreference?.summary = getString(LR.string.wcag_about)
    // Set here as well so the version row has text even if configState never succeeds.
    versionPreference?.summary = "${getString(LR.string.at_app_name)} (v$versionName)"

    // divider and background take their colours from the app theme
    setDivider(ColorDrawable(getThemeFromFragment().getColorValue("post_detail")))
    // Divider height is in pixels, so this is one pixel at any screen density.
    setDividerHeight(1)
    view.setBackgroundColor(getThemeFromFragment().getColorValue("post_background"))
    // The view must contain a Toolbar with id toolbar; otherwise findViewById returns null and
    // setTitle throws.
    view.findViewById<Toolbar>(R.id.toolbar)!!.setTitle(LR.string.settings)
  }

  /**
   * when compares the clicked row with each cached field by equality, so a null field never
   * matches. The privacy-policy row has no branch of its own and lands in else. Returning true
   * marks every click as handled.
   */
  private fun onPreferenceClicked(preference: Preference): Boolean {
    when (preference) {
      // Once logged out, MainActivity's observer shows the signed-out start.
      logoutPreference -> clearAppDataAndLogout.logOut(requireActivity()) { sessionObserver.notifyUnauthenticated() }
      passwordPreference -> findNavController().navigate(R.id.action_settingsFragment_to_changePasswordFragment)
      notificationsPreference -> findNavController().navigate(R.id.action_settingsFragment_to_notificationsFragment)
      emailNotificationPreference -> findNavController().navigate(R.id.action_settingsFragment_to_emailNotificationsFragment)
      subscriptionCategory -> {
        // After a successful paywall result the configuration is fetched again, so configState
        // emits a fresh value.
        paywallNavigation.launch(PaywallNavigation.Args()) {
          if (it is PaywallNavigation.Result.Success) {
            viewModel.loadConfiguration()
          }
        }
      }

      accountPreference -> findNavController().navigate(R.id.action_settingsFragment_to_accountFragment)
      contactPreference -> findNavController().navigate(R.id.action_settingsFragment_to_contactFragment)
      termsPreference -> {
        // LegalType is interpolated through its string form to build the policy deeplink.
        findNavController().navigate(Uri.parse("deeplink://policy/${LegalType.TERMS_CONDITIONS}"))
      }

      supportPreference -> restoreSubscriptions.restorePurchases()

      // The about row opens the licences of the libraries the app uses.
      aboutPreference -> findNavController().navigate(Uri.parse("deeplink://licenses"))

      else -> findNavController().navigate(Uri.parse("deeplink://policy/${LegalType.PRIVACY_POLICY}"))
    }

    return true
  }

  /**
   * Called from onCreatePreferences and from the accountState observer; it only sets visibility,
   * so repeating it with the same state changes nothing. The support row is always shown, and both
   * user-data rows share one flag.
   */
  private fun updateViewState(state: SettingsViewModel.ViewState) {
    subscriptionCategory?.isVisible = state.supportsSubscription
    emailNotificationPreference?.isVisible = state.supportsEmailNotification
    termsPreference?.isVisible = state.supportsTermsAndConditions
    privacyPolicyPreference?.isVisible = state.supportsPrivacyPolicy

    supportPreference?.isVisible = true
    allowUserDataPreference?.isVisible = state.allowUserDataChange
    userDataPreference?.isVisible = state.allowUserDataChange
  }

  @AndroidEntryPoint
  class EntryPoint : Hilt_SettingsFragment_EntryPoint()
}
