package uk.co.valroro.lib.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

fun Context.createMessageDialog(builder: MessageDialogBuilder.(MessageDialogBuilder) -> Unit): ThemedDialog {
	return ThemedDialog(this, configureBuilder(builder))
}

fun Fragment.createMessageDialogForFragment(builder: MessageDialogBuilder.(MessageDialogBuilder) -> Unit): ThemedDialog {
	val dialogBuilder = configureBuilder(builder)
	return ThemedDialog(requireContext(), dialogBuilder)
}

private fun configureBuilder(builder: MessageDialogBuilder.(MessageDialogBuilder) -> Unit): ThemedDialog.Builder {
	val dialogBuilder = ThemedDialog.Builder()
	val messageDialogBuilder = MessageDialogBuilder(dialogBuilder)
	// The block gets the builder both as receiver and as its argument. The caller's block runs first, so any contentCustomizer it sets on builder is replaced by
	// the message customizer below.
	messageDialogBuilder.builder(messageDialogBuilder)

	dialogBuilder.contentCustomizer = { view ->
		inflateMessageView(messageDialogBuilder, view)
	}

	return dialogBuilder
}

private fun inflateMessageView(builder: MessageDialogBuilder, group: ViewGroup) {
	// Inflated with attachToRoot false so the group's layout params apply, then added explicitly.
	val messageView = LayoutInflater.from(group.context).inflate(R.layout.dialog_layout_two, group, false) as TextView
	messageView.text = builder.message

	group.addView(messageView)
}
