/*
 * Inflates the shared dialog layout, gives it the themed rounded background, and fills the title,
 * action and cancel views from an Args. Each view whose text is null or blank is hidden. Passing
 * the Args companion, which is all null, gives a view with all three hidden. Clicks on the action
 * and cancel views call back into the lambdas the caller supplies.
 */
package uk.co.valroro.lib.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible

class DialogViewContainer(private val context: Context) {
    fun createView(
        container: ViewGroup?,
        args: Args,
        onActionClick: () -> Unit,
        onCancelClick: () -> Unit,
    ): View =
        with(LayoutInflater.from(context).inflate(R.layout.dialog_view_container, container, false)) {
            background = context.createDialogBackground()
            findViewById<TextView>(R.id.dialog_title).apply {
                // A title of "   " counts as blank and hides the view, although its text is still
                // set.
                isVisible = args.title.isNullOrBlank().not()
                text = args.title
            }
            findViewById<TextView>(R.id.dialog_action).apply {
                isVisible = args.actionButtonText.isNullOrBlank().not()
                text = args.actionButtonText
                setOnClickListener { onActionClick.invoke() }
            }
            findViewById<TextView>(R.id.dialog_cancel).apply {
                isVisible = args.cancelButtonText.isNullOrBlank().not()
                text = args.cancelButtonText
                setOnClickListener { onCancelClick.invoke() }
            }
            // Returns the inflated root as the result of the with block.
            this
        }

    interface Args {
        val title: CharSequence?
        // Dialogs without an action button need not give one.
        val actionButtonText: CharSequence? get() = null
        val cancelButtonText: CharSequence?

        companion object : Args {
            override val title: CharSequence? = null
            override val actionButtonText: CharSequence? = null
            override val cancelButtonText: CharSequence? = null
        }
    }
}
