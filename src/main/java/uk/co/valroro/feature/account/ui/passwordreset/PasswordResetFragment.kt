/*
 * Screen where the user enters an email address to request a password reset. onViewCreated wires
 * the listeners, restores the sent page and the preloaded email from the view model, loads the
 * background and starts observing results. Submitting validates the address, shows the loader and
 * asks the view model. handleResetResult then hides the loader and either switches to the sent
 * page or logs the error. Instances come from newInstance, which builds the Hilt subclass with the
 * email argument.
 */
package uk.co.valroro.feature.account.ui.passwordreset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.FragmentPasswordResetBinding
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.lib.view.ViewExt

/**
 * Abstract, so it is only created through the nested Hilt entry point subclass.
 */
abstract class PasswordResetFragment : Fragment(R.layout.fragment_password_reset) {

    /**
     * Scoped to this fragment, so its state outlives view recreation and drives the restore checks
     * below.
     */
    private val viewModel: PasswordResetViewModel by viewModels()
    private val binding by viewBinding(FragmentPasswordResetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.formContainer.setOnClickListener(::focusEmailField)
        binding.email.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(text: Editable?) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears the invalid-email error that submitEmail sets, as soon as the text
                // changes.
                binding.passwordInputLayout.error = null
            }

        })
        binding.email.setOnEditorActionListener(::handleEditorAction)
        binding.secondaryButton.setOnClickListener(::submitRequest)
        binding.primaryButton.setOnClickListener(::dispatchBackPress)

        // After recreation the sent page is shown again without another request.
        if (viewModel.isEmailSent) {
            binding.contentSwitcher.showNext()
        }

        if (!viewModel.preloadedEmail.isNullOrEmpty()) {
            binding.email.setText(viewModel.preloadedEmail)
            binding.secondaryButton.setText(LibResources.string.password_reset_send_preloaded)
        }
        loadBackgroundImage(view)

        observeViewModel()
    }
    private fun observeViewModel() {
        viewModel.resetState.observe(viewLifecycleOwner, ::handleResetResult)
    }

    /**
     * emailSent is compared to true because it may be null; null or false leaves the form as it
     * is.
     */
    private fun handleResetResult(reset: PasswordResetViewModel.OnPasswordReset) {
        if (reset.emailSent == true) {
            binding.loader.visibility = View.GONE
            binding.contentSwitcher.showNext()
            if (viewModel.preloadedEmail.isNullOrBlank()) {
                binding.titleText.setText(LibResources.string.password_reset_email_sent)
            } else {
                binding.titleText.setText(LibResources.string.password_reset_email_sent_preloaded)
            }
        }

        if (reset.throwable != null) {
            binding.loader.visibility = View.GONE
            Timber.e(reset.throwable, "requestPasswordReset")
        }

        // Called after both checks, and only when the result carries a callback.
        reset.onConsumed?.invoke()
    }

    fun focusEmailField(view: View) {
        binding.email.requestFocus()
        ViewExt.showKeyboard(binding.email)
    }

    /**
     * Only the Go key submits; returning false for other actions leaves them to the default
     * handling.
     */
    private fun handleEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean  = when (actionId) {
        EditorInfo.IME_ACTION_GO -> {
            submitEmail()
            true
        }
        else -> false
    }

    fun submitRequest(view: View) {
        submitEmail()
    }

    fun dispatchBackPress(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun submitEmail() {
        ViewExt.hideKeyboard(requireView())
        val email = binding.email.editableText.toString()

        // The loader is shown only for a valid address; handleResetResult hides it on success or
        // on error.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.loader.visibility = View.VISIBLE
            viewModel.requestPasswordReset(email)
        } else {
            binding.passwordInputLayout.error = resources.getString(LibResources.string.invalid_email)
        }
    }

    private fun loadBackgroundImage(view: View) {
        val context = view.context
        // A null id skips the background entirely.
        val blurredBackgroundImage: Int? = ContextExt.getResourceIdByName(context, "background_splash")

        // Black overlay at 80 percent alpha over the splash image.
        blurredBackgroundImage?.let { backgroundImg ->

            ImageUtils.setBackground(backgroundImg, android.R.color.black, 80, binding.resetPasswordImage,
                binding.resetPasswordImageOverlay)
        }
    }

    @AndroidEntryPoint
    class PasswordResetEntryPoint : Hilt_PasswordResetFragment_PasswordResetEntryPoint()

    companion object {

        /**
         * A null email is stored under the key as a null value.
         */
        fun createArguments(email: String?) = bundleOf(
            "preloadedEmail" to email
        )

        fun newInstance(email: String?): PasswordResetFragment {
            // The concrete entry point is returned as the abstract type.
            return PasswordResetEntryPoint().apply {
                arguments = PasswordResetFragment.createArguments(email)
            }
        }
    }
}
