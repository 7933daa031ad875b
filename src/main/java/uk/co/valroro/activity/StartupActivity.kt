/*
 * Runs the startup screen: it observes a view model's state and routes the user to welcome
 * content, terms, sign-in, paywall, onboarding or home. onCreate registers the observer, hands
 * over the launch intent, then asks the view model to load. Every state that navigates first
 * passes two gates in turn: an upgrade dialog, then a system update warning. Unauthenticated users
 * see a welcome video or image, optionally accept terms, then start sign-in. Authenticated users
 * go through the paywall or straight to onboarding, then home, and the activity finishes once it
 * has handed off.
 */
package uk.co.valroro.activity

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.welcome.attachWelcomeImageNavigation
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.onboarding.ui.attachAppOnBoardingNavigation
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachPaywallNavigation
import uk.co.valroro.feature.policy.ui.AcceptedAgreement
import uk.co.valroro.feature.policy.ui.attachTermsPolicyNavigation
import uk.co.valroro.feature.startup.domain.UpgradeStrategy
import uk.co.valroro.feature.startup.ui.ForceUpgradeDialogFactory
import uk.co.valroro.feature.welcome.ui.attachWelcomeVideoNavigation
import uk.co.valroro.gcm.PushNotificationDeepLink
import uk.co.valroro.lib.appevents.FacebookSetup
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.lib.view.enableImmersiveMode
import uk.co.valroro.ui.Snackbars

/**
 * All behavior lives in this abstract base; injection happens through the nested EntryPoint
 * subclass, which carries the Hilt annotation.
 */
abstract class StartupActivity : BaseActivity() {

    @AndroidEntryPoint
    class EntryPoint : StartupActivity()

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    lateinit var pushNotificationDeepLink: PushNotificationDeepLink

    @Inject
    lateinit var forceUpgradeDialogFactory: ForceUpgradeDialogFactory

    @Inject
    lateinit var facebookSetup: FacebookSetup

    private lateinit var loadingTextView: TextView
    private lateinit var viewModel: StartupViewModel
    /**
     * These navigations are attached in property initializers, so each one exists during
     * construction, before onCreate runs or any state is observed.
     */
    private val appOnBoardingNavigation = attachAppOnBoardingNavigation()
    private val paywallNavigation = attachPaywallNavigation()
    private val welcomeVideoNavigation = attachWelcomeVideoNavigation()
    private val welcomeImageNavigation = attachWelcomeImageNavigation()
    private val termsPolicyNavigation = attachTermsPolicyNavigation()
    private lateinit var snackbars: Snackbars

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startup)
        loadingTextView = findViewById(R.id.loading_text)
        snackbars = Snackbars(this)
        enableImmersiveMode()
        // viewModels() scopes the view model to this activity, so it is kept across configuration
        // changes.
        viewModel = viewModels<StartupViewModel>().value
        viewModel.state.observe(this, ::handleViewModelState)
        // The intent is handed over before load() so that loading can use it.
        viewModel.setIntent(intent)
        viewModel.load()
    }

    private fun handleViewModelState(data: StartupViewModel.State) {
        when (data) {
            is StartupViewModel.State.Loading ->
                loadingTextView.text = data.message
            is StartupViewModel.State.UnauthenticatedUser -> when {
                // A null or blank URL, for example "  ", falls through to the welcome image branch
                // instead.
                !data.onBoardingVideoUrl.isNullOrBlank() -> navigateOrShowWarnings(data.upgradeStrategy) {
                    welcomeVideoNavigation.playVideo(data.onBoardingVideoUrl) {
                        // A true result continues into terms or sign-in; false closes the startup
                        // screen.
                        if (it) loadNextOnBoardingState(data)
                        else finish()
                    }
                }
                else -> navigateOrShowWarnings(data.upgradeStrategy) {
                    welcomeImageNavigation.launch {
                        if (it) loadNextOnBoardingState(data)
                        else finish()
                    }
                }
            }
            is StartupViewModel.State.Error -> {
                // The no-connection snackbar is independent of the retry dialog; when retryAction
                // is null, no dialog is shown.
                if (!Network.isConnected(this))
                    snackbars.showNoConnection()
                data.retryAction?.let(::showRetryDialog)
            }
            is StartupViewModel.State.AuthenticatedUser.OpenHome -> navigateOrShowWarnings(data.upgradeStrategy) {
                openOnboardingOrHome()
            }
            is StartupViewModel.State.AuthenticatedUser.OpenPaywall -> navigateOrShowWarnings(data.upgradeStrategy) {
                // Only a Success result moves on; any other result leaves the user on this screen.
                paywallNavigation.launch(PaywallNavigation.Args()) { result ->
                    when (result) {
                        is PaywallNavigation.Result.Success -> openOnboardingOrHome()
                        else -> {}
                    }
                }
            }
        }
    }

    private fun loadNextOnBoardingState(state: StartupViewModel.State.UnauthenticatedUser) {
        // When a legal URL exists, terms must be accepted first; the accepted agreement is
        // forwarded to sign-in and enables Facebook auto logging and advertiser ID collection.
        // Declining finishes the activity.
        if (state.hasLegalUrl) {
            termsPolicyNavigation.launch { result ->
                result.onSuccess {
                    facebookSetup.setAutoLoggingEnabled(true)
                    facebookSetup.setAdvertiserIdCollectionEnabled(true)
                    startAuth(state, it)
                }.onFailure {
                    finish()
                }
            }
        } else startAuth(state)
    }

    private fun navigateOrShowWarnings(
        strategy: UpgradeStrategy,
        onContinue: () -> Unit
    ) {
        // The upgrade dialog runs first, and its continue action opens the system update warning,
        // so onContinue runs only after both gates are passed.
        showUpgradeDialog(strategy) {
            showSystemUpdateWarning(onContinue)
        }
    }

    private fun openOnboardingOrHome() {
        appOnBoardingNavigation.launch { arguments ->
            // Without onboarding arguments, the deep link comes from the launch intent
            navigationHandler.openHome(
                arguments ?: viewModel.resolveDeepLink(intent).also { resolved ->
                    intent?.let { pushNotificationDeepLink.putArguments(it, resolved) }
                }
            )
            finish()
        }
    }

    private fun showRetryDialog(retryAction: () -> Unit) {
        messageDialog(this) {
            it.title(getString(ResourcesR.string.startup_error_title))
            it.message(getString(ResourcesR.string.startup_error_message))
            it.positiveButton(getString(ResourcesR.string.retry))
            it.onPositiveClick { retryAction() }
            it.negativeButton(getString(ResourcesR.string.cancel))
        }.show()
    }

    private fun showSystemUpdateWarning(continueAction: () -> Unit) {
        // When a legacy refresh is needed, the cache is cleared as soon as the dialog is created.
        // The dialog cannot be dismissed by back or an outside tap, so only Continue proceeds.
        if (viewModel.needsLegacyRefresh()) {
            messageDialog(this) { builder ->
                builder.title(getString(ResourcesR.string.system_update_warning_title))
                builder.message(getString(ResourcesR.string.system_update_warning_message))
                builder.negativeButton(getString(ResourcesR.string.action_continue))
                builder.onNegativeClick { continueAction() }
                builder.onDialogCreated { dialog ->
                    viewModel.clearCache()
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                }
            }.show()
        } else continueAction()
    }

    private fun showUpgradeDialog(
        strategy: UpgradeStrategy,
        continueAction: () -> Unit
    ) {
        // The when yields a dialog or null. None gives null, so continueAction runs at once.
        // Misconfigured and Required hand continueAction to the factory's dialog, which is then
        // shown.
        when (strategy) {
            is UpgradeStrategy.Misconfigured ->
                forceUpgradeDialogFactory.createMisconfiguredDialog(
                    strategy,
                    continueAction
                )
            is UpgradeStrategy.Required ->
                forceUpgradeDialogFactory.createUpgradeDialog(
                    strategy,
                    continueAction
                )
            UpgradeStrategy.None -> null
        }?.show() ?: continueAction()
    }

    private fun startAuth(state: StartupViewModel.State.UnauthenticatedUser, agreement: AcceptedAgreement? = null) {
        with(navigationHandler) {
            // agreement stays null when no legal URL was required.
            if (state.useMagicLink) openMagicLinkAuth(agreement)
            else openAuth(state.forceLoginPassword, agreement)
        }
        // The activity finishes right after handing off to sign-in, so it does not stay in the
        // back stack.
        finish()
    }
}
