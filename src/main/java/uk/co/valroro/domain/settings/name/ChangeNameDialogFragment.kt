/*
 * Lets the user edit a username taken from the fragment arguments, checks it against a
 * 26-character limit, and sends an accepted name to ChangeNameDialogVM. In onViewCreated, the
 * views are looked up first and bindValidator runs next, because the validator, click handlers and
 * text watcher all use those views. Each text change reruns validateName to set the confirm button
 * and refresh the counter. Validator callbacks dispatch UserInput events carrying a message. The
 * view model's viewState sets error or helper text, shows a toast, or passes the new name to
 * resultCallback and dismisses. Its events can open a message dialog.
 */
package uk.co.valroro.domain.settings.name

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.onboarding.ui.validator.UsernameValidator
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.legacy.theme.R as ThemeR
import uk.co.valroro.lib.resources.R as ResourcesR

@AndroidEntryPoint
class ChangeNameDialogFragment
    :
    Hilt_ChangeNameDialogFragment<String>() {

    companion object {
        /**
         * The name can be null. It is stored under the same "username" key that the username
         * property reads.
         */
        fun newInstance(username: String?): ChangeNameDialogFragment {
            return ChangeNameDialogFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("username", username)
                    }
            }
        }
    }

    override val layoutResId: Int
        get() = R.layout.dialog_change_name

    private val viewModel by viewModels<ChangeNameDialogVM>()

    private var usernameInput: TextInputEditText? = null
    private var textWatcher: TextWatcher? = null
    private var titleView: TextView? = null
    private var inputLayout: TextInputLayout? = null
    private var confirmButton: View? = null
    private var cancelButton: View? = null
    private var counterView: TextView? = null

    // Reads the arguments on each access, so it is null when no arguments or no such key exist.
    private val username: String?
        get() = arguments?.getString("username")

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.change_name_title)
        usernameInput = view.findViewById(R.id.change_name_input)
        inputLayout = view.findViewById(R.id.change_name_input_layout)
        cancelButton = view.findViewById(R.id.change_name_cancel)
        confirmButton = view.findViewById(R.id.change_name_confirm)
        counterView = view.findViewById(R.id.change_name_counter)

        val colorStateList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    ThemeR.color.input_tint
                )
            )

        usernameInput?.backgroundTintList = colorStateList

        val usernameValidator = bindValidator()

        // By this point bindValidator has already put the original username into the input, so
        // this first check runs on that text.
        setConfirmEnabled(
            usernameValidator.validateName(
                usernameInput?.text.toString()
            )
        )
        updateCounter()

        viewModel.viewState.observe(viewLifecycleOwner) {
            updateUi(it)
        }
        viewModel.events.observe(viewLifecycleOwner) { update ->
            val title = update.errorTitle
            val message = update.errorMessage
            // A dialog appears only when an event has both a title and a message. Any other event
            // is ignored here.
            if (title != null && message != null) {
                messageDialog(this) {
                    it.title(title)
                    it.message(message)
                    it.positiveButton(getString(ResourcesR.string.dialog_ok))
                }.show()
            }
        }
    }

    override fun onDestroyView() {
        // Copies the field to a local so it can be smart-cast. Removing the watcher stops
        // keystrokes from calling back into this fragment after its view is gone.
        val watcher = textWatcher
        if (watcher != null) {
            usernameInput?.removeTextChangedListener(watcher)
        }
        textWatcher = null
        super.onDestroyView()
    }

    private fun createValidator(): UsernameValidator {
        // Gets the original username, so the unchanged check has something to compare against, and
        // the same 26-character limit that updateCounter uses.
        return UsernameValidator(
            username,
            26,
            object : UsernameValidator.Callback {
                // A valid name dispatches no event. The watcher enables the confirm button
                // instead.
                override fun onValid() {}

                override fun onUnchanged() {
                    viewModel.dispatchEvent(
                        ChangeNameDialogViewEvent.UserInput(
                            message = getString(ResourcesR.string.username_unchanged)
                        )
                    )
                }

                override fun onTooLong() {
                    viewModel.dispatchEvent(
                        ChangeNameDialogViewEvent.UserInput(
                            message = getString(ResourcesR.string.username_too_long)
                        )
                    )
                }

                override fun onTooShort() {
                    viewModel.dispatchEvent(
                        ChangeNameDialogViewEvent.UserInput(
                            message = getString(ResourcesR.string.username_too_short)
                        )
                    )
                }
            }
        )
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        confirmButton?.isEnabled = enabled
    }

    private fun bindValidator(): UsernameValidator {
        // Inside apply, this is the validator. Both the confirm handler and the watcher capture
        // this one instance.
        return createValidator().apply {
            titleView?.text = HtmlCompat.fromHtml(
                getString(
                    ResourcesR.string.change_name_description,
                    username
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

            confirmButton?.setOnClickListener {
                onConfirmClicked(
                    validator = this
                )
            }
            cancelButton?.setOnClickListener {
                onCancelClicked()
            }
            // Stays null if the input view is missing, and then onDestroyView has nothing to
            // remove.
            textWatcher =
                usernameInput?.let { input ->
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // A null CharSequence reaches validateName as null rather than as an
                            // empty string.
                            setConfirmEnabled(
                                this@apply.validateName(s?.toString())
                            )
                            updateCounter()
                        }
                    }.also(input::addTextChangedListener)
                }

            // This runs after the watcher is attached, so setText fires onTextChanged once with
            // the original name. The caret goes to the end, or to 0 when the username is null.
            usernameInput?.run {
                setText(username)
                setSelection(username?.length ?: 0)
            }
        }
    }

    private fun onConfirmClicked(validator: UsernameValidator) {
        val newUsername = usernameInput?.text?.toString()
        // Validates again at click time and does not trust the button's enabled state. An invalid
        // name only logs and does not call updateName.
        if (validator.validateName(newUsername)) {
            viewModel.updateName(newUsername)
        } else {
            Timber.a("ChangeNameDialogFragment")
        }
    }

    private fun onCancelClicked() = dismiss()

    private fun updateCounter() {
        val length = usernameInput?.text?.length ?: 0

        // For example, a 27-character entry shows "27/26".
        counterView?.text = "$length/26"

        // A length of exactly 26 keeps the default color. Only 27 or more switches to the
        // over-limit color.
        val colorRes = if (length > 26) ThemeR.color.counter_over_limit else ThemeR.color.counter_default
        counterView?.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    private fun applyReadyState(v: ChangeNameDialogView.Ready) {
        val error = v.errorMessage
        // An error message takes priority over helper text, and helper text is turned off while
        // the error shows.
        if (error != null) {
            inputLayout?.isHelperTextEnabled = false
            inputLayout?.isErrorEnabled = true
            inputLayout?.error = error
        } else {
            v.helperText?.let {
                inputLayout?.isErrorEnabled = false
                inputLayout?.isHelperTextEnabled = true
                inputLayout?.helperText = it
            } ?: run {
                inputLayout?.isErrorEnabled = false
                inputLayout?.isHelperTextEnabled = false
            }
        }
    }

    private fun updateUi(view: ChangeNameDialogView) {
        when (view) {
            is ChangeNameDialogView.Ready -> {
                // The view model's enabled flag overrides whatever the text watcher last set.
                confirmButton?.isEnabled = view.enabled

                applyReadyState(view)
            }

            is ChangeNameDialogView.Error -> {
                Toast.makeText(
                    activity,
                    view.message,
                    Toast.LENGTH_LONG
                ).show()
                // After a failure the confirm button is enabled again so the user can retry.
                confirmButton?.isEnabled = true
            }

            is ChangeNameDialogView.Success -> {
                // The new name goes to resultCallback, if one is set, before the dialog closes.
                resultCallback?.invoke(view.username)
                dismiss()
            }
        }
    }
}
