/*
 * Adds Context extension functions that build a themed dialog, show it straight away, and return
 * it so the caller can keep or dismiss it. showInfoDialog maps platform DialogInterface listeners
 * onto the dialog's action and cancel callbacks. showReportDialog inflates a custom form and
 * passes the typed text and checkbox state to the caller when the action button is pressed.
 */
@file:JvmName("DialogHelper")

package uk.co.valroro.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView

import uk.co.valroro.disciple.R
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createMessageDialog
import uk.co.valroro.lib.dialog.createThemedDialog
import uk.co.valroro.lib.resources.R as LibR

fun Context.showInfoDialog(title: String? = null, message: CharSequence,
                           positiveText: String? = null, negativeText: String? = null,
                           onPositive: DialogInterface.OnClickListener? = null,
                           onNegative: DialogInterface.OnClickListener? = null
): ThemedDialog {
    return createMessageDialog {
        this.title = title
        this.message = message
        actionButtonText = positiveText
        // A cancel label is always set, falling back to a library string when negativeText is
        // null.
        cancelButtonText = negativeText ?: getString(LibR.string.u)
        // Listeners receive the dialog and the standard BUTTON_POSITIVE or BUTTON_NEGATIVE
        // constant as which; a null listener makes that click do nothing here.
        onActionClick = { onPositive?.onClick(it, DialogInterface.BUTTON_POSITIVE)}
        onCancelClick = { onNegative?.onClick(it, DialogInterface.BUTTON_NEGATIVE)}
    }.apply { show() }
}

fun Context.showReportDialog(title: String?, message: CharSequence, hint: String,
                             onReportClicked: (message: String, spamFlag: Boolean)-> Unit) : ThemedDialog {
    return createThemedDialog {
        this.title = title
        actionButtonText = getString(LibR.string.c6)
        cancelButtonText = getString(LibR.string.t)
        // The customizer receives the dialog's content container. The form is inflated without
        // attaching and added at the end, and the action callback is assigned inside it so that
        // the message text and checkbox are read at click time rather than when the dialog is
        // built.
        contentCustomizer = { parent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.r, parent, false)

            (view.findViewById<TextView>(R.id.b4)).text = message
            val messageView = view.findViewById<TextView>(R.id.P1).apply {
                // The this qualifier targets the TextView's hint, since a bare hint would resolve
                // to the function parameter of the same name.
                this.hint = hint
            }
            val spamFlagView = view.findViewById<CheckBox>(R.id.s0)

            onActionClick = { onReportClicked(messageView.text.toString(), spamFlagView.isChecked) }

            parent.addView(view)
        }
    }.apply { show() }
}
