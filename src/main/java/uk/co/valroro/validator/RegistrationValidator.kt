/*
 * Checks registration form input, setting a string-resource error on the field and focusing it
 * when a check fails; each validate method returns true only when its check passes.
 */
package uk.co.valroro.validator

import android.util.Patterns
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import uk.co.valroro.lib.resources.R

object RegistrationValidator {
    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email.trim { it <= ' ' }).matches()
    }

    fun validateEmail(email: EditText): Boolean {
        val emailInputData = email.text.toString().trim { it <= ' ' }

        return showErrorIf(email, R.string.W0, !(email.text.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(emailInputData).matches()))
    }

    /**
     * Returns the opposite of showError, so callers pass the failure condition and get back a pass
     * flag; on failure the error text is set and the view takes focus.
     */
    fun showErrorIf(view: TextView, @StringRes messageId: Int, showError: Boolean): Boolean {
        if (showError) {
            view.error = view.resources.getString(messageId)
            view.requestFocus()

            return false
        }

        return true
    }

    fun validatePasswordLength(text: EditText): Boolean {
        val passwordInputData = text.text.toString()

        // Ten space characters fail as blank even though the length is 10; nine non-blank
        // characters fail on length.
        return showErrorIf(text, R.string.X0, !(passwordInputData.isNotBlank() && passwordInputData.length >= 10)) //We validate for presence of password before length.
    }

    fun validatePasswordCharacters(password: EditText): Boolean {
        return validateNoControlWhitespace(password)
    }

    fun validatePassword(password: EditText): Boolean {
        return validateNoControlWhitespace(password) &&
            validatePasswordLength(password)
    }

    fun validateNoControlWhitespace(text: EditText): Boolean {
        val inputData = text.text.toString()

        return showErrorIf(text, R.string.Y0, inputData.contains(Regex(".*[\n\t\r].*")))
    }
}
