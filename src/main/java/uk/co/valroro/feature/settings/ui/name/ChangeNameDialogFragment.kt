/*
 * Shows a dialog for editing a name, prefilled from the "username" argument. Every text change
 * goes through UsernameValidator, which enables or disables save and, for unchanged, too-long or
 * too-short input, sends a UserInput event carrying the matching message to ChangeNameDialogVM.
 * The view model's state comes back through updateUi, which shows error or helper text on the
 * input layout, or on Success passes the new name to the callback and closes the dialog. Views are
 * looked up in onViewCreated, and the text watcher is detached again in onDestroyView.
 */
package uk.co.valroro.feature.settings.ui.name

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.account.ui.onboarding.UsernameValidator
import uk.co.valroro.feature.settings.R
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.lib.resources.R as LibResources

@AndroidEntryPoint
internal class ChangeNameDialogFragment : Hilt_ChangeNameDialogFragment<String>() {

    override val layoutId: Int get() = R.layout.frag_dialog_change_name

    private val viewModel: ChangeNameDialogVM by viewModels()

    /**
     * Read from the arguments on every access, and null when no initial name was given, in which
     * case the cursor position falls back to 0.
     */
    private val username: String? get() = arguments?.getString(EXTRA_INITIAL_NAME)

    /**
     * Kept so that onDestroyView can remove exactly the listener that doOnTextChanged registered.
     */
    private var usernameWatcher: TextWatcher? = null

    /**
     * These view references are set in onViewCreated and are only valid while the view exists.
     */
    private var descriptionView: TextView? = null
    private var usernameInput: TextInputEditText? = null
    private var usernameLayout: TextInputLayout? = null
    private var cancelButton: View? = null
    private var saveButton: View? = null
    private var counterView: TextView? = null

    /**
     * The watcher's lambda reaches the validator and the save button, so it is removed, and its
     * reference cleared, before the view is torn down.
     */
    override fun onDestroyView() {
        usernameInput?.let { usernameInput ->
            usernameWatcher?.let { watcher -> usernameInput.removeTextChangedListener(watcher) }
        }
        usernameWatcher = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        descriptionView = view.findViewById(R.id.title_view)
        usernameInput = view.findViewById(R.id.username_input)
        usernameLayout = view.findViewById(R.id.username_input_layout)
        cancelButton = view.findViewById(R.id.btn_cancel)
        saveButton = view.findViewById(R.id.btn_save)
        counterView = view.findViewById(R.id.counter_view)

        usernameInput?.backgroundTintList = ColorStateList
            .valueOf(ContextCompat.getColor(requireActivity(), ThemeResources.color.edit_text_tint))

        // onValid sends nothing, so a valid entry produces no event. Each failing case sends its
        // localized message to the view model as UserInput.
        val usernameValidationCallback = object : UsernameValidator.Callback {
            override fun onValid() = Unit
            override fun onUnchanged() = showError(LibResources.string.username_unchanged)
            override fun onTooLong() = showError(LibResources.string.username_too_long)
            override fun onTooShort() = showError(LibResources.string.username_too_short)

            private fun showError(@StringRes resId: Int) {
                viewModel.dispatchEvent(ChangeNameDialogViewEvent.UserInput(getString(resId)))
            }
        }

        // The validator checks input against the initial username, which it uses to detect
        // onUnchanged, and against the same 26-character limit that the counter uses.
        val validator = UsernameValidator(username, MAX_USERNAME_COUNT, usernameValidationCallback)

        descriptionView?.text = HtmlCompat.fromHtml(
            getString(LibResources.string.change_name_description, username),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // A name that passes validation is sent; the reply comes back through viewState or events.
        saveButton?.setOnClickListener {
            val name = usernameInput?.text?.toString()
            if (validator.validate(name)) {
                viewModel.updateName(name)
            }
        }

        cancelButton?.setOnClickListener { dismiss() }

        usernameWatcher = usernameInput?.doOnTextChanged { text, _, _, _ ->
            val valid = validator.validate(text?.toString())
            saveButton?.isEnabled = valid

            updateCounter()
        }

        // The watcher is already registered here, so setting the initial text runs validation and,
        // since the name is unchanged, reports an error event. The cursor then moves to the end: a
        // 5-character name puts it at index 5.
        usernameInput?.setText(username)
        usernameInput?.setSelection(username?.length ?: 0)

        // Sets the save state and counter directly, so they match the text even if setting it did
        // not fire the watcher.
        saveButton?.isEnabled = validator.validate(usernameInput?.text.toString())
        updateCounter()

        viewModel.viewState.observe(viewLifecycleOwner, ::updateUi)

        // A failed request shows its title and message; the dialog is shown only when both exist.
        viewModel.events.observe(viewLifecycleOwner) { update ->
            val title = update.errorTitle
            val message = update.errorMessage
            if (title != null && message != null) {
                AlertDialog.Builder(requireActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }

    /**
     * The counter shows the length against the limit. For example, 30 characters shows "30/26" in
     * the over-limit colour, while exactly 26 keeps the default colour.
     */
    private fun updateCounter() {
        val length = usernameInput?.text?.length ?: 0
        counterView?.text = "$length/$MAX_USERNAME_COUNT"
        val colorId = if (length > MAX_USERNAME_COUNT) ThemeResources.color.counter_over_limit
        else ThemeResources.color.counter_default

        counterView?.setTextColor(ContextCompat.getColor(requireActivity(), colorId))
    }

    private fun updateUi(view: ChangeNameDialogView) {
        when (view) {
            is ChangeNameDialogView.Ready -> {
                saveButton?.isEnabled = view.isSaveButtonEnabled

                // An error takes precedence over info. Turning one of them on turns the other off,
                // so only one message shows at a time. When neither is set, both are turned off.
                if (view.error != null) {
                    usernameLayout?.isHelperTextEnabled = false
                    usernameLayout?.isErrorEnabled = true
                    usernameLayout?.error = view.error
                } else if (view.info != null) {
                    usernameLayout?.isErrorEnabled = false
                    usernameLayout?.isHelperTextEnabled = true
                    usernameLayout?.helperText = view.info
                } else {
                    usernameLayout?.isErrorEnabled = false
                    usernameLayout?.isHelperTextEnabled = false
                }
            }
            is ChangeNameDialogView.Error -> {
                Toast.makeText(activity, "Unknown", Toast.LENGTH_LONG).show()
                // Save is enabled again so that the user can retry after a failure.
                saveButton?.isEnabled = true
            }
            is ChangeNameDialogView.Progress -> Unit
            is ChangeNameDialogView.Success -> {
                // Passes the updated name to the callback, if one is set, before closing.
                callback?.invoke(view.updatedField)
                dismiss()
            }
        }
    }

    companion object {
        internal const val EXTRA_INITIAL_NAME = "username"
        /**
         * Shared by the validator and the counter, so save availability and the over-limit colour
         * change at the same length.
         */
        private const val MAX_USERNAME_COUNT = 26
    }
}
