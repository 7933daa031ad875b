/*
 * Turns a login failure into a message for the user. An HTTP 400 is matched against the parsed
 * error fields to pick a string resource. An HTTP 403 picks the wrong-code message when a
 * verification code was required, and the forbidden message otherwise. When no resource fits, it
 * falls back to the first parsed error value, then to the throwable's message, and can return
 * null.
 */
package uk.co.valroro.feature.account.ui.register

import android.app.Application
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.resources.R
import javax.inject.Inject

class LoginErrors @Inject constructor(
    private val application: Application,
) {
    fun resolveMessage(
        throwable: Throwable,
        verificationCodeRequired: Boolean = false,
    ): String? {
        // Parsed for every throwable, because the values serve both the 400 matching and the final
        // fallback.
        val errors = BasicError.parseErrors(throwable)

        val messageResId = if (throwable is HttpException) {
            when (throwable.code()) {
                // The checks run in order and the first match wins. For example, magic_link
                // "expired" selects the expired-link string, and any magic_link value besides
                // "invalid" or "expired" falls through to the user and registration checks.
                400 -> when {
                    errors["magic_link"] == "invalid" ->
                        R.string.x7_apologies_that_magic_link_is_no_longer_valid_request_a_new_magic_link_to_login_x

                    errors["magic_link"] == "expired" ->
                        R.string.z5_the_magic_link_has_expired_request_a_new_one_to_login_x
                    // user account locked.
                    errors["user"] == "locked" ->
                        R.string.email_account_locked_message_x
                    errors["user"] == "disabled" ->
                        R.string.user_locked_out_exception_x
                    // only magic link login is supported.
                    errors["registration"] == "only_magic_links_supported" ->
                        R.string.prevent_normal_login_method_and_magic_link_only
                    else -> null
                }
                // incorrect 2fa code.
                403 -> when {
                    verificationCodeRequired -> R.string.one_time_password_is_incorrect_x
                    else -> R.string.login_forbidden_error
                    }
                else -> null
            }
        } else {
            null
        }

        // Example: a 400 whose only error is user "suspended" matches no resource, so "suspended"
        // itself is returned. Any non-HTTP throwable with no parsed errors returns its message.
        return messageResId?.let { resId -> application.getString(resId) }
            // pick the first one we get, else the generic message.
            ?: errors.values.firstOrNull()
            ?: throwable.message
    }
}
