/*
 * Drives a preference-based settings screen: the preference tree is inflated from XML, looked up
 * by key into nullable fields, then wired to click handlers and to three LiveData streams of
 * Result values from UserSettingsViewModel. The view-state stream decides which optional rows are
 * visible, the subscription stream fills the about row and shows or hides the subscription
 * category, and the account stream fills the name and email summaries and their click actions.
 * Clicks navigate through the navigation graph, open dialogs whose results reload the user, open
 * the paywall, restore purchases, or clear app data and log out. Preference lookup must happen
 * before any observer or listener touches the fields, and the helpers made in onViewCreated must
 * exist before the first callback fires.
 */
package uk.co.valroro.domain.settings

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.settings.email.ChangeEmailDialogFragment2
import uk.co.valroro.domain.settings.name.ChangeNameDialogFragment
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.paywallNavigation
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction
import uk.co.valroro.feature.paywall.ui.restoreSubscriptionsAction
import uk.co.valroro.feature.policy.domain.LegalType
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.theme.widget.dView
import uk.co.valroro.ui.Snackbars

abstract class UserSettingsFragment : PreferenceFragmentCompat() {
    private val paywallNavigation = paywallNavigation()

    private lateinit var navigationHandler: NavigationHandler

    /**
     * Every preference field stays null if its key is missing from the inflated XML, and every use
     * goes through a safe call, so a missing row is skipped rather than crashing.
     */
    private var accountPreference: Preference? = null
    private var externalLinkPreference: Preference? = null
    private var logoutPreference: Preference? = null
    private var helpPreference: Preference? = null
    private var aboutPreference: Preference? = null
    private var supportPreference: Preference? = null
    private var subscriptionCategory: PreferenceCategory? = null
    private var subscriptionPreference: Preference? = null
    private var namePreference: Preference? = null
    private var emailPreference: Preference? = null
    private var profilePreference: Preference? = null
    private var versionPreference: Preference? = null
    private var termsPreference: Preference? = null
    private var privacyPolicyPreference: Preference? = null

    /**
     * Built on first access; the factory calls the injected Provider only when this fragment's
     * ViewModelStore has no instance yet, so a retained view model is reused across recreation.
     * First access must come after Hilt injection, or viewModelProvider is uninitialised.
     */
    private val viewModel: UserSettingsViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))
            .get(UserSettingsViewModel::class.java)
    }

    @Inject
    internal lateinit var clearAppDataAndLogout: ClearAppDataAndLogout

    @Inject
    internal lateinit var viewModelProvider: Provider<UserSettingsViewModel>

    private lateinit var restoreSubscriptions: RestoreSubscriptionsAction

    @Inject
    lateinit var versionName: String

    private lateinit var snackbars: Snackbars

    @Inject
    lateinit var displayName: String

    /**
     * Must run after setPreferencesFromResource, because findPreference only searches the current
     * hierarchy; each key comes from a string resource and has to equal the key used in the XML.
     */
    private fun bindPreferences() {
        accountPreference = findPreference(getString(ResourcesR.string.pref_account))
        externalLinkPreference = findPreference(getString(ResourcesR.string.pref_external_link))
        logoutPreference = findPreference(getString(ResourcesR.string.pref_log_out))
        helpPreference = findPreference(getString(ResourcesR.string.pref_help))
        aboutPreference = findPreference(getString(ResourcesR.string.pref_about))
        supportPreference = findPreference(getString(ResourcesR.string.pref_support))
        subscriptionCategory = findPreference(getString(ResourcesR.string.pref_subscription_category))
        subscriptionPreference = findPreference(getString(ResourcesR.string.pref_subscription))
        namePreference = findPreference(getString(ResourcesR.string.pref_name))
        emailPreference = findPreference(getString(ResourcesR.string.pref_email))
        profilePreference = findPreference(getString(ResourcesR.string.pref_profile))
        versionPreference = findPreference(getString(ResourcesR.string.pref_version))
        privacyPolicyPreference = findPreference(getString(ResourcesR.string.pref_privacy_policy))
        termsPreference = findPreference(getString(ResourcesR.string.pref_terms))
    }

    private fun openAccount() {
        findNavController().navigate(R.id.openAccount)
    }

    private fun openSubscriptions() {
        findNavController().navigate(R.id.openSubscriptions)
    }

    private fun onLogoutClicked() {
        logout()
    }

    private fun openHelp() {
        findNavController().navigate(R.id.openHelp)
    }

    private fun openProfile() {
        findNavController().navigate(R.id.openEditMyProfile)
    }

    /**
     * Terms and privacy share the openLegal destination and differ only in the LegalType stored
     * under EXTRA_LEGAL_TYPE, which the destination has to read back under that same key.
     */
    private fun openTerms() {
        findNavController().navigate(R.id.openLegal,
            bundleOf(EXTRA_LEGAL_TYPE to LegalType.TERMS_CONDITIONS)
        )
    }

    private fun openPrivacyPolicy() {
        findNavController().navigate(R.id.openLegal,
            bundleOf(EXTRA_LEGAL_TYPE to LegalType.PRIVACY_POLICY)
        )
    }

    /**
     * requireActivity throws IllegalStateException if this runs while the fragment is not
     * attached.
     */
    fun logout() {
        clearAppDataAndLogout.perform(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lateinit helpers are used by observer callbacks and click handlers, so they are
        // assigned before setupListeners registers anything; moving them after it would risk
        // UninitializedPropertyAccessException.
        navigationHandler = NavigationHandler.create(requireActivity())
        snackbars = Snackbars(view)
        restoreSubscriptions = restoreSubscriptionsAction()
        setupListeners()
        setupToolbar(view)
    }

    private fun observeAccount() {
        with(viewModel) {
            // Each successful emission replaces the click listeners, so the name and email dialogs
            // open with the latest values rather than ones captured on an earlier load.
            account.observe(viewLifecycleOwner) { result ->
                result.onSuccess { user ->
                    namePreference?.summary = user.name
                    namePreference?.setOnPreferenceClickListener {
                        startChangeNameDialog(user.name)
                        return@setOnPreferenceClickListener true
                    }
                    emailPreference?.summary = user.email
                    emailPreference?.setOnPreferenceClickListener {
                        startChangeEmailDialog(user.email)
                        return@setOnPreferenceClickListener true
                    }
                    externalLinkPreference?.setOnPreferenceClickListener {
                        navigate(user.email)
                        return@setOnPreferenceClickListener true
                    }
                }
                // On failure the previous summaries and listeners are kept and only an error is
                // shown.
                result.onFailure { exception ->
                    snackbars.showError(exception)
                }
            }
        }
    }

    private fun observeSubscriptionState() {
        with(viewModel) {
            // A success forces the subscription category visible even if applyViewState hid it
            // because supportsSubscription was false, and a later view-state emission can hide it
            // again; whichever stream delivers last decides.
            subscriptionState.observe(viewLifecycleOwner) { result ->
                result.onSuccess { state ->
                    subscriptionCategory?.isVisible = true
                    // Replaces the initial about title set in setupListeners.
                    aboutPreference?.title = state.title
                    aboutPreference?.summary = state.summary
                    aboutPreference?.setOnPreferenceClickListener {
                        // Only a Success result from the paywall triggers loadViewState; any other
                        // result leaves the screen unchanged.
                        paywallNavigation.open(PaywallNavigation.Args()) { result ->
                            if (result is PaywallNavigation.Result.Success) {
                                viewModel.loadViewState()
                            }
                        }
                        return@setOnPreferenceClickListener true
                    }
                    supportPreference?.setOnPreferenceClickListener {
                        restoreSubscriptions.restore()
                        return@setOnPreferenceClickListener true
                    }
                }
                // Hiding the whole category also puts the about and support rows out of reach,
                // though their earlier listeners stay attached.
                result.onFailure { exception ->
                    subscriptionCategory?.isVisible = false
                    snackbars.showError(exception)
                }
            }
        }
    }

    private fun observeViewState() {
        with(viewModel) {
            viewState.observe(viewLifecycleOwner) { result ->
                result.onSuccess { viewState ->
                    applyViewState(viewState)
                }
                // Failure hides every optional row and detaches the name, email and external link
                // listeners; a later account success reattaches those listeners, but the rows stay
                // hidden until a successful view state arrives.
                result.onFailure { exception ->
                    subscriptionCategory?.isVisible = false
                    subscriptionPreference?.isVisible = false
                    termsPreference?.isVisible = false
                    privacyPolicyPreference?.isVisible = false
                    namePreference?.isVisible = false
                    namePreference?.setOnPreferenceClickListener(null)
                    emailPreference?.isVisible = false
                    emailPreference?.setOnPreferenceClickListener(null)
                    externalLinkPreference?.isVisible = false
                    externalLinkPreference?.setOnPreferenceClickListener(null)
                    snackbars.showError(exception)
                }
            }
        }
    }

    /**
     * Also called from onCreatePreferences with a cached value, so it may only touch fields that
     * bindPreferences has already set.
     */
    private fun applyViewState(viewState: UserSettingsViewModel.ViewState) {
        subscriptionCategory?.isVisible = viewState.supportsSubscription
        // The single subscription row follows supportsEmailNotification, while the category
        // follows supportsSubscription.
        subscriptionPreference?.isVisible = viewState.supportsEmailNotification
        termsPreference?.isVisible = viewState.supportsTermsAndConditions
        privacyPolicyPreference?.isVisible = viewState.supportsPrivacyPolicy
        // Name, email and the external link are shown only when user data may be changed.
        namePreference?.isVisible = viewState.allowUserDataChange
        emailPreference?.isVisible = viewState.allowUserDataChange
        externalLinkPreference?.isVisible = viewState.allowUserDataChange
    }

    private fun setupToolbar(view: View) {
        // Colours are looked up by name through dView; PreferenceFragmentCompat takes the divider
        // height in pixels, so dividers are one pixel thick.
        setDivider(ColorDrawable(dView.color("post_detail")))
        setDividerHeight(1)
        view.setBackgroundColor(dView.color("post_background"))
        // The layout must contain a Toolbar with this id; otherwise the platform-typed result is
        // null and setTitle throws.
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(ResourcesR.string.settings)
    }

    private fun setupListeners() {
        // LiveData dispatches only once the view lifecycle reaches started, so the static setup
        // below still runs before the first observer callback.
        observeViewState()
        observeSubscriptionState()
        observeAccount()
        accountPreference?.setOnPreferenceClickListener {
            openAccount()
            return@setOnPreferenceClickListener true
        }
        subscriptionPreference?.setOnPreferenceClickListener {
            openSubscriptions()
            return@setOnPreferenceClickListener true
        }
        logoutPreference?.setOnPreferenceClickListener {
            onLogoutClicked()
            return@setOnPreferenceClickListener true
        }
        helpPreference?.setOnPreferenceClickListener {
            openHelp()
            return@setOnPreferenceClickListener true
        }
        profilePreference?.setOnPreferenceClickListener {
            openProfile()
            return@setOnPreferenceClickListener true
        }
        termsPreference?.setOnPreferenceClickListener {
            openTerms()
            return@setOnPreferenceClickListener true
        }
        privacyPolicyPreference?.setOnPreferenceClickListener {
            openPrivacyPolicy()
            return@setOnPreferenceClickListener true
        }
        // Initial about title; a successful subscription state replaces it.
        aboutPreference?.title = getString(ResourcesR.string.url_about)
        // For example, with versionName 5.2 the title becomes the pref_version text followed by "
        // (v5.2)".
        versionPreference?.title = getString(ResourcesR.string.pref_version) + " (v$versionName)"
    }

    /**
     * Runs from onCreate, before onViewCreated, so the fields are bound before setupListeners uses
     * them. Passing null as the root always inflates the whole XML, whatever rootKey holds.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, null)
        bindPreferences()
        // Applies a view state the retained view model already holds, so row visibility is right
        // straight after recreation instead of waiting for the observer; getOrNull skips a cached
        // failure.
        viewModel.viewState.value?.getOrNull()?.let { viewState ->
            applyViewState(viewState)
        }
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            // Without an animator, rows change in place as visibility, titles and summaries update
            // with each emission.
            itemAnimator = null
        }
    }

    private fun startChangeEmailDialog(email: String) {
        ChangeEmailDialogFragment2.newInstance(email)
            .apply {
                // A result reloads only the user; view state and subscription state are left as
                // they are.
                setResultCallback {
                    viewModel.reloadUser()
                }
            }
            .show(childFragmentManager, null)
    }

    private fun startChangeNameDialog(name: String) {
        // Mirrors the email dialog: the current name is passed in and a result reloads the user.
        ChangeNameDialogFragment.newInstance(name)
            .apply {
                setResultCallback {
                    viewModel.reloadUser()
                }
            }
            .show(childFragmentManager, null)
    }

    /**
     * Uses the handler created in onViewCreated, so it must not run before that.
     */
    private fun navigate(url: String) {
        navigationHandler.openUrl(url)
    }

    // Concrete Hilt-injected screen built on the abstract settings fragment.
    @AndroidEntryPoint
    class EntryPoint : UserSettingsFragment()

    companion object {
        /**
         * Bundle key for the LegalType passed to the openLegal destination.
         */
        private const val EXTRA_LEGAL_TYPE = "LEGAL_TYPE"
    }
}
