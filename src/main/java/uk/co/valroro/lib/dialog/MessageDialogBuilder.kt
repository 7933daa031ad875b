/*
 * Exposes a subset of ThemedDialog.Builder settings through property delegation, so reads and
 * writes go straight to the wrapped builder. Only the message is kept on this object, and the
 * message dialog factory reads it when it inflates the content view.
 */
package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.content.DialogInterface

// Everything except the message is stored directly on the wrapped ThemedDialog.Builder.
class MessageDialogBuilder(val builder: ThemedDialog.Builder) {
    /**
     * Read only when the content is inflated, so it can be set anywhere in the configuration
     * block; a null message leaves the text view empty.
     */
    var message: CharSequence? = null

    var actionButtonText: CharSequence? by builder::actionButtonText

    var cancelButtonText: CharSequence? by builder::cancelButtonText

    var onActionClick: ((DialogInterface) -> Unit)? by builder::onActionClick

    var onCancelClick: ((DialogInterface) -> Unit)? by builder::onCancelClick

    var onDismiss: ((DialogInterface) -> Unit)? by builder::onDismiss

    var onDisplayed: ((Dialog) -> Unit)? by builder::onDisplayed

    var title: CharSequence? by builder::title
}
