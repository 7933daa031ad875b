package uk.co.valroro.domain.settings.email

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.also
import uk.co.valroro.disciple.core.kernel.ifNull
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.legacy.theme.R as ThemeR
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.validator.RegistrationValidator

@AndroidEntryPoint
class ChangeEmailDialogFragment2 : Hilt_ChangeEmailDialogFragment2<String>() {

    @Inject
    lateinit var viewModelProvider: Provider<@JvmSuppressWildcards ChangeEmailDialogVM>

    /**
     * Scoped to this fragment, so the email and state held by the view model survive configuration
     * changes; instances come from the injected provider.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory(viewModelProvider::get)
        ).get(ChangeEmailDialogVM::class.java)
    }

    /**
     * These lookups call requireView(), so the first access must come after the view is created.
     */
    private val subtitle: TextView? by lazy { requireView().findViewById(R.id.h6) }
    private val emailTextInputEdit: TextInputEditText? by lazy { requireView().findViewById(R.id.m6) }
    private val emailTextInputLayout: TextInputLayout? by lazy { requireView().findViewById(R.id.n6) }

    private val dialogCancelButton: ViewGroup? by lazy { requireView().findViewById(R.id.H1) }
    private val dialogAcceptButton: ViewGroup? by lazy { requireView().findViewById(R.id.I1) }
    override val layoutResId: Int
        get() = R.layout.p

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before initViews, because the subtitle shows this email and input validation
        // compares against it.
        viewModel.email = arguments?.getString("email")
        initViews()
        initButtons()
        // Sets the button from the current text. The observed state is delivered once the fragment
        // starts and sets the button again.
        updateAcceptEnabled(
            emailTextInputEdit?.text?.toString()?.let { RegistrationValidator.isValidEmail(it) } == true
        )
    }

    private fun setAcceptEnabled(enabled: Boolean) {
        dialogAcceptButton?.isEnabled = enabled
    }

    private fun updateAcceptEnabled(enabled: Boolean) {
        dialogAcceptButton?.isEnabled = enabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops an in-flight change request, so a response arriving after the view is
        // gone changes no state.
        disposeRequests()
    }

    private fun initViews() {
        val primaryTextColor = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), ThemeR.color.c)
        )
        emailTextInputEdit?.backgroundTintList = primaryTextColor

        // Observers get the latest state each time the fragment becomes started. This includes the
        // initial Ready(false).
        viewModel.state.observe(this) {
            renderView(it)
        }
        emailTextInputLayout?.hint = getString(ResourcesR.string.q0)
        subtitle?.text = getString(ResourcesR.string.r0, viewModel.email)
        emailTextInputLayout?.isCounterEnabled = false

        // Every edit goes through the view model, which decides validity, the error text and
        // whether accept is enabled.
        emailTextInputEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewModel.onInputChanged(s)
            }
        })
    }

    private fun initButtons() {
        dialogAcceptButton?.setOnClickListener { view ->
            val currentString = emailTextInputEdit?.text.toString()

            if(RegistrationValidator.isValidEmail(currentString)) {
                // Disabled before the request to block duplicate submissions. An Error state or
                // showErrorToast re-enables it.
                dialogAcceptButton?.isEnabled = false

                viewModel.requestEmailChange(currentString)
            } else {
                Timber.d("Username is not valid")
            }
        }

        dialogCancelButton?.setOnClickListener { view ->
            dismiss()
        }
    }

    private fun showErrorToast(message: String) {
        // Re-enables accept as well as showing a long toast. The success path also uses this.
        dialogAcceptButton?.isEnabled = true
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun disposeRequests() {
        viewModel.clearDisposables()
    }

    private fun renderView(viewState: ChangeEmailDialogView) {
        when (viewState) {
            is ChangeEmailDialogView.Ready -> {
                setAcceptEnabled(viewState.enabled)
                // Show the validation error if there is one, otherwise clear the error state
                viewState.error.also {
                    emailTextInputLayout?.error = it
                    emailTextInputLayout?.isErrorEnabled = true
                }.ifNull {
                    emailTextInputLayout?.isErrorEnabled = false
                }
            }
            is ChangeEmailDialogView.Error ->  {
                Toast.makeText(context, viewState.message, Toast.LENGTH_LONG).show()
                // Re-enabled so the user can retry after a failed request.
                setAcceptEnabled(true)
            }
            is ChangeEmailDialogView.Success -> {
                // The caller receives the new address before the dialog closes.
                resultCallback?.invoke(viewState.email)
                showErrorToast(getString(ResourcesR.string.D, viewState.email))
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(email: String?): ChangeEmailDialogFragment2 {
            val fragment = ChangeEmailDialogFragment2()
            val args = Bundle()
            // Kept in arguments so the current email survives fragment recreation. Null is
            // allowed.
            args.putString("email", email)
            fragment.arguments = args
            return fragment
        }
    }
}
