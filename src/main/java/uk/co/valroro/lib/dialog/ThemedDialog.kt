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

internal class ThemedDialog(private val context: Context, private val dialogBuilder: Builder) {
    private var dialog: AlertDialog? = null

    private fun handleFirstButton(dialog: AlertDialog, view: View) {
        // The listener runs while the dialog is still showing. The dismiss after it always
        // happens, with or without a listener.
        dialogBuilder.getFirstButtonListener()?.let { it(dialog) }
        dialog.dismiss()
    }

    private fun handleSecondButton(dialog: AlertDialog, view: View) {
        dialogBuilder.getSecondButtonListener()?.let { it(dialog) }
        dialog.dismiss()
    }

    private fun handleDismiss(dialog: DialogInterface) {
        // Fires after any button listener, because both buttons dismiss once their own listener
        // returns.
        dialogBuilder.getDismissListener()?.let { it(dialog as Dialog) }
    }

    private fun handleShow(dialog: DialogInterface) {
        dialogBuilder.getShowListener()?.let { it(dialog as Dialog) }
    }

    fun createDialog(): AlertDialog {
        val inflater = LayoutInflater.from(context)

        val dialogLayout = inflater.inflate(DialogResources.layout.themedDialog, null) as ViewGroup
        dialogLayout.background = createDialogBackground(dialogLayout.context)

        val titleView: TextView = dialogLayout.findViewById(DialogResources.id.title)
        // A blank title is hidden, while the text is still set.
        titleView.isVisible = !dialogBuilder.getTitle().isNullOrBlank()
        titleView.text = dialogBuilder.getTitle()

        val firstButtonView: TextView = dialogLayout.findViewById(DialogResources.id.firstButton)
        firstButtonView.text = dialogBuilder.getFirstButtonText()
        // Only null hides a button; empty text still leaves a visible, clickable button.
        firstButtonView.isVisible = dialogBuilder.getFirstButtonText() != null

        val secondButtonView: TextView = dialogLayout.findViewById(DialogResources.id.secondButton)
        secondButtonView.text = dialogBuilder.getSecondButtonText()
        secondButtonView.isVisible = dialogBuilder.getSecondButtonText() != null

        val dialogContent: ViewGroup = dialogLayout.findViewById(DialogResources.id.content)
        // Runs before the dialog exists, so the customizer can only change views, not the dialog.
        dialogBuilder.getContentCustomizer()?.let { it(dialogContent) }

        // From here the name dialogBuilder means the local AlertDialog.Builder. The handle methods
        // still read the class's Builder.
        val dialogBuilder = AlertDialog.Builder(inflater.context)
        dialogBuilder.setView(dialogLayout)
        val dialogObj = dialogBuilder.create()
        // Transparent window so only the layout's own background shows, not the default dialog
        // frame.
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
        // Does nothing before show(). After several show() calls, only the latest dialog is
        // dismissed.
        this.dialog?.dismiss()
    }

    fun show() {
        // Each call builds a new dialog from the builder's current values.
        val dialog = createDialog()
        dialog.show()

        this.dialog = dialog
    }

    /**
     * All values are optional. Null text hides its view, and a null listener is skipped.
     */
    internal class Builder {
        private var title: CharSequence? = null
        private var firstButtonText: CharSequence? = null
        private var secondButtonText: CharSequence? = null
        private var firstButtonListener: ((DialogInterface) -> Unit)? = null
        private var secondButtonListener: ((DialogInterface) -> Unit)? = null
        private var dismissListener: ((DialogInterface) -> Unit)? = null
        private var showListener: ((Dialog) -> Unit)? = null
        private var contentCustomizer: ((ViewGroup) -> Unit)? = null

        fun getFirstButtonText() = firstButtonText

        fun getSecondButtonText() = secondButtonText

        fun getFirstButtonListener() = firstButtonListener

        fun getSecondButtonListener() = secondButtonListener

        fun getDismissListener() = dismissListener

        fun getShowListener() = showListener

        fun getContentCustomizer() = contentCustomizer

        fun getTitle() = title

        fun setFirstButtonText(text: CharSequence?) {
            this.firstButtonText = text
        }

        fun setSecondButtonText(text: CharSequence?) {
            this.secondButtonText = text
        }

        fun setFirstButtonListener(listener: ((DialogInterface) -> Unit)?) {
            this.firstButtonListener = listener
        }

        fun setSecondButtonListener(listener: ((DialogInterface) -> Unit)?) {
            this.secondButtonListener = listener
        }

        fun setDismissListener(listener: ((DialogInterface) -> Unit)?) {
            this.dismissListener = listener
        }

        fun setShowListener(listener: ((Dialog) -> Unit)?) {
            this.showListener = listener
        }

        fun setContentCustomizer(customizer: ((ViewGroup) -> Unit)?) {
            this.contentCustomizer = customizer
        }

        fun setTitle(title: CharSequence?) {
            this.title = title
        }
    }
}
