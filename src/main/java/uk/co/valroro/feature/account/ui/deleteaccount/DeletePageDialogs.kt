/*
 * Builds the delete-account dialogs for a fragment: an error dialog offering retry or back, a
 * confirmation dialog that needs a typed keyword, and a log-out dialog shown after success. In the
 * confirmation dialog, local variables are shared by the content builder, the click and dismiss
 * handlers, and the view model event observer. Clicking delete swaps the form for a spinner and
 * calls onSubmit. The observer then either restores the form with a snackbar or dismisses the
 * dialog and shows the log-out one. showConfirmDialog needs the fragment's view to exist, because
 * it uses requireView and viewLifecycleOwner.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.dialog.createThemedDialogFromFragment
import uk.co.valroro.lib.dialog.R as DialogR
import uk.co.valroro.lib.resources.R as LibR
import uk.co.valroro.ui.Snackbars

class DeletePageDialogs @Inject constructor(
    private val viewModelProvider: Provider<DeleteAccountViewModel>,
    private val backNavigation: BackNavigation,
    private val logOutAction: LogOutAction,
) {

    /**
     * IOException and its subclasses give the no-connection text; every other throwable gives the
     * generic error text.
     */
    private fun errorMessage(fragment: Fragment, e: Throwable): String {
        return when (e) {
            is IOException -> fragment.getString(LibR.string.error_no_connection)
            else -> fragment.getString(LibR.string.error_generic)
        }
    }

    fun showErrorDialog(
        fragment: Fragment,
        throwable: Throwable,
        action: () -> Unit
    ): ThemedDialog {
        val message = errorMessage(fragment, throwable)
        return fragment.createMessageDialogForFragment {
            val builder = this
            builder.title = message
            builder.actionButtonText = fragment.getString(LibR.string.retry)
            builder.cancelButtonText = fragment.getString(LibR.string.cancel)
            builder.onCancelClick = {
                backNavigation.navigateBack(fragment)
            }
            builder.onActionClick = {
                action()
            }
            // Back and outside taps cannot close this dialog, so the user has to choose retry or
            // cancel.
            builder.onDisplayed = { dialog ->
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            }
        }
    }

    fun showConfirmDialog(fragment: Fragment, onSubmit: () -> Unit): ThemedDialog {

        // The view model is scoped to the fragment and is only created through the factory when it
        // is first read, in the observer call below.
        val viewModel: DeleteAccountViewModel by fragment.viewModels {
            DeleteAccountViewModel.factory(viewModelProvider)
        }
        // These stay null until contentCustomizer inflates the layout and are set back to null on
        // dismiss, so the safe calls below do nothing outside that window.
        var loading: ProgressBar? = null
        var content: LinearLayout? = null
        var textWatcher: TextWatcher? = null
        var input: EditText? = null
        // requireView throws if the fragment has no view yet.
        val snackbars: Snackbars = Snackbars(fragment.requireView())

        fun configureConfirmDialog(builder: ThemedDialog.Builder) {
            with(builder) {
                contentCustomizer = { container: ViewGroup ->
                    val root = LayoutInflater.from(container.context)
                        .inflate(R.layout.dialog_delete_account, container, false)
                    val edtEnterDeleteKey = root.findViewById<EditText>(R.id.edt_enter_delete_key)!!
                    input = edtEnterDeleteKey
                    loading = root.findViewById(R.id.pb_in_progress)
                    content = root.findViewById(R.id.ll_content)
                    // The primary button stays disabled until the confirmation keyword is typed.
                    val primaryButton = (container.parent as ViewGroup)
                        .findViewById<TextView>(DialogR.id.dialog_action)!!
                    primaryButton.isEnabled = false
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // The match is exact, so a trailing space or a different letter case
                            // leaves the button disabled.
                            val enable = s.toString() == fragment.getString(LibR.string.delete_account_keyword)
                            primaryButton.isEnabled = enable
                        }

                        override fun afterTextChanged(s: Editable?) {
                        }
                    }
                    edtEnterDeleteKey.addTextChangedListener(watcher)
                    textWatcher = watcher
                    container.addView(root)
                }

                actionButtonText = fragment.getString(LibR.string.delete_account_confirm)
                cancelButtonText = fragment.getString(LibR.string.cancel)
                // The spinner is shown before onSubmit so that the result handler can switch back
                // to the form if deletion fails.
                onActionClick = {
                    loading?.visibility = View.VISIBLE
                    content?.visibility = View.GONE
                    onSubmit()
                }
                // Removing the listener and clearing the references means these locals no longer
                // hold the dialog's views after it closes.
                onDismiss = {
                    loading = null
                    content = null
                    if (textWatcher != null) {
                        input?.removeTextChangedListener(textWatcher)
                    }
                    textWatcher = null
                }
                title = fragment.getString(LibR.string.delete_account_title)
            }
        }

        // The log-out dialog is built ahead of time, so an Ok result can show it at once.
        val logOutDialog = createLogOutDialog(fragment, logOutAction)

        val dialog = fragment.createThemedDialogFromFragment { configureConfirmDialog(this) }

        // The observer is bound to the fragment's view lifecycle, not to the fragment itself.
        viewModel.event.observeEvents(fragment.viewLifecycleOwner) { result: Result<DeleteAccountResult> ->
            val res = result.getOrNull()
            val e = result.exceptionOrNull()
            if (e == null) {
                // When there is no exception, the success value is treated as a non-null
                // DeleteAccountResult.
                when (val deleteResult = res as DeleteAccountResult) {
                    is DeleteAccountResult.Error -> {
                        // On an Error result the form is restored so the user can try again, and
                        // the status goes into the snackbar text.
                        loading?.visibility = View.GONE
                        content?.visibility = View.VISIBLE
                        snackbars.showSnackbar(
                            fragment.getString(LibR.string.delete_account_error, deleteResult.status.toString())
                        )
                    }

                    DeleteAccountResult.Ok -> {
                        // The confirmation dialog is dismissed first, and the success dialog then
                        // takes its place.
                        dialog.dismiss()
                        logOutDialog.show()
                    }
                }
            } else {
                // A failed Result restores the form in the same way, with its message taken from
                // errorMessage.
                loading?.visibility = View.GONE
                content?.visibility = View.VISIBLE
                snackbars.showSnackbar(errorMessage(fragment, e))
            }
        }

        return dialog
    }

    private fun createLogOutDialog(fragment: Fragment, logOutAction: LogOutAction): ThemedDialog {
        return fragment.createMessageDialogForFragment {
            val builder = this
            builder.title = fragment.getString(LibR.string.delete_account_success)
            builder.actionButtonText = fragment.getString(LibR.string.log_out)
            // This dialog cannot be cancelled, so logging out is its only way out.
            builder.onDisplayed = { dialog ->
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
            }
            builder.onActionClick = {
                logOutAction.logOut(fragment.requireActivity())
            }
        }
    }
}
