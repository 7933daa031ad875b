/*
 * Builds a message dialog for a failed friend request. The nested mapper turns the error code into
 * the message, the positive button runs the caller's action, and the negative button gets no
 * handler here. Both classes are Dagger-injectable and marked reusable.
 */
package uk.co.valroro.feature.member.follower.ui

import android.app.Application
import androidx.fragment.app.Fragment
import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.SendRequestError.Code
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.resources.R

@Reusable
class FriendRequestDialog @Inject constructor(private val errorCodeMapper: ErrorCodeMapper) {

    fun create(
        fragment: Fragment,
        code: Code,
        onActionClick: () -> Unit
    ): ThemedDialog {
        return fragment.messageDialog { builder ->
            builder.message = errorCodeMapper.messageFor(code)
            builder.negative = fragment.y0(android.R.string.ok)
            builder.positive = fragment.y0(R.string.u)
            builder.positiveClick = { onActionClick() }
        }
    }

    @Reusable
    class ErrorCodeMapper @Inject constructor(private val application: Application) {
        /**
         * The when has no else, so it must cover every Code, and a new code needs a message here
         * before this compiles.
         */
        fun messageFor(code: Code): CharSequence {
            return when (code) {
                Code.ERROR_400 -> {
                    application.getString(R.string.I7)
                }
                Code.ERROR_404 -> {
                    application.getString(R.string.J7)
                }
                Code.ALREADY_EXISTS -> {
                    application.getString(R.string.K7)
                }
                Code.CANNOT_BE_ANONYMOUS -> {
                    application.getString(R.string.L7)
                }
                Code.DISABLED -> {
                    application.getString(R.string.M7)
                }
                Code.IGNORED -> {
                    application.getString(R.string.N7)
                }
                // These two codes share one message.
                Code.CANNOT_SEND_TO_ITSELF, Code.CANNOT_BE_SELF -> {
                    application.getString(R.string.O7)
                }
                Code.MUST_BE_USER -> {
                    application.getString(R.string.Q7)
                }
                // NONE yields an empty message rather than a string resource.
                Code.NONE -> ""
            }
        }
    }
}
