/*
 * Runs an email and password screen that, depending on configuration from RegisterViewModel, shows
 * one of two forms or a single SAML or SSO sign-in button. Input is checked locally, then passed
 * to the view model's register or login, and the activity reacts to the view model's LiveData
 * streams for errors, new accounts, authentication and session messages. Once authenticated, it
 * registers with GcmManager and, whether that succeeds or fails, opens the paywall when asked to,
 * then onboarding, and hands the resulting deep link to NavigationHandler. The back callback is
 * enabled only after the secondary action switches to the second form, so back returns to the
 * first form instead of leaving.
 */
package uk.co.valroro.domain.register

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.activity.BaseActivity
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.onboarding.ui.createAppOnBoardingNavigation
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.createPaywallNavigation
import uk.co.valroro.feature.sso.SSOAuthenticator
import uk.co.valroro.feature.sso.createSsoAuthenticator
import uk.co.valroro.feature.sso.saml.SamlAuthenticator
import uk.co.valroro.gcm.GcmManager
import uk.co.valroro.helpers.ToastHelper
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUse
import uk.co.valroro.lib.color.colorWithAlpha
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.theme.widget.themeOf
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.validator.RegistrationValidator

abstract class RegisterUserActivity : BaseActivity() {
  @AndroidEntryPoint
  class EntryPoint : RegisterUserActivity()

  /**
   * These helpers are built as property initializers, so they exist during construction, before
   * onCreate runs.
   */
  private val paywallNavigation = createPaywallNavigation(this)
  private val onBoardingNavigation = createAppOnBoardingNavigation(this)
  private val ssoAuthenticator = createSsoAuthenticator(this)
  private val samlAuthenticator = SamlAuthenticator.create(this)
  /**
   * One listener is shared by both text fields, so focus moving between them shows or hides the
   * soft keyboard in one place.
   */
  private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus -> this.toggleKeyboard(view, hasFocus) }
  /**
   * Starts disabled, so by default back leaves the screen. While enabled, back redraws the first
   * form, and showRegisterForm then disables the callback again.
   */
  private val onBackPressedCallback = object : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
      showRegisterForm()
    }
  }

  private val viewModel by viewModels<RegisterViewModel>()

  private lateinit var snackBars: Snackbars
  private lateinit var emailEditText: EditText
  private lateinit var passwordEditText: EditText
  private lateinit var loginRegisterTitle: TextView
  private lateinit var passwordSubTest: TextView
  private lateinit var passwordTextInput: TextInputLayout
  private lateinit var progressBarContainer: RelativeLayout
  private lateinit var primaryAction: TextView
  private lateinit var secondaryAction: TextView

  @Inject
  lateinit var navigationHandler: NavigationHandler

  @Inject
  lateinit var loginErrors: LoginErrors

  @Inject
  lateinit var mToastHelper: ToastHelper

  @Inject
  lateinit var gcmManager: GcmManager

  /**
   * A one-shot flag. It is set when a register error reports an email problem and the code falls
   * through to login, it is read by the next errorLiveData message, and then it is cleared.
   */
  private var passwordLoginRequired: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    setContentView(R.layout.h)
    // A missing extra or a null intent gives false.
    val forceSampleLoginPassword = intent?.getBooleanExtra("FORCE_LOGIN_PASSWORD", false) ?: false

    snackBars = Snackbars(this)
    loginRegisterTitle = findViewById(R.id.K3)
    emailEditText = findViewById(R.id.n5)
    passwordEditText = findViewById(R.id.q5)
    passwordSubTest = findViewById(R.id.y4)
    primaryAction = findViewById(R.id.W5)
    secondaryAction = findViewById(R.id.V5)
    progressBarContainer = findViewById(R.id.l5)
    passwordTextInput = findViewById(R.id.z4)

    // Runs on every configuration emission, and the first matching branch wins. For example, with
    // the extra set and a SAML domain present, the screen still shows the login-only form. With no
    // extra, no SAML domain and OIDC enabled, it shows only the SSO button.
    viewModel.configurationLiveData.observe(this) { configuration ->
      setupPasswordInput()
      val samlDomain = configuration.samlDomain
      when {
        forceSampleLoginPassword -> showLoginOnlyForm()
        samlDomain != null -> {
          hideAllViews()
          setupSaml(samlDomain, configuration.samlButtonText)
        }
        configuration.isOidcEnabled -> {
          hideAllViews()
          setupSso()
        }
        else -> showRegisterForm()
      }
    }

    subscribeToViewModel()
  }

  private fun setupSso() {
    ssoAuthenticator.authenticate(primaryAction)
    // Maps each SSO state to the progress overlay. Only Authenticated moves on, by asking the view
    // model to refresh the user session.
    ssoAuthenticator.result().observeSingleUse(this) { result ->
      when (result) {
        is SSOAuthenticator.AuthResult.Failure -> {
          hideProgress()
          snackBars.showError(result.exception)
          Timber.f(result.exception, "SSO failed")
        }
        is SSOAuthenticator.AuthResult.Authenticated -> viewModel.refreshUserSession()
        SSOAuthenticator.AuthResult.Cancelled -> hideProgress()
        SSOAuthenticator.AuthResult.Loading -> showProgress()
      }
    }
  }

  private fun setupSaml(samlDomain: String, samlButtonText: String?) {
    // The callback is set before the button can be tapped, so a SAML result is always routed
    // either to a session refresh or to hiding the overlay.
    samlAuthenticator.setCallback { authenticated ->
      if (authenticated) {
        viewModel.refreshUserSession()
      } else {
        hideProgress()
      }
    }

    // Falls back to a built-in string when the configuration gives no button text.
    primaryAction.text = samlButtonText ?: getString(uk.co.valroro.lib.resources.R.string.a7)
    primaryAction.isEnabled = true
    primaryAction.setOnClickListener {
      showProgress()
      samlAuthenticator.launch(samlDomain)
    }
  }

  private fun showRegisterForm() {
    passwordSubTest.text = getString(uk.co.valroro.lib.resources.R.string.G3)
    // Replaces the navigation click listener that showLoginForm puts on this text with a no-op.
    passwordSubTest.setOnClickListener { }
    // Back leaves the screen again once the register form is showing.
    onBackPressedCallback.isEnabled = false
    loginRegisterTitle.text = getString(uk.co.valroro.lib.resources.R.string.Z6)
    emailEditText.hint = getString(uk.co.valroro.lib.resources.R.string.Y6)
    passwordEditText.hint = getString(uk.co.valroro.lib.resources.R.string.b7)
    // Clears errors left over from the other form.
    emailEditText.error = null
    passwordEditText.error = null
    primaryAction.visibility = View.VISIBLE
    primaryAction.setText(uk.co.valroro.lib.resources.R.string.Z5)
    // In this form the primary action goes through submitLogin, which calls viewModel.register.
    primaryAction.setOnClickListener {
      submitLogin()
    }
    secondaryAction.visibility = View.VISIBLE
    secondaryAction.setText(uk.co.valroro.lib.resources.R.string.a7)
    secondaryAction.setOnClickListener {
      onBackPressedCallback.isEnabled = true
      showLoginForm()
    }
  }

  /**
   * Reuses the second form but removes every way back to the first: the secondary action is hidden
   * and the back callback is off.
   */
  private fun showLoginOnlyForm() {
    showLoginForm()
    onBackPressedCallback.isEnabled = false
    secondaryAction.visibility = View.GONE
  }

  private fun hideAllViews() {
    // These two views are not kept in fields, so they are looked up here each time.
    findViewById<View>(R.id.p5).visibility = View.GONE
    findViewById<View>(R.id.A4).visibility = View.GONE
    loginRegisterTitle.visibility = View.GONE
    emailEditText.visibility = View.GONE
    passwordEditText.visibility = View.GONE
    passwordSubTest.visibility = View.GONE
    // The primary action stays as the only visible control, to be relabelled by setupSaml or wired
    // by setupSso.
    primaryAction.visibility = View.VISIBLE
    secondaryAction.visibility = View.GONE
    progressBarContainer.visibility = View.GONE
    passwordTextInput.visibility = View.GONE
  }

  private fun setupPasswordInput() {
    // Applies only when the layout has an inner EditText. Menu item clicks and menu preparation
    // are both declined.
    passwordTextInput.editText?.customSelectionActionModeCallback = object : ActionMode.Callback {
      override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return false
      }

      // Text selection actions are only offered while the password is masked.
      override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return passwordTextInput.editText?.transformationMethod is PasswordTransformationMethod
      }

      override fun onDestroyActionMode(mode: ActionMode) {}

      override fun onPrepareActionMode(mode: ActionMode, menu: Menu?): Boolean {
        return false
      }
    }

    // Tints the end icon with the theme colour "wall_text", and the hints below use that colour at
    // half alpha.
    passwordTextInput.endIconTintList =
      ColorStateList.valueOf(themeOf(this).colorOf("wall_text"))

    val subText = colorWithAlpha(themeOf(this).colorOf("wall_text"), 0.5f)
    emailEditText.setHintTextColor(subText)
    passwordEditText.setHintTextColor(subText)

    passwordEditText.onFocusChangeListener = focusChangeListener
    emailEditText.onFocusChangeListener = focusChangeListener
    // Sets the button state from whatever text is already present, before any watcher is attached.
    updateSubmitButton()
    passwordEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        // A null Editable leaves the button state as it is.
        s?.let {
          updateSubmitButton()
        }
      }
    })
    // The same rule as updateSubmitButton: a valid trimmed email and a non-empty password.
    primaryAction.isEnabled =
      RegistrationValidator.isValidEmail(emailEditText.text.toString().trim()) &&
        passwordEditText.text.toString().isNotEmpty()

    emailEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        s?.let {
          updateSubmitButton()
        }
      }
    })
  }

  private fun showProgress() {
    progressBarContainer.visibility = View.VISIBLE
  }

  private fun showLoginForm() {
    loginRegisterTitle.text = getString(uk.co.valroro.lib.resources.R.string.a7)
    passwordSubTest.text = getString(uk.co.valroro.lib.resources.R.string.m3)
    emailEditText.error = null
    passwordEditText.error = null
    passwordSubTest.setOnClickListener {
      NavigationHandler.from(this).openNavigation(null)
    }
    primaryAction.visibility = View.VISIBLE
    primaryAction.setText(uk.co.valroro.lib.resources.R.string.a7)
    primaryAction.setOnClickListener { submitRegistration() }
    secondaryAction.visibility = View.VISIBLE
    secondaryAction.setText(uk.co.valroro.lib.resources.R.string.Z6)
    secondaryAction.setOnClickListener {
      onBackPressedDispatcher.onBackPressed()
    }
  }

  private fun subscribeToViewModel() {
    // When an account is emitted, logs in with the current field contents. Here the email is
    // passed without trimming.
    viewModel.accountLiveData.observe(this) {
      val email = emailEditText.text.toString()
      val password = passwordEditText.text.toString()
      viewModel.login(email, password)
    }
    viewModel.registerErrorLiveData.observe(this) { error ->
      hideProgress()
      // The order matters, because an error can match more than one check. An email error is
      // handled first: it sets passwordLoginRequired and retries through submitRegistration, which
      // calls login. So if that login then fails, loginErrors is asked for its message with the
      // flag true.
      when {
        error.hasEmailError() -> {
          passwordLoginRequired = true
          submitRegistration()
        }
        error.isRegistrationDisabled() -> {
          showToast(uk.co.valroro.lib.resources.R.string.j3)
        }
        error.isEmailNotAvailable() -> {
          showToast(uk.co.valroro.lib.resources.R.string.F0)
        }
        error.isPasswordPwned() -> {
          // The block given to messageDialog puts focus back on the password field.
          messageDialog(this) {
            passwordEditText.requestFocus()
          }.show()
        }
        else -> Unit
      }
    }

    viewModel.errorLiveData.observe(this) {
      // The flag affects only this one message and is reset right after.
      emailEditText.error = loginErrors.messageFor(it, passwordLoginRequired)
      if (passwordLoginRequired) {
        passwordLoginRequired = false
      }
      emailEditText.requestFocus()
      hideProgress()
      Toast.makeText(
          this,
          getString(uk.co.valroro.lib.resources.R.string.f3),
          Toast.LENGTH_LONG
      ).show()
    }

    viewModel.authenticatedLiveData.observe(this) {
      registerGcmAndContinue(it)
    }

    viewModel.sessionLiveData.observe(this) {
      val message = it.errorMessage
      // Blank session messages are ignored, so only real text reaches the snackbar.
      if (message.isNotBlank()) {
        snackBars.showMessage(message)
      }
    }
    viewModel.registerSuccessLiveData.observe(this) {
      showToast(it)
    }
  }

  private fun registerGcmAndContinue(data: RegisterViewModel.OnUserAuthenticated) {
    // Both callbacks continue to the next step, so a GCM failure never blocks sign-in.
    gcmManager.register(object : GcmManager.GcmManagerListener {
      override fun onSuccess() {
        continueToNextActivity(data)
      }

      override fun onError(throwable: Throwable?) {
        throwable?.let { handleFirebaseError(it) }
        continueToNextActivity(data)
      }
    })
  }

  private fun hideProgress() {
    progressBarContainer.visibility = View.GONE
  }

  private fun handleFirebaseError(throwable: Throwable) {
    if (throwable is ExecutionException) {
      // contains compares whole strings, not substrings. A message of exactly
      // "TOO_MANY_REGISTRATIONS" matches, but "Error: TOO_MANY_REGISTRATIONS" does not and is
      // logged instead.
      if (listOfNotNull(
              throwable.message,
              throwable.cause?.message
          ).contains("TOO_MANY_REGISTRATIONS")
      ) {
        snackBars.showWarning(
            getString(uk.co.valroro.lib.resources.R.string.y7)
        )

        // Returning early means this known case shows a warning and is not logged.
        return
      }
    }
    Timber.c(throwable, "Failed to get Firebase token")
  }

  private fun continueToNextActivity(authenticated: RegisterViewModel.OnUserAuthenticated) {
    // With the paywall, the overlay is shown while it runs. Success leads into onboarding and its
    // deep link. Any other result returns RESULT_CANCELED and finishes this task's activities with
    // finishAffinity.
    if (authenticated.showPaywall) {
      progressBarContainer.visibility = View.VISIBLE
      val args = PaywallNavigation.Args(
          PaywallNavigation.SourceType.STARTUP,
          PaywallNavigation.SourceId.POST
      )
      paywallNavigation.launch(args) { result ->
        when (result) {
          is PaywallNavigation.Result.Success ->
            onBoardingNavigation.launch { deepLink ->
              navigationHandler.openDeepLink(deepLink)
            }
          else -> {
            setResult(Activity.RESULT_CANCELED)
            finishAffinity()
          }
        }
      }
    } else {
      // Without the paywall, onboarding starts directly, and the overlay is hidden only once its
      // deep link arrives.
      onBoardingNavigation.launch { deepLink ->
        progressBarContainer.visibility = View.GONE
        navigationHandler.openDeepLink(deepLink)
      }
    }
  }

  private fun submitRegistration() {
    // Both validators run before the check, so the password is still validated when the email
    // fails.
    val emailValid: Boolean = RegistrationValidator.validateEmail(emailEditText)
    val passwordVal: Boolean = RegistrationValidator.validatePasswordCharacters(passwordEditText)
    if (emailValid && passwordVal) {
      val email = emailEditText.text.toString().trim()
      val password = passwordEditText.text.toString()
      // In this form the submit path calls viewModel.login with the trimmed email. Progress
      // appears only when both fields pass.
      viewModel.login(email, password)
      showProgress()
    }
  }

  /**
   * For example, if isValidEmail accepts the trimmed email, a one-character password enables the
   * button and an empty one disables it.
   */
  private fun updateSubmitButton() {
    val emailValid = RegistrationValidator.isValidEmail(emailEditText.text.toString().trim())
    val passwordVal = passwordEditText.text.toString().length
    primaryAction.isEnabled = emailValid && passwordVal > 0
  }

  private fun submitLogin() {
    val emailValid: Boolean = RegistrationValidator.validateEmail(emailEditText)
    // This uses validatePassword, not the validatePasswordCharacters check used by
    // submitRegistration, and then calls viewModel.register.
    val passwordVal: Boolean = RegistrationValidator.validatePassword(passwordEditText)
    if (emailValid && passwordVal) {
      val email = emailEditText.text.toString().trim()
      val password = passwordEditText.text.toString()
      viewModel.register(email, password)
      showProgress()
    }
  }

  private fun showToast(@StringRes message: Int) {
    mToastHelper.makeToast(this, getString(message), true, true).show()
  }

  /**
   * Shows the keyboard for the field that gains focus, and hides it through that view's window
   * token when focus is lost.
   */
  private fun toggleKeyboard(v: View, hasFocus: Boolean) {
    if (!hasFocus) {
      val imm: InputMethodManager =
        v.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(v.windowToken, 0)
    } else {
      val imm: InputMethodManager =
        v.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.showSoftInput(v, 0)
    }
  }

  companion object
}
