/*
 * Owns the progress layout shown by ProgressAlertDialog and turns each state into message text and
 * a bar value. A state that reports completion starts a 200 ms timer, which then posts to
 * dismissEvent for the wrapper to observe. The presenter watches the same owner's lifecycle so
 * that a pending timer is disposed on ON_DESTROY.
 */
package uk.co.valroro.lib.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ProgressDialogPresenter private constructor(val view: View) : LifecycleEventObserver {
	companion object {
		@SuppressLint("InflateParams")
		fun create(context: Context, viewOwner: LifecycleOwner): ProgressDialogPresenter {
			// Inflated with no parent, so the same view can later be attached to whatever dialog
			// the wrapper builds.
			val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_seven, null)
			val presenter = ProgressDialogPresenter(view)
			viewOwner.lifecycle.addObserver(presenter)
			return presenter
		}
	}

	private val messageView: TextView = view.findViewById(R.id.dialog_id_thirteen)
	private val progressBar: ProgressBar = view.findViewById(R.id.dialog_id_twelve)

	val dismissEvent = MutableLiveData<Unit>()

	/**
	 * Starts out disposed so the first scheduleDismiss can dispose it without a null check; at
	 * most one timer is kept here at a time.
	 */
	private var dismissDisposable: Disposable = Disposables.disposed()

	// Signals dismissal shortly after the progress reaches completion
	private fun scheduleDismiss() {
		// Each completed state restarts the timer, so two 100% updates 50 ms apart post a single
		// dismiss 200 ms after the second one.
		dismissDisposable.dispose()
		dismissDisposable = Single.timer(200, TimeUnit.MILLISECONDS)
			.subscribeBy(
				onError = { error ->
					Timber.e(error, "Failed to dismiss dialog after 200 millis")
				},
				onSuccess = {
					// The timer ends on a computation thread; LiveData takes a value from there by posting it.
					dismissEvent.postValue(Unit)
				}
			)
	}

	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		if (event == Lifecycle.Event.ON_DESTROY) {
			dismissDisposable.dispose()
		}
	}

	fun updateState(state: ProgressDialogState) {
		messageView.text = state.displayText
		// The true argument animates the bar to the new value instead of jumping to it.
		progressBar.setProgress(state.progressValue, true)
		if (state.isComplete) {
			scheduleDismiss()
		}
	}

}
