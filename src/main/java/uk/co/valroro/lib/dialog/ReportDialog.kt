/*
 * Builds a themed dialog that shows a message, a hinted text field and a checkbox, then hands the
 * entered text and checkbox state to a callback when the action button is clicked. Both entry
 * points build the same configurer lambda and pass it to the context or fragment dialog factory.
 * That lambda sets the title and button labels and installs a contentCustomizer. The click handler
 * is only attached during inflation, because it has to capture the inflated text field and
 * checkbox.
 */
package uk.co.valroro.lib.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment

object ReportDialog {
	fun Context.createReportDialog(
		title: String? = null,
		message: CharSequence,
		hint: String,
		onReportClicked: (String, Boolean) -> Unit
	) = createThemedDialog(
		builder = createReportConfigurer(
			context = this,
			title = title,
			message = message,
			hint = hint,
			onReportClicked = onReportClicked
		)
	)

	fun Fragment.createReportDialogForFragment(
		title: String? = null,
		message: CharSequence,
		hint: String,
		onReportClicked: (String, Boolean) -> Unit
	) = createThemedDialogFromFragment(
		builder = createReportConfigurer(
			context = requireActivity(),
			title = title,
			message = message,
			hint = hint,
			onReportClicked = onReportClicked
		)
	)

	/**
	 * Returns a lambda instead of applying the settings at once, so no strings are loaded and no
	 * builder field is set until the lambda is invoked on a builder.
	 */
	private fun createReportConfigurer(
		context: Context,
		title: String? = null,
		message: CharSequence,
		hint: String,
		onReportClicked: (String, Boolean) -> Unit
	): ThemedDialog.Builder.() -> Unit = {
		configureReportBuilder(
			title = title,
			context = context,
			message = message,
			hint = hint,
			onReportClicked = onReportClicked
		)
	}

	private fun ThemedDialog.Builder.configureReportBuilder(
		title: String?,
		context: Context,
		message: CharSequence,
		hint: String,
		onReportClicked: (String, Boolean) -> Unit
	) {
		this.title = title
		actionButtonText = context.getString(uk.co.valroro.lib.resources.R.string.report_dialog_action)
		cancelButtonText = context.getString(uk.co.valroro.lib.resources.R.string.report_dialog_cancel)
		// Inside this extension, this is the ThemedDialog.Builder, and it is passed on so that
		// inflation can set onActionClick on it.
		contentCustomizer = { view ->
			inflateReportView(
				message = message,
				hint = hint,
				builder = this,
				onReportClicked = onReportClicked,
				group = view
			)
		}
	}

	private fun inflateReportView(
		message: CharSequence,
		hint: String,
		builder: ThemedDialog.Builder,
		onReportClicked: (String, Boolean) -> Unit,
		group: ViewGroup
	) {
		val reportView = LayoutInflater.from(group.context).inflate(R.layout.dialog_layout_three, group, false)
		reportView.findViewById<TextView>(R.id.dialog_id_nine).text = message
		val reportTextView = reportView.findViewById<TextView>(R.id.dialog_id_seven)
		reportTextView.hint = hint
		val reportCheckBox = reportView.findViewById<CheckBox>(R.id.dialog_id_two)

		// The report is sent with the entered text and checkbox state when the action button is clicked
		builder.onActionClick = { dialog ->
			onReportConfirmed(
				onReportClicked = onReportClicked,
				reportTextView = reportTextView,
				reportCheckBox = reportCheckBox,
				dialog = dialog
			)
		}

		group.addView(reportView)
	}

	private fun onReportConfirmed(
		onReportClicked: (String, Boolean) -> Unit,
		reportTextView: TextView,
		reportCheckBox: CheckBox,
		dialog: DialogInterface
	) {
		// The fields are read at click time, so the callback gets the user's final input, with the
		// text copied into a String at that moment.
		onReportClicked(
			reportTextView.text.toString(),
			reportCheckBox.isChecked
		)
	}
}
