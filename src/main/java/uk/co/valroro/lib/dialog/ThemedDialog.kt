/*
 * Builds and shows an AlertDialog from a custom layout, set up through a Builder of texts and
 * callbacks. createDialog fills the title and the two button views and hides each one when its
 * text is absent. It lets contentCustomizer fill the content container, then wires the clicks and
 * the show and dismiss events to the Builder's callbacks. show() keeps the dialog it shows so that
 * dismiss() can close it.
 */
package uk.co.valroro.lib.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible

class ThemedDialog(private val context: Context, private val dialogBuilder: Builder) {
    private var dialog: AlertDialog? = null

    /**
     * Each button handler runs its callback before dismissing, so onDismiss fires after
     * onActionClick or onCancelClick.
     */
    private fun handleFirstButton(dialog: AlertDialog, view: View) {
        dialogBuilder.onActionClick?.let { it(dialog) }
        dialog.dismiss()
    }

    private fun handleSecondButton(dialog: AlertDialog, view: View) {
        dialogBuilder.onCancelClick?.let { it(dialog) }
        dialog.dismiss()
    }

    private fun handleDismiss(dialog: DialogInterface) {
        dialogBuilder.onDismiss?.let { it(dialog as Dialog) }
    }

    private fun handleShow(dialog: DialogInterface) {
        dialogBuilder.onDisplayed?.let { it(dialog as Dialog) }
    }

    fun createDialog(): AlertDialog {
        val inflater = LayoutInflater.from(context)

        val dialogLayout = inflater.inflate(R.layout.dialog_layout_one, null) as ViewGroup
        dialogLayout.background = dialogLayout.context.createDialogBackground()

        val titleView: TextView = dialogLayout.findViewById(R.id.dialog_title)
        // The title hides when it is null, empty or whitespace only. The buttons below hide only
        // when their text is null, so an empty button text still shows a tappable button.
        titleView.isVisible = !dialogBuilder.title.isNullOrBlank()
        titleView.text = dialogBuilder.title

        val firstButtonView: TextView = dialogLayout.findViewById(R.id.dialog_action)
        firstButtonView.text = dialogBuilder.actionButtonText
        firstButtonView.isVisible = dialogBuilder.actionButtonText != null

        val secondButtonView: TextView = dialogLayout.findViewById(R.id.dialog_cancel)
        secondButtonView.text = dialogBuilder.cancelButtonText
        secondButtonView.isVisible = dialogBuilder.cancelButtonText != null

        val dialogContent: ViewGroup = dialogLayout.findViewById(R.id.dialog_content)
        dialogBuilder.contentCustomizer?.let { it(dialogContent) }

        // This local shadows the dialogBuilder field, so every Builder setting has to be read
        // before this point.
        val dialogBuilder = AlertDialog.Builder(inflater.context)
        dialogBuilder.setView(dialogLayout)
        val dialogObj = dialogBuilder.create()
        // The window background is made transparent so that only the layout's own background, from
        // createDialogBackground, is drawn.
        dialogObj.window?.setBackgroundDrawable(
            ColorDrawable(
                android.graphics.Color.TRANSPARENT
            )
        )

        firstButtonView.setOnClickListener { handleFirstButton(dialogObj, it) }

        secondButtonView.setOnClickListener { handleSecondButton(dialogObj, it) }

        dialogObj.setOnDismissListener {int ->
            handleDismiss(int)
        }
        dialogObj.setOnShowListener {int ->
            handleShow(int)
        }

        return dialogObj
    }

    fun dismiss() {
        this.dialog?.dismiss()
    }

    /**
     * Each call builds a new dialog. A previous dialog that is still showing stays open, and
     * dismiss() then reaches only the newest one.
     */
    fun show() {
        val dialog = createDialog()
        dialog.show()

        this.dialog = dialog
    }

    class Builder {
        var title: CharSequence? = null
        var actionButtonText: CharSequence? = null
        var cancelButtonText: CharSequence? = null
        var onActionClick: ((DialogInterface) -> Unit)? = null
        var onCancelClick: ((DialogInterface) -> Unit)? = null
        var onDismiss: ((DialogInterface) -> Unit)? = null
        var onDisplayed: ((Dialog) -> Unit)? = null
        var contentCustomizer: ((ViewGroup) -> Unit)? = null
    }
}
