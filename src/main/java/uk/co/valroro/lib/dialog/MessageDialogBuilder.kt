package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.content.DialogInterface

// Everything except the message is stored directly on the wrapped ThemedDialog.Builder.
class MessageDialogBuilder(val builder: ThemedDialog.Builder) {
    /**
     * The message is kept here rather than on the builder, because the content customizer reads it
     * only when the view is inflated.
     */
    var message: CharSequence? = null

    var actionButtonText: CharSequence? by builder::firstButtonText

    var cancelButtonText: CharSequence? by builder::secondButtonText

    var onActionClick: ((DialogInterface) -> Unit)? by builder::firstButtonListener

    var onCancelClick: ((DialogInterface) -> Unit)? by builder::secondButtonListener

    var onDismiss: ((DialogInterface) -> Unit)? by builder::dismissListener

    var onDisplayed: ((Dialog) -> Unit)? by builder::showListener

    var title: CharSequence? by builder::title
}
