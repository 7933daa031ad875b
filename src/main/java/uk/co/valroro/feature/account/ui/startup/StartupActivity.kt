/*
 * Runs the app's startup routing. It watches StartupViewModel state and sends the user through
 * upgrade checks, welcome, terms, register or magic link, paywall, account setup and walkthrough,
 * then hands off to the navigation handler and finishes. Each screen reports its result through a
 * listener on startupNavigation, and the matching handler reads the view model's current state
 * again to pick the next step. Authenticated and unauthenticated states first pass through
 * checkUpgradeThen, which chains the upgrade dialog, then an optional refresh confirmation, then
 * the action.
 */
package uk.co.valroro.feature.account.ui.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.databinding.FragmentStartupBinding
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToActivity
import uk.co.valroro.feature.theme.wrapContextWithInit
import uk.co.valroro.feature.account.ui.startup.StartupNavigation.Companion.attach
import uk.co.valroro.lib.dialog.createMessageDialog
import uk.co.valroro.lib.resources.R

@AndroidEntryPoint
internal class StartupActivity : Hilt_StartupActivity() {
  @Inject
  lateinit var navigationHandler: INavigationHandler

  @Inject
  lateinit var pushNotificationDeepLink: PushNotificationDeepLink

  @Inject
  lateinit var forceUpgradeDialogFactory: ForceUpgradeDialogFactory

  @Inject
  lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

  /**
   * NONE skips locking, so the binding must only be read on the main thread, where onCreate and
   * the LiveData observer run.
   */
  private val binding: FragmentStartupBinding by
  lazy(LazyThreadSafetyMode.NONE) { FragmentStartupBinding.inflate(layoutInflater) }

  private val viewModel by viewModels<StartupViewModel>()

  private val paywallNavigation = attachToActivity()

  /**
   * Wired when the activity is constructed, so every screen result already has a handler when it
   * arrives; each listener maps one screen's outcome back into this flow.
   */
  private val startupNavigation = attach().apply {
    welcomeCompletedListener = this@StartupActivity::welcomeCompleted
    termsAcceptedListener = this@StartupActivity::termsAndPolicyCompleted
    authCompletedListener = this@StartupActivity::registerFinished
    onSetupCompleted = this@StartupActivity::accountSetupCompleted
    deeplinkListener = this@StartupActivity::walkthroughCompleted
  }

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(wrapContextWithInit(newBase))
  }

  /**
   * For None there is no dialog, so onComplete runs at once. For the other strategies, onComplete
   * is passed to the factory, and the dialog decides when it runs.
   */
  private fun showUpgradeDialog(strategy: UpgradeStrategy, onComplete: () -> Unit) {
    val dialog = when (strategy) {
      is UpgradeStrategy.Misconfigured -> forceUpgradeDialogFactory.createMisconfiguredDialog(strategy, onComplete)
      is UpgradeStrategy.Required -> forceUpgradeDialogFactory.createRequiredDialog(strategy, onComplete)
      UpgradeStrategy.None -> null
    }
    dialog?.show() ?: onComplete()
  }

  private fun showUnauthenticatedFlow(user: StartupViewModel.State.UnauthenticatedUser,
                                      policy: AcceptedAgreement?) {
    // The accepted agreement, or null when no terms were shown, is passed on unchanged to
    // whichever entry screen is chosen.
    if (user.useMagicLink) {
      startupNavigation.showMagicLink(user.magicCode, policy)
    } else {
      startupNavigation.showRegister(user.forceLoginPassword, policy)
    }
  }

  private fun termsAndPolicyCompleted(policyState: AcceptedAgreement?) {
    // A null result means the terms screen ended without acceptance, so startup stops here.
    if (policyState == null) {
      finish()
    } else {
      // If the view model has no state yet, the result is dropped. Loading and Error states also
      // ignore it.
      val state = viewModel.state.value ?: return
      when (state) {
        is StartupViewModel.State.AuthenticatedUser -> {
          showPaywallOrContinue(state)
        }
        is StartupViewModel.State.UnauthenticatedUser -> {
          showUnauthenticatedFlow(state, policyState)
        }
        else -> {
          // do nothing
        }
      }
    }
  }

  private fun walkthroughCompleted(json: String?) {
    // When the walkthrough returns no JSON, null is passed on, and navigateWithArguments falls
    // back to arguments resolved from the intent.
    val deepLink = json?.let { deepLinkArgumentsFactory.fromDeepLink(it) }
    navigateWithArguments(deepLink)
  }

  private fun welcomeCompleted(result: Boolean) {
    if (result) {
      showWelcomeDestination()
    } else {
      finish()
    }
  }

  private fun accountSetupCompleted() {
    // Only an authenticated state can continue after setup. Any other state makes this a no-op.
    val state = viewModel.state.value as? StartupViewModel.State.AuthenticatedUser ?: return
    if (state.onBoardingState.walkthroughOnBoardingCompleted) {
      navigateWithArguments(null)
    } else {
      startupNavigation.showWalkthrough()
    }
  }

  /**
   * The order is account setup, then walkthrough, then final navigation. For example, account done
   * and walkthrough not done shows the walkthrough. Account not done shows setup, whatever the
   * walkthrough flag says.
   */
  private fun continueWithOnBoarding(state: OnBoardingState) {
    if (state.accountOnBoardingCompleted) {
      if (state.walkthroughOnBoardingCompleted) {
        navigateWithArguments(null)
      } else {
        startupNavigation.showWalkthrough()
      }
    } else {
      startupNavigation.showSetupAccount()
    }
  }

  private fun handleViewModelState(state: StartupViewModel.State) {
    when (state) {
      is StartupViewModel.State.UnauthenticatedUser -> {
        // A non-blank video URL picks the video welcome. A null or blank one picks the image
        // welcome. Both wait for the upgrade check first.
        if (!state.onBoardingVideoUrl.isNullOrBlank()) {
          checkUpgradeThen(state.upgradeStrategy) {
            startupNavigation.showWelcomeVideo(state.onBoardingVideoUrl)
          }
        } else {
          checkUpgradeThen(state.upgradeStrategy) { startupNavigation.showWelcomeImage() }
        }
      }
      is StartupViewModel.State.AuthenticatedUser -> checkUpgradeThen(state.upgradeStrategy) {
        when (val termsPolicyState = state.termsPolicyState) {
          is TermsPolicyState.AnonymousUser -> {
            viewModel.enableFacebook()
            finish()
          }
          is TermsPolicyState.AuthenticatedUser -> {
            if (termsPolicyState.hasPoliciesToAccept()) {
              // The terms result comes back through termsAndPolicyCompleted, which moves on to the
              // paywall or onboarding.
              termsPolicyState.getRequiredPolicyType()?.let { startupNavigation.showTermsPolicy(it) }
            } else {
              viewModel.enableFacebook()
              showPaywallOrContinue(state)
            }
          }
          TermsPolicyState.NoLegalInfo -> {
            viewModel.enableFacebook()
            showPaywallOrContinue(state)
          }
        }
      }
      is StartupViewModel.State.Loading -> {
        // set only for loading state
        binding.versionText.text = state.message
      }
      is StartupViewModel.State.Error -> {
        // An error without a retry action shows no dialog, so the screen stays as it is.
        state.retryAction?.let { showErrorDialog(it) }
      }
    }
  }

  private fun checkUpgradeThen(upgrade: UpgradeStrategy, onClick: () -> Unit) {
    showUpgradeDialog(upgrade) { confirmOrRun(onClick) }
  }

  private fun navigateWithArguments(arguments: DeepLinkArguments?) {
    // When no arguments are given, they are built from the current intent. apply returns that same
    // object after the push notification arguments are attached to it.
    val deepLinkArguments = arguments ?: viewModel.resolveDeepLinkArguments(intent).apply {
      intent?.let {
        pushNotificationDeepLink.attachArguments(it, this)
      }
    }
    navigationHandler.navigateTo(deepLinkArguments)
    // Handing off always ends startup, so this activity is not left on the back stack.
    finish()
  }

  /**
   * A Success result from the paywall continues onboarding. Any other result ends startup.
   */
  private fun showPaywallOrContinue(user: StartupViewModel.State.AuthenticatedUser) {
    if (user.showPaywall) {
      val args = PaywallNavigation.Args(
          sourceType = PaywallNavigation.SourceType.STARTUP, sourceId = PaywallNavigation.SourceId.POST,
      )
      paywallNavigation.launch(args) { result ->
        if (result is PaywallNavigation.Result.Success) {
          continueWithOnBoarding(user.onBoardingState)
        } else {
          finish()
        }
      }
    } else {
      continueWithOnBoarding(user.onBoardingState)
    }
  }

  private fun registerFinished(success: Boolean?) {
    // Both false and null finish. A success reloads, so the new state reaches handleViewModelState
    // through the observer.
    if (success == true) {
      viewModel.load()
    } else {
      finish()
    }
  }

  private fun showErrorDialog(retryCallback: () -> Unit) {
    createMessageDialog {
      it.title = getString(R.string.error_title)
      it.message = getString(R.string.error_message)

      it.actionButtonText = getString(R.string.retry)
      it.onActionClick = { retryCallback() }

      it.cancelButtonText = getString(R.string.cancel)
    }.show()
  }

  // Asks the user before running the action when the configuration has to be refreshed
  private fun confirmOrRun(action: () -> Unit) {
    // Local data is cleared once the dialog is displayed, and the dialog is made non-cancelable.
    // Only its button, wired as the cancel action, lets the flow continue.
    if (viewModel.shouldRefreshConfiguration()) {
      createMessageDialog { builder ->
        builder.title = getString(R.string.refresh_required_title)
        builder.message = getString(R.string.refresh_required_message)
        builder.cancelButtonText = getString(R.string.refresh_required_button)
        builder.onCancelClick = { action() }
        builder.onDisplayed = { dialog ->
          viewModel.clearLocalData()
          dialog.setCancelable(false)
          dialog.setCanceledOnTouchOutside(false)
        }
      }.show()
    } else {
      action()
    }
  }

  private fun showWelcomeDestination() {
    val state = viewModel.state.value as? StartupViewModel.State.UnauthenticatedUser ?: return
    // The terms are shown first for BOTH types. Their result returns through
    // termsAndPolicyCompleted, which then opens the unauthenticated flow with the accepted
    // agreement.
    if (state.hasLegalUrl) {
      startupNavigation.showTermsPolicy(LegalType.BOTH)
    } else {
      showUnauthenticatedFlow(state, null)
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // The observer is bound to this activity's lifecycle, so state changes only drive navigation
    // while the activity is at least started.
    viewModel.state.observe(this) { handleViewModelState(it) }

    viewModel.setLaunchIntent(this.intent)
    viewModel.enableFacebook()
    viewModel.load()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // setIntent makes the later reads of intent in navigateWithArguments see the new launch
    // intent, not the original one.
    setIntent(intent)
    viewModel.setLaunchIntent(intent)
    viewModel.load()
  }
}
