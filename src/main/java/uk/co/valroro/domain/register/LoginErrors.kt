/*
 * Turns a login failure into a message for the user. Error codes are read from the throwable with
 * BasicError.collectErrors. Known codes for HTTP 400 and 403 map to string resources, and other
 * cases fall back to raw text.
 */
package uk.co.valroro.domain.register

import android.app.Application
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.resources.R

class LoginErrors(private val application: Application) {

    fun messageFor(throwable: Throwable, isSingleButtonLayout: Boolean = false): String? {
        val errors = BasicError.collectErrors(throwable)
        // A throwable that is not an HttpException gives a null code and takes the else branch.
        val errorId = when ((throwable as? HttpException)?.code()) {
            400 -> when {
                errors["magic_link"] == "invalid" -> R.string.error_magic_link_invalid
                errors["magic_link"] == "expired" -> R.string.error_magic_link_expired
                errors["user"] == "locked" -> R.string.error_user_locked
                errors["user"] == "disabled" -> R.string.error_user_disabled
                errors["registration"] == "only_magic_links_supported" -> R.string.error_only_magic_links_supported
                else -> null
            }

            403 -> if (isSingleButtonLayout) {
                R.string.error_forbidden_single_button
            } else R.string.error_forbidden

            else -> null
        }

        // The fallback order is resource text, then the first collected error value, then the
        // throwable's message, and the result can still be null. Example: a 400 response whose
        // magic_link value is "expired" gives the text of error_magic_link_expired.
        return errorId?.let(application::getString)
            ?: errors.values.firstOrNull()
            ?: throwable.message
    }
}
