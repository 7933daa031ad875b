/*
 * Runs a screen that switches between email sign-up, password login, OpenID single sign-on and
 * SAML single sign-on layouts, based on the form mode the view model publishes. Before any request
 * goes to the view model, RegistrationValidator checks the typed email and password. A progress
 * overlay then stays visible until the view model's LiveData reports a result, error or message.
 * Completion reaches the parent as a fragment result under REGISTER_COMPLETED_EVENT. Two
 * back-press callbacks share the back key, and the form methods toggle which one is enabled.
 */
package uk.co.valroro.feature.account.ui.register

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.FragmentRegisterBinding
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.ui.openid.SSOAuthenticator
import uk.co.valroro.feature.account.ui.openid.attachSsoAuthenticator
import uk.co.valroro.feature.account.ui.passwordreset.PasswordResetFragment
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement
import uk.co.valroro.feature.account.ui.register.RegisterViewModel.FormMode
import uk.co.valroro.feature.account.ui.saml.SamlAuthenticator
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.lib.view.FragmentExt
import uk.co.valroro.ui.Snackbars

/**
 * The class is abstract, so instances are built by newInstance, which returns the nested
 * Hilt-annotated subclass.
 */
abstract class RegisterFragment : Fragment(R.layout.fragment_register) {

    /**
     * This is the concrete subclass that Hilt injects, which fills loginErrors; newInstance
     * returns this type.
     */
    @AndroidEntryPoint
    class RegisterEntryPoint : Hilt_RegisterFragment_RegisterEntryPoint()

    /**
     * Turns a registration error into the text shown under the email field, and also receives
     * whether a retry was in progress.
     */
    @Inject
    lateinit var loginErrors: LoginErrors

    /**
     * The binding is only usable while the fragment's view exists; every access in this class
     * happens from view setup or view-lifecycle observers.
     */
    private val binding by viewBinding(FragmentRegisterBinding::bind)

    private val viewModel: RegisterViewModel by viewModels()

    /**
     * The Snackbars instance is created on first use from requireView() and then cached for the
     * fragment's lifetime, so it keeps the view that existed at that moment.
     */
    private val snackbars by lazy(LazyThreadSafetyMode.NONE) {
        Snackbars(requireView())
    }

    /**
     * This is built together with the fragment; setupSsoSignUp later attaches it to the main
     * button and observes its results.
     */
    private val ssoAuthenticator = attachSsoAuthenticator()

    /**
     * Only showSamlLogin uses this; it sets the result callback there and launches the flow from
     * the button click.
     */
    private val samlAuthenticator = with(SamlAuthenticator) { fromFragment() }

    // Shows the keyboard when a field gains focus and hides it when the field loses focus.
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (!hasFocus) {
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, 0)
        }
    }

    /**
     * Set to true when an email-not-available error triggers an automatic resubmission;
     * showRegistrationError reads it and clears it, so only the next error message sees it.
     */
    private var retryPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both callbacks are tied to this fragment's lifecycle. The dispatcher gives the back
        // press to the most recently added enabled callback, so finishCallback wins whenever both
        // are enabled.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        requireActivity().onBackPressedDispatcher.addCallback(this, finishCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each form-mode emission rebuilds the layout through applyFormMode before the other
        // LiveData subscriptions are set up.
        viewModel.getFormMode().observe(
            viewLifecycleOwner,
            Observer { applyFormMode(it) }
        )
        subscribeToViewModel()
    }

    companion object {

        /**
         * The parent listens for this request key. finishCallback sends an empty bundle, while
         * openLogin sends REGISTER_COMPLETED_KEY with a boolean.
         */
        const val REGISTER_COMPLETED_EVENT = "register_completed"
        const val REGISTER_COMPLETED_KEY = "register_completed_key"
        const val ARG_FORCE_LOGIN_PASSWORD = "FORCE_LOGIN_PASSWORD"
        const val ARG_SHOWS_LOGIN = "EXTRA_SHOWS_LOGIN"

        /**
         * The arguments hold the forced-password flag, and any agreement's bundle entries are
         * merged in afterwards; if a key clashes, putAll overwrites ARG_FORCE_LOGIN_PASSWORD.
         */
        fun newInstance(
            forceLoginPassword: Boolean,
            agreement: AcceptedAgreement?
        ): RegisterFragment =
            RegisterEntryPoint().apply {
                arguments = bundleOf(
                    ARG_FORCE_LOGIN_PASSWORD to forceLoginPassword
                ).apply {
                    agreement?.let {
                        putAll(it.asBundle())
                    }
                }
            }
    }

    /**
     * This starts disabled and is enabled only when the user moves from sign-up to login, so back
     * returns to the sign-up form instead of leaving the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.setShowsLogin(false)
            showSignUpForm()
        }
    }

    /**
     * This starts enabled. It disables itself before navigating back, so a second back press
     * during the transition is not caught again.
     */
    private val finishCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            setFragmentResult(REGISTER_COMPLETED_EVENT, Bundle.EMPTY)
            FragmentExt.navigateBack(this@RegisterFragment)
        }
    }

    /**
     * The retry flag is copied and cleared before the message is resolved, so a pending retry
     * affects exactly one error message.
     */
    private fun showRegistrationError(error: Throwable) {
        val wasRetryPending = retryPending
        retryPending = false
        binding.regEmail.error = loginErrors.resolveMessage(error, wasRetryPending)
        binding.regEmail.requestFocus()
        hideProgress()
        Toast.makeText(requireContext(), getString(LibResources.string.error_messages_signup), Toast.LENGTH_LONG)
            .show()
    }

    private fun updateSubmitButtonState() {
        binding.signUpPSignUpButton.isEnabled =
            RegistrationValidator.isValidEmail(binding.regEmail.text.toString().trim()) &&
                    binding.regPassword.text.toString().length > 0
    }

    private fun handleCloudMessagingError(error: Throwable) {
        // Array contains tests equality, not substring. Either the exception message or its
        // cause's message must be exactly "TOO_MANY_REGISTRATIONS", so a message like "Error:
        // TOO_MANY_REGISTRATIONS" only gets logged.
        if (error is ExecutionException && arrayOf(error.message, error.cause?.message)
                .contains("TOO_MANY_REGISTRATIONS")
        ) {
            snackbars.showSnackbar(getString(LibResources.string.reached_device_limit))
        } else {
            Timber.w(error, "Failed to get Firebase token")
        }
    }

    /**
     * On Authenticated the progress overlay stays up while restoreAndRegister continues; Failure
     * and Cancelled hide it, and Loading shows it.
     */
    private fun handleSsoResult(result: SSOAuthenticator.AuthResult) {
        when (result) {
            is SSOAuthenticator.AuthResult.Authenticated -> viewModel.restoreAndRegister()

            is SSOAuthenticator.AuthResult.Failure -> {
                hideProgress()
                snackbars.showError(result.exception)
                Timber.e(result.exception, "SSO failed")
            }
            SSOAuthenticator.AuthResult.Cancelled -> hideProgress()
            SSOAuthenticator.AuthResult.Loading -> showProgress()
        }
    }

    private fun hideProgress() {
        binding.progressBarContainer.isVisible = false
    }

    /**
     * The SSO modes hide the credential fields. Register and Login wire the fields up again each
     * time they are emitted.
     */
    private fun applyFormMode(formMode: FormMode) {
        when (formMode) {
            is FormMode.SSOOidc -> {
                showSsoOnlyLayout()
                setupSsoSignUp()
            }

            is FormMode.SSOSaml -> {
                showSsoOnlyLayout()
                showSamlLogin(formMode.url, formMode.buttonLabel)
            }

            is FormMode.Register -> {
                setupInputFields()
                showSignUpForm()
            }

            is FormMode.Login -> {
                setupInputFields()
                showLoginForm()
                // With onlyLogin set, back finishes the screen and the switch to sign-up is
                // hidden; without it, back returns to the sign-up form.
                backPressedCallback.isEnabled = !formMode.onlyLogin
                finishCallback.isEnabled = formMode.onlyLogin
                // This must run after showLoginForm, which always makes the button visible.
                binding.signUpPLogInButton.isVisible = !formMode.onlyLogin
            }
        }
    }

    /**
     * Both validators run before the check, so neither is skipped when the other fails. The email
     * is trimmed but the password is sent as typed.
     */
    private fun submitRegistration() {
        val isMailValid = RegistrationValidator.validateEmail(binding.regEmail)
        val isPasswordValid = RegistrationValidator.validateSimplePassword(binding.regPassword)

        if (isMailValid && isPasswordValid) {
            val email = binding.regEmail.text.toString().trim()
            val password = binding.regPassword.text.toString()
            viewModel.registerWithEmail(email, password)
            showProgress()
        }
    }

    /**
     * Uses validatePassword rather than validateSimplePassword, and sends the credentials through
     * registerWithPassword.
     */
    private fun submitLogin() {
        val isMailValid = RegistrationValidator.validateEmail(binding.regEmail)
        val isPasswordValid = RegistrationValidator.validatePassword(binding.regPassword)

        if (isMailValid && isPasswordValid) {
            val email = binding.regEmail.text.toString().trim()
            val password = binding.regPassword.text.toString()
            viewModel.registerWithPassword(email, password)
            showProgress()
        }
    }

    private fun setupInputFields() {
        // The selection action mode is created only while the password is masked; when the text is
        // shown in plain form, onCreateActionMode returns false and no selection menu appears.
        binding.passwordTextInput.editText?.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) =
                    binding.passwordTextInput.editText?.transformationMethod is PasswordTransformationMethod

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
                override fun onDestroyActionMode(mode: ActionMode?) = Unit
            }

        // The hint colour is the wall text colour at 50% alpha.
        val onSurfaceTextColor =
            ThemeColor.WALL_TEXT.colorInt(binding.root.context)
        val textInputHintColor = onSurfaceTextColor.withAlpha(alpha = 0.5F)

        binding.passwordTextInput.setEndIconTintList(ColorStateList.valueOf(onSurfaceTextColor))
        binding.regEmail.setHintTextColor(textInputHintColor)
        binding.regPassword.setHintTextColor(textInputHintColor)

        binding.regPassword.onFocusChangeListener = focusChangeListener
        binding.regEmail.onFocusChangeListener = focusChangeListener
        binding.signUpPSignUpButton.isEnabled =
            RegistrationValidator.isValidEmail(binding.regEmail.text.toString().trim())
        // Recomputes the enabled state with the password included, replacing the email-only result
        // set just above.
        updateSubmitButtonState()

        // Each call to setupInputFields adds another pair of watchers; all of them run the same
        // idempotent update on every edit.
        binding.regPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.regEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Clears old field errors and turns the sub-text into a forgot-password link. The main button
     * calls submitRegistration, and the secondary button goes back to sign-up with
     * backPressedCallback disabled.
     */
    private fun showLoginForm() {
        binding.loginRegisterTitle.text = getString(LibResources.string.register_login_button)
        binding.passwordSubText.text = getString(LibResources.string.intro_forgot_password)
        binding.regEmail.error = null
        binding.regPassword.error = null
        binding.passwordSubText.setOnClickListener { openPasswordReset() }
        binding.signUpPSignUpButton.isVisible = true
        binding.signUpPSignUpButton.setText(LibResources.string.register_login_button)
        binding.signUpPSignUpButton.setOnClickListener { submitRegistration() }
        binding.signUpPLogInButton.isVisible = true
        binding.signUpPLogInButton.setText(LibResources.string.register_sign_up_title)
        binding.signUpPLogInButton.setOnClickListener {
            backPressedCallback.isEnabled = false
            viewModel.setShowsLogin(false)
            showSignUpForm()
        }
    }

    private fun setupSsoSignUp() {
        // Attaches the authenticator to the main button so that tapping it starts the single
        // sign-on flow.
        ssoAuthenticator.attachTo(binding.signUpPSignUpButton)
        // This is observed with the view's lifecycle, not the fragment's.
        ssoAuthenticator.result.observeEvents(viewLifecycleOwner) { state -> handleSsoResult(state) }
    }

    /**
     * Leaves only the main button visible and also hides the progress overlay, clearing any
     * earlier loading state.
     */
    private fun showSsoOnlyLayout() {
        binding.passwordTextInputDivider.isVisible = false
        binding.regEmailDivider.isVisible = false
        binding.loginRegisterTitle.isVisible = false
        binding.emailLabel.isVisible = false
        binding.regEmail.isVisible = false
        binding.regPassword.isVisible = false
        binding.passwordSubText.isVisible = false
        binding.signUpPSignUpButton.isVisible = true
        binding.signUpPLogInButton.isVisible = false
        binding.progressBarContainer.isVisible = false
        binding.passwordTextInput.isVisible = false
    }

    /**
     * On success the overlay stays up while restoreAndRegister runs; on failure it is hidden. A
     * null label falls back to the login button text.
     */
    private fun showSamlLogin(url: String, label: String?) {
        samlAuthenticator.setOnResult { success ->
            if (success) {
                viewModel.restoreAndRegister()
            } else {
                hideProgress()
            }
        }
        binding.signUpPSignUpButton.text = label ?: getString(LibResources.string.register_login_button)
        binding.signUpPSignUpButton.setOnClickListener {
            showProgress()
            samlAuthenticator.launch(url)
        }
    }

    private fun openPasswordReset() {
        // Replaces the container's content and pushes the transaction onto the back stack without
        // a name, so back returns to this screen.
        parentFragmentManager.beginTransaction().apply {
            addToBackStack(null)
            val newScreen = PasswordResetFragment.newInstance(null)
            replace(R.id.startup_fragment_container, newScreen, null)
            commit()
        }
    }

    private fun showProgress() {
        binding.progressBarContainer.isVisible = true
    }

    /**
     * Gives the sub-text an empty click listener so it no longer opens password reset. The
     * secondary button switches to login, enabling backPressedCallback and disabling
     * finishCallback so back returns here.
     */
    private fun showSignUpForm() {
        binding.passwordSubText.text = getString(LibResources.string.profile_password_start_reset)
        binding.passwordSubText.setOnClickListener { }
        binding.loginRegisterTitle.text = getString(LibResources.string.register_sign_up_title)
        binding.regEmail.hint = getString(LibResources.string.edit_text_email)
        binding.passwordTextInput.hint = getString(LibResources.string.edit_text_password_hint)
        binding.regEmail.error = null
        binding.regPassword.error = null
        binding.signUpPSignUpButton.isVisible = true
        binding.signUpPSignUpButton.setText(LibResources.string.register_signup_button)
        binding.signUpPSignUpButton.setOnClickListener { submitLogin() }
        binding.signUpPLogInButton.isVisible = true
        binding.signUpPLogInButton.setText(LibResources.string.register_login_button)
        finishCallback.isEnabled = true
        binding.signUpPLogInButton.setOnClickListener {
            backPressedCallback.isEnabled = true
            finishCallback.isEnabled = false
            viewModel.setShowsLogin(true)
            showLoginForm()
        }
    }

    /**
     * The toast is centred horizontally at the top of the screen, offset 20 pixels down.
     */
    private fun showToast(@StringRes messageResId: Int) {
        Toast.makeText(requireContext(), getString(messageResId), Toast.LENGTH_LONG).apply {
            setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, 20)
            show()
        }
    }

    /**
     * Every observer is bound to the view lifecycle. The badge-count and error observers use !!,
     * so a null emission from either throws.
     */
    private fun subscribeToViewModel() {
        viewModel.getRegistered().observe(
            viewLifecycleOwner,
            Observer { openLogin(it) }
        )
        viewModel.getBadgeCount().observe(
            viewLifecycleOwner,
            Observer { openError(it!!) }
        )
        viewModel.getAccount().observe(
            viewLifecycleOwner,
            Observer { registerFromAccount(it) }
        )
        viewModel.getRegisterError().observe(
            viewLifecycleOwner,
            Observer { handleRegisterError(it) }
        )
        viewModel.getCloudMessagingError().observe(
            viewLifecycleOwner,
            { handleCloudMessagingError(it) }
        )

        viewModel.getError().observe(
            viewLifecycleOwner,
            Observer { showRegistrationError(it!!) }
        )
    }

    private fun openLogin(result: Boolean) {
        // The boolean from getRegistered is forwarded unchanged to the parent.
        setFragmentResult(REGISTER_COMPLETED_EVENT, bundleOf(REGISTER_COMPLETED_KEY to result))
    }

    private fun openError(message: Int) {
        showToast(message)
    }

    /**
     * The account value is not read; the email and password come from the fields as typed, without
     * the trimming used by the submit methods.
     */
    private fun registerFromAccount(account: Account) {
        val email = binding.regEmail.text.toString()
        val password = binding.regPassword.text.toString()
        viewModel.registerWithEmail(email, password)
    }

    private fun handleRegisterError(error: RegisterError) {
        hideProgress()
        // Checks run in order and the first match wins. An error that matches none of them only
        // hides the progress overlay.
        when {
            error.isEmailNotAvailable() -> {
                // The flag must be set before resubmitting, so the next error message knows it
                // came from the retry; submitRegistration shows progress again only if validation
                // passes.
                retryPending = true
                submitRegistration()
            }
            error.isUnderage() -> showToast(LibResources.string.register_is_underage)
            error.isBanned() -> showToast(LibResources.string.reg_banned)
            error.isRegistrationDisabled() -> createMessageDialogForFragment {
                message = getString(LibResources.string.reg_banned_title)
                actionButtonText = getString(android.R.string.ok)
            }.show()
        }
    }
}
