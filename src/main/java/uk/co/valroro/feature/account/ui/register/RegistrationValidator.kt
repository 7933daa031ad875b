/*
 * Validates the email and password fields of the form. Each check that fails sets the field's
 * error text from resources and requests focus on it. Each public check returns true only when the
 * field is valid.
 */
package uk.co.valroro.feature.account.ui.register

import android.util.Patterns
import android.widget.EditText
import android.widget.TextView
import uk.co.valroro.lib.resources.R

object RegistrationValidator {

    private const val MIN_LENGTH = 10

    private fun showErrorIf(view: TextView, textResId: Int, condition: Boolean): Boolean {
        if (condition) {
            view.error = view.resources.getString(textResId)
            view.requestFocus()
        }
        return !condition
    }

    /**
     * A blank password fails, and so does one under MIN_LENGTH characters. For example, a nine
     * character password fails while a ten character one passes.
     */
    private fun validatePasswordLength(password: EditText): Boolean =
        showErrorIf(
            password,
            R.string.account_feature_password_min_length_error,
            (password.text.isBlank() || password.text.toString().length < MIN_LENGTH)
        )

    /**
     * Any newline, tab or carriage return anywhere in the password fails.
     */
    private fun validateNoLineBreaks(password: EditText): Boolean =
        showErrorIf(password, R.string.account_feature_password_no_line_breaks_error, password.text.toString().contains("[\n\t\r]".toRegex()))

    /**
     * Characters up to and including space are trimmed before matching, so surrounding whitespace
     * or control characters do not fail the match.
     */
    fun isValidEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email.trim { it <= ' ' }).matches()

    fun validateEmail(email: EditText): Boolean {
        val emailText = email.text.toString().trim { it <= ' ' }
        val isValid = email.text.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(emailText).matches()

        return showErrorIf(email, R.string.account_feature_email_error, !isValid)
    }

    fun validateSimplePassword(password: EditText) = validateNoLineBreaks(password)

    /**
     * The && stops at the first failing check, so only one error is shown, and the line break
     * check runs first.
     */
    fun validatePassword(password: EditText) = validateNoLineBreaks(password) && validatePasswordLength(password)
}
