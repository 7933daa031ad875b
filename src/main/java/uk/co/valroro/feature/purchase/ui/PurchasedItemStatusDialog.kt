/*
 * Wraps a ProgressAlertDialog to show purchase progress in a dialog the user cannot dismiss.
 * create binds the progress dialog to a lifecycle owner, and buildDialog produces the AlertDialog
 * with cancelling turned off. showStatus maps each status through PurchasedItemStatusMapper into
 * the progress state. DialogInterface calls are forwarded to the wrapped dialog.
 */
package uk.co.valroro.feature.purchase.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.dialog.ProgressAlertDialog

class PurchasedItemStatusDialog private constructor(
    private val context: Context,
    private val progressDialog: ProgressAlertDialog
) : DialogInterface by progressDialog {

    /**
     * The caller's builder setup runs after setCancelable(false), so a caller can still turn
     * cancelling back on.
     */
    fun buildDialog(configure: AlertDialog.Builder.() -> Unit = ::applyEmptyConfig): AlertDialog {
        val builder = configure.applyNonCancelable()
        return progressDialog.createAlertDialog(builder).apply {
            // Also set on the built dialog, so an outside tap cannot close it.
            setCanceledOnTouchOutside(false)
        }
    }

    fun showStatus(status: PurchasedItem.Status) {
        progressDialog.updateState(PurchasedItemStatusMapper.toDialogState(status, context))
    }

    companion object {
        fun create(context: Context, viewOwner: LifecycleOwner) = PurchasedItemStatusDialog(
            context = context,
            progressDialog = ProgressAlertDialog.create(context, viewOwner)
        )

        private fun applyEmptyConfig(builder: AlertDialog.Builder) {
            // No-op.
        }

        /**
         * Returns a lambda that marks the builder non-cancelable, then calls the original setup
         * with the same builder.
         */
        private fun ((AlertDialog.Builder) -> Unit).applyNonCancelable(): AlertDialog.Builder.() -> Unit = {
            setCancelable(false)
            this@applyNonCancelable(this)
        }
    }
}
