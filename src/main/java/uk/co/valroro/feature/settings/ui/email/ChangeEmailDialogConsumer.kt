/*
 * Acts as one function object whose job depends on mode: it either pushes a dialog view state into
 * the fragment's widgets, or ignores its argument and returns the response it was built with, as
 * ChangeEmailDialogResultHandler does when mapping a reloaded account.
 */
package uk.co.valroro.feature.settings.ui.email

import android.widget.Toast
import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.lib.resources.R

// Mode 0 renders a ChangeEmailDialogView on the dialog fragment;
// any other mode maps a loaded account back to the captured settings response.
class ChangeEmailDialogConsumer(private val target: Any, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val view = value as ChangeEmailDialogView
                val fragment = target as ChangeEmailDialogFragment
                val submitContainer = fragment.submitContainer
                // Only Ready, Error and Success change the widgets; any other view state falls
                // through with nothing done.
                if (view is ChangeEmailDialogView.Ready) {
                    submitContainer.value?.isEnabled = view.isSubmitEnabled
                    val emailInputLayout = fragment.emailInputLayout
                    val error = view.error
                    // A null error hides the error line; otherwise the text is set before the
                    // error display is switched on.
                    if (error == null) {
                        emailInputLayout.value?.isErrorEnabled = false
                    } else {
                        emailInputLayout.value?.error = error
                        emailInputLayout.value?.isErrorEnabled = true
                    }
                } else if (view is ChangeEmailDialogView.Error) {
                    Toast.makeText(fragment.activity, view.message, Toast.LENGTH_LONG).show()
                    submitContainer.value?.isEnabled = true
                } else if (view is ChangeEmailDialogView.Success) {
                    // The callback gets the new email before the toast and dismiss run, and is
                    // skipped when onSuccess is null.
                    fragment.onSuccess?.invoke(view.email)
                    val message = fragment.getString(R.string.email_changed_message, view.email)
                    submitContainer.value?.isEnabled = true
                    Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show()
                    fragment.dismiss()
                }
                return Unit
            }
            else -> return target as SettingsChangeResponse
        }
    }
}
