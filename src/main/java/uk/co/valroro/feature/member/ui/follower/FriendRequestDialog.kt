package uk.co.valroro.feature.member.ui.follower

import android.app.Application
import androidx.fragment.app.Fragment
import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.SendRequestError
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.resources.R as LibResources

/**
 * Dialog for handling errors when sending a friend request
 */
@Reusable
class FriendRequestDialog @Inject constructor(
    private val errorCodeMapper: ErrorCodeMapper
) {

    /**
     * Mapper to return [String] for the given [SendRequestError.Code]
     */
    @Reusable
    class ErrorCodeMapper @Inject constructor(private val application: Application) {

        /**
         * Returns a [String] to display for the given error code
         *
         * @param code The error code
         * @return the [String] to display, if any
         */
        fun labelFor(code: SendRequestError.Code): CharSequence = when (code) {
            // NONE maps to an empty message. This when has no else branch, so a new Code value
            // needs a branch here before it compiles.
            SendRequestError.Code.NONE -> ""
            SendRequestError.Code.ERROR_400 -> application.getString(LibResources.string.Wb)
            SendRequestError.Code.ERROR_404 -> application.getString(LibResources.string.Xb)
            SendRequestError.Code.CANNOT_BE_ANONYMOUS -> application.getString(LibResources.string.Zb)
            // CANNOT_BE_SELF and CANNOT_SEND_TO_ITSELF share one message.
            SendRequestError.Code.CANNOT_BE_SELF -> application.getString(LibResources.string.cc)
            SendRequestError.Code.CANNOT_SEND_TO_ITSELF -> application.getString(LibResources.string.cc)
            SendRequestError.Code.IGNORED -> application.getString(LibResources.string.bc)
            SendRequestError.Code.ALREADY_EXISTS -> application.getString(LibResources.string.Yb)
            SendRequestError.Code.DISABLED -> application.getString(LibResources.string.ac)
            SendRequestError.Code.MUST_BE_USER -> application.getString(LibResources.string.fc)
        }
    }

    /**
     * Creates a dialog for the given friend request error
     *
     * @param fragment The [Fragment] hosting the dialog
     * @param code The code given when error occurred
     * @param onActionClick Called when action is clicked
     * @return The dialog displayed to user
     */
    fun createDialog(fragment: Fragment, code: SendRequestError.Code, onActionClick: () -> Unit): ThemedDialog =
        fragment.createMessageDialogForFragment {
            message = errorCodeMapper.labelFor(code)
            // Dismiss uses the platform OK label and has no callback here. Only the action button
            // reaches onActionClick.
            cancelButtonText = fragment.getString(android.R.string.ok)
            actionButtonText = fragment.getString(LibResources.string.V)
            this.onActionClick = { onActionClick() }
        }


}
