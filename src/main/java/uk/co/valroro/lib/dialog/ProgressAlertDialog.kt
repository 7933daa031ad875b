/*
 * Wraps an AlertDialog around a progress view whose text, bar and dismiss timing belong to a
 * ProgressDialogPresenter. create registers the wrapper on the owner's lifecycle, and on ON_CREATE
 * it subscribes to the presenter's dismissEvent. A completed state therefore dismisses whichever
 * AlertDialog createAlertDialog built last, and updateState simply forwards states to the
 * presenter.
 */
package uk.co.valroro.lib.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class ProgressAlertDialog private constructor(
	private val presenter: ProgressDialogPresenter
) : DialogInterface, LifecycleEventObserver {
	companion object {
		fun create(context: Context, viewOwner: LifecycleOwner): ProgressAlertDialog {
			val dialog = ProgressAlertDialog(ProgressDialogPresenter.create(context, viewOwner))
			viewOwner.lifecycle.addObserver(dialog)
			return dialog
		}
	}

	/**
	 * Holds only the most recently built dialog; dismiss clears it, so a later dismissEvent does
	 * nothing until createAlertDialog runs again.
	 */
	private var dialog: AlertDialog? = null

	fun createAlertDialog(
		configure: AlertDialog.Builder.() -> Unit = {}
	): AlertDialog {
		// The presenter's view is reused, so detach it from any previous dialog first
		(presenter.view.parent as? ViewGroup)?.also { parentViewGroup ->
			parentViewGroup.removeAllViews()
		}

		val builder = AlertDialog.Builder(presenter.view.context)
			.setView(presenter.view)

		// Caller settings apply after the progress view is set, so they can add a title or buttons
		// around it.
		builder.configure()

		val newDialog = builder.create()
		dialog = newDialog
		return newDialog
	}

	override fun cancel() {
		dismiss()
	}

	override fun dismiss() {
		dialog?.dismiss()
		dialog = null
	}

	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		if (event == Lifecycle.Event.ON_CREATE) {
			presenter.dismissEvent.observe(source, Observer { this.dismiss() })
		}
	}

	fun updateState(state: ProgressDialogState) {
		presenter.updateState(state)
	}
}
