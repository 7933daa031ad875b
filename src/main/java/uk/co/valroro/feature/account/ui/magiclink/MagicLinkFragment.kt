/*
 * Runs a two-step magic-link sign-in screen. With a blank or missing code argument it starts on an
 * e-mail step, where a text watcher validates input and Next asks MagicLinkViewModel to send a
 * link. Otherwise it opens straight on the code step, which the e-mail step also switches to once
 * a non-blank e-mail comes back. On the code step Next calls registerWithCode on
 * RegisterViewModel, and success is sent to the parent through setFragmentResult. Back press and
 * completion share RESULT_REQUEST_KEY, and only completion carries RESULT_KEY.
 */
package uk.co.valroro.feature.account.ui.magiclink

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.FragmentMagicLinkCodeBinding
import uk.co.valroro.feature.account.ui.passwordreset.ImageUtils
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement
import uk.co.valroro.feature.account.ui.register.LoginErrors
import uk.co.valroro.feature.account.ui.register.RegisterViewModel
import uk.co.valroro.feature.account.ui.register.RegistrationValidator
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.ui.Snackbars

/**
 * Abstract, so instances come from newInstance, which builds the nested MagicLinkEntryPoint
 * subclass.
 */
internal abstract class MagicLinkFragment : Fragment(R.layout.fragment_magic_link_code) {

    @AndroidEntryPoint
    public class MagicLinkEntryPoint : Hilt_MagicLinkFragment_MagicLinkEntryPoint()

    @Inject
    public lateinit var loginErrors: LoginErrors

    private var textWatcher: TextWatcher? = null

    private val binding by viewBinding(FragmentMagicLinkCodeBinding::bind)
    /**
     * Created on first use with requireView(), so it must not be touched before onViewCreated or
     * after the view is destroyed.
     */
    private val snackbarsLazy: Snackbars by lazy(LazyThreadSafetyMode.NONE) { Snackbars(requireView()) }
    private val magicLinkViewModelLazy by viewModels<MagicLinkViewModel>()
    private val registerViewModelLazy by viewModels<RegisterViewModel>()

    /**
     * Read from the arguments on every access and null when there are no arguments or no "code"
     * entry.
     */
    private val codeArgument: String?
        get() = arguments?.getString(CODE_ARG_KEY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finishCallback is initialised when the object is constructed, before onCreate runs.
        // Passing this as owner removes the callback when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, finishCallback)
    }

    // On back, disables itself and reports completion with an empty result.
    private val finishCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            // Bundle.EMPTY has no RESULT_KEY, which lets the result listener tell a back press
            // apart from a completed registration.
            setFragmentResult(RESULT_REQUEST_KEY, Bundle.EMPTY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBackground(view)
        val code = codeArgument
        // A code made only of spaces counts as blank, so it leads to the e-mail step.
        if (code.isNullOrBlank()) {
            setupInputUi()
        } else {
            setupCodeEntry(null)
        }

        registerViewModelLazy.getCloudMessagingError().observe(viewLifecycleOwner) { error ->
            handleCloudMessagingError(error)
        }
    }

    private fun handleCloudMessagingError(e: Throwable) {
        // List.contains compares for equality, so the exception's message or its cause's message
        // must be exactly "TOO_MANY_REGISTRATIONS". A message that only includes the text is
        // logged instead.
        if (e is ExecutionException && listOf(
                e.message,
                e.cause?.message
            ).contains("TOO_MANY_REGISTRATIONS")
        ) {
            snackbarsLazy.showMessageWithOkAction(getString(LibResources.string.error_too_many_registrations))
        } else {
            Timber.e(e, "Failed to get Firebase token")
        }
    }

    // Shows the code entry step; the subtitle names the address the code was sent to, if known.
    private fun setupCodeEntry(email: String?) {
        // Removing the e-mail watcher stops e-mail validation from showing the invalid-e-mail
        // error and disabling Next while a code is typed.
        textWatcher?.let {
            binding.etInput.removeTextChangedListener(it)
        }
        binding.resendText.setText(LibResources.string.magic_link_code_title)
        binding.subtitleText.setText(LibResources.string.magic_link_code_description)
        // When e-mail is null the subtitle is hidden. It is still formatted with "" so the format
        // argument is supplied.
        binding.subtitle.isVisible = email != null
        binding.subtitle.text = resources.getString(LibResources.string.magic_link_code_subtitle, email ?: "")
        binding.codeInputLayout.setHint(LibResources.string.magic_link_code_hint)
        // On arrival from the e-mail step the argument is null or blank, so the typed e-mail is
        // replaced by it.
        binding.etInput.setText(codeArgument)
        binding.btnNext.setOnClickListener {
            val code = binding.etInput.text.toString()
            if (code.isNotBlank()) {
                setLoading(true)
                registerViewModelLazy.registerWithCode(code)
            }
        }

        registerViewModelLazy.getRegistered().observe(viewLifecycleOwner) {
            // Each registered value is wrapped under RESULT_KEY and sent with the same request key
            // as the back-press result.
            setFragmentResult(RESULT_REQUEST_KEY, bundleOf(RESULT_KEY to it))
        }

        val snackbars = Snackbars(requireView())
        // error is asserted non-null. If resolveMessage returns null, the error is logged and a
        // generic error snackbar is shown. Loading stops in both cases.
        registerViewModelLazy.getError().observe(viewLifecycleOwner) { error ->
            loginErrors.resolveMessage(error!!)?.apply(snackbars::showSnackbar)
                ?: run {
                    Timber.e(error)
                    snackbars.showError(error)
                }
            setLoading(false)
        }
    }

    // Shows the e-mail entry step used to request a magic link.
    private fun setupInputUi() {
        binding.codeInputLayout.setHint(LibResources.string.magic_link_email_hint)
        binding.subtitleText.text = ""
        binding.resendText.setText(LibResources.string.magic_link_email_title)
        binding.subtitle.setText(LibResources.string.magic_link_email_subtitle)

        val newTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val isValidEmail = RegistrationValidator.isValidEmail(s.toString())
                // The error is switched only when validity changes. Invalid text with no error
                // enables it, valid text with an error disables it, and anything else leaves it
                // alone.
                val alreadyHasError = binding.codeInputLayout.isErrorEnabled
                binding.btnNext.isEnabled = isValidEmail
                if (!isValidEmail && !alreadyHasError) {
                    binding.codeInputLayout.isErrorEnabled = true
                    binding.codeInputLayout.error = getString(LibResources.string.error_invalid_email)
                } else if (isValidEmail && alreadyHasError) {
                    binding.codeInputLayout.isErrorEnabled = false
                }
            }
        }
        textWatcher = newTextWatcher
        binding.etInput.addTextChangedListener(textWatcher)
        binding.btnNext.setOnClickListener {
            setLoading(true)
            magicLinkViewModelLazy.requestMagicLink(binding.etInput.text.toString())
        }
        magicLinkViewModelLazy.getCodeState().observe(viewLifecycleOwner) { codeRequested ->
            codeRequested.email?.takeUnless { it.isBlank() }?.also {
                setLoading(false)
                setupCodeEntry(codeRequested.email)
            }
            codeRequested.throwable?.also {
                setLoading(false)
                snackbarsLazy.showSnackbar(getString(LibResources.string.magic_link_request_error))
            }
            // Called after both checks whatever they found, if the state supplies it.
            codeRequested.onConsumed?.invoke()
        }
    }

    private fun applyBackground(view: View) {
        // The drawable is looked up by name at runtime. When none is found, no background is
        // applied.
        ContextExt.getResourceIdByName(context = view.context, key = "background_splash")?.let {
            ImageUtils.setBackground(
                drawableRes = it,
                colorRes = android.R.color.black,
                alpha = 80,
                backgroundImage = binding.imageBackground,
                backgroundOverlayImage = binding.imageBackgroundOverlay
            )
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // The button is hidden while the progress bar shows, so Next can't be tapped again during
        // a request.
        binding.btnNext.isGone = isLoading
        binding.progressBar.isVisible = isLoading
    }

    public companion object {

        public const val RESULT_REQUEST_KEY: String = "magic_link_completed"
        public const val RESULT_KEY: String = "magic_link_completed_key"
        private const val CODE_ARG_KEY: String = "code"

        /**
         * The code defaults to null, which leads to the e-mail step. When an agreement is given,
         * its bundle entries are merged into the same arguments beside the code.
         */
        public fun newInstance(
            code: String? = null,
            agreement: AcceptedAgreement?
        ): MagicLinkFragment = MagicLinkEntryPoint().apply {
            val bundle = bundleOf(CODE_ARG_KEY to code)
            agreement?.let {
                bundle.putAll(agreement.asBundle())
            }
            arguments = bundle
        }

    }
}
