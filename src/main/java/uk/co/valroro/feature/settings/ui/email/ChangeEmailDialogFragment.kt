/*
 * Shows a dialog where the user types a new email address and submits it through
 * ChangeEmailDialogVM. onViewCreated stores the current address from the arguments in the view
 * model, sends each edit to the view model's onInputChanged, and draws every state the view model
 * publishes. A Ready state toggles the accept button and the field's error. An Error state shows a
 * toast and re-enables accept. A Success state hands the new address to callback, shows a
 * confirmation and closes the dialog. Views are looked up lazily through requireView, so they must
 * not be touched before the view exists.
 */
package uk.co.valroro.feature.settings.ui.email

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import uk.co.valroro.feature.settings.R
import uk.co.valroro.disciple.core.kernel.also
import uk.co.valroro.disciple.core.kernel.ifNull
import uk.co.valroro.lib.legacy.theme.R as ThemeR
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.validator.RegistrationValidator

@AndroidEntryPoint
internal class ChangeEmailDialogFragment : Hilt_ChangeEmailDialogFragment<String>() {

    /**
     * Scoped to this fragment, so the email and state held by the view model survive configuration
     * changes; Hilt's view-model factory builds it.
     */
    private val viewModel: ChangeEmailDialogVM by viewModels()

    private val subtitle: TextView? by lazy { requireView().findViewById(R.id.email_subtitle) }
    private val emailTextInputEdit: TextInputEditText? by lazy { requireView().findViewById(R.id.email_input) }
    private val emailTextInputLayout: TextInputLayout? by lazy { requireView().findViewById(R.id.email_input_layout) }

    private val dialogCancelButton: ViewGroup? by lazy { requireView().findViewById(R.id.email_cancel) }
    private val dialogAcceptButton: ViewGroup? by lazy { requireView().findViewById(R.id.email_submit) }
    override val layoutId: Int
        get() = R.layout.frag_dialog_change_email

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the key that newInstance writes; a missing argument leaves email null.
        viewModel.email = arguments?.getString("email")
        initViews()
        initButtons()
        // Sets the starting button state from any text already in the field; "== true" turns a
        // missing field into false. LiveData only delivers to this fragment once it is started, so
        // a rendered Ready state can later replace this value.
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
        // Except across a configuration change, clearing drops an in-flight change request, so a
        // response arriving after the view is gone changes no state.
        if (activity?.isChangingConfigurations != true) {
            disposeRequests()
        }
    }

    private fun initViews() {
        val primaryTextColor = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), ThemeR.color.edit_text_tint)
        )
        emailTextInputEdit?.backgroundTintList = primaryTextColor

        // Each state is drawn by renderView; the view model's first state is Ready(false).
        viewModel.state.observe(this) {
            renderView(it)
        }
        emailTextInputLayout?.hint = getString(ResourcesR.string.change_email_hint)
        subtitle?.text = getString(ResourcesR.string.change_email_description, viewModel.email)
        emailTextInputLayout?.isCounterEnabled = false

        // Every edit goes to the view model, which checks it and publishes a new Ready state, so
        // the button and error follow the text as it is typed.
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

            // Checks the text again at tap time. Invalid text only logs and leaves the button as
            // it is.
            if(RegistrationValidator.isValidEmail(currentString)) {
                // Stays disabled while the request runs, until an Error state re-enables it or
                // Success closes the dialog.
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

    /**
     * Also re-enables accept before showing the message.
     */
    private fun showErrorToast(message: String) {
        dialogAcceptButton?.isEnabled = true
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun disposeRequests() {
        viewModel.clearDisposables()
    }

    private fun renderView(viewState: ChangeEmailDialogView) {
        // Covers all three ChangeEmailDialogView types, so each published state changes the UI.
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
                // The request failed, so the message is shown and the user can try again.
                Toast.makeText(context, viewState.message, Toast.LENGTH_LONG).show()
                setAcceptEnabled(true)
            }
            is ChangeEmailDialogView.Success -> {
                // callback, if set, gets the address the user typed before the dialog closes.
                callback?.invoke(viewState.email)
                showErrorToast(getString(ResourcesR.string.email_changed_message, viewState.email))
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Stores the current address under "email", the key onViewCreated reads back; null is
         * allowed and gives a null view-model email.
         */
        fun newInstance(email: String?): ChangeEmailDialogFragment {
            val fragment = ChangeEmailDialogFragment()
            val args = Bundle()
            args.putString("email", email)
            fragment.arguments = args
            return fragment
        }
    }
}
