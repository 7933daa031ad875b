/*
 * Starts a live broadcast from a fragment. requestLiveStream checks the network, then asks for
 * camera and microphone permissions, then has the ViewModel check live stream presence. The
 * ViewModel posts one-shot State events, and observeState turns them into a progress dialog, an
 * error dialog with retry, or a launch of the broadcast activity. That activity's result is passed
 * to the stored onSuccess or onCancel callbacks. The result launcher is only registered on
 * ON_CREATE and state is only observed on ON_START, so the fragment's lifecycle must deliver
 * events to this observer before requestLiveStream is used.
 */
package uk.co.valroro.feature.livestream.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.CancellationException
import javax.inject.Inject
import uk.co.valroro.feature.livestream.domain.GetLiveStreamPresence
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastActivity
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.dialog.FullScreenProgressDialog
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.attachFragmentPermissionRequest
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

class LiveStreamNavigation(
    private val fragment: Fragment,
    private val viewModel: ViewModel,
) : LifecycleEventObserver {

    /**
     * Holds the presence request and its result, so an answer that arrives while the view is being
     * recreated is still delivered through state.
     */
    @HiltViewModel
    class ViewModel @Inject constructor(
        private val network: Network,
        private val application: Application,
        private val getLiveStreamPresence: GetLiveStreamPresence,
    ) : androidx.lifecycle.ViewModel() {
        /**
         * Each loadStream call adds a subscription here, and onCleared disposes all of them
         * together.
         */
        private val disposables = CompositeDisposable()

        /**
         * Every variant except Initializing carries groupKey and eventId, so the UI can repeat the
         * same request from an error dialog.
         */
        sealed class State {
            data object Initializing : State()

            data class Failure(
                val throwable: Throwable,
                val groupKey: String,
                val eventId: String?
            ) : State()

            data class Started(
                val groupKey: String,
                val eventId: String?
            ) : State()

            data class Error(
                val message: String,
                val groupKey: String,
                val eventId: String?
            ) : State()
        }

        /**
         * Each value is wrapped in a SingleUseEvent and read through observeEvents in
         * observeState.
         */
        private val mutableState = MutableLiveData<SingleUseEvent<State>>()
        val state: LiveData<SingleUseEvent<State>> = mutableState

        override fun onCleared() {
            disposables.dispose()
        }

        /**
         * Initializing is posted when the subscription starts, then one Error or Started is posted
         * from the presence result; postValue lets the source emit on any thread.
         */
        fun loadStream(groupKey: String, eventId: String? = null) {
            disposables += getLiveStreamPresence()
                .doOnSubscribe { mutableState.postValue(SingleUseEvent(State.Initializing)) }
                .subscribeBy(
                    onError = {
                        mutableState.postValue(
                            SingleUseEvent(
                                State.Error(
                                    it.message.orEmpty(),
                                    groupKey,
                                    eventId
                                )
                            )
                        )
                    },
                    onSuccess = {
                        // The count includes the current user, so more than one means another
                        // live stream is already running
                        if (it > 1) {
                            // For example, a count of 2 means the current user plus one more
                            // stream, so this error is posted; counts of 1 or 0 fall through to
                            // Started.
                            mutableState.postValue(
                                SingleUseEvent(
                                    State.Error(
                                        application.getString(R.string.on_live_stream_in_progress_error),
                                        groupKey,
                                        eventId
                                    )
                                )
                            )
                        } else {
                            mutableState.postValue(
                                SingleUseEvent(
                                    State.Started(
                                        groupKey,
                                        eventId
                                    )
                                )
                            )
                        }
                    }
                )
        }

        /**
         * Checked before permissions are requested; when false, no request is made and only a
         * snackbar is shown.
         */
        fun isConnected() = network.isConnected()
    }

    private var progressDialog: FullScreenProgressDialog? = null
    /**
     * Set by each requestLiveStream call, replacing earlier callbacks; it receives the stream id
     * and group key from the activity result, and either can be null.
     */
    private var onSuccess: ((String?, String?) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    /**
     * Stays null until ON_CREATE, so a Started event before then launches nothing.
     */
    private var launcher: ActivityResultLauncher<Pair<String, String?>>? = null
    /**
     * Holds the view owner already observed, so repeated ON_START events for the same view add no
     * second observer, while a new view after recreation gets one.
     */
    private var observedViewOwner: LifecycleOwner? = null
    /**
     * Both permissions are asked for in one request, which reports a single Granted or Rejected
     * result.
     */
    private val permissionRequest = fragment.attachFragmentPermissionRequest(
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        )
    )

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Registered on ON_CREATE, before the fragment starts, as the Activity Result API
            // requires.
            launcher = fragment.registerForActivityResult(RecordLifeStreamContract()) {
                if (it.isSuccess) {
                    // A success always holds a Pair, so requireNotNull passes; its members can
                    // still be null when the result intent lacked the extras.
                    val (streamId, groupKey) = requireNotNull(it.getOrNull())
                    onSuccess?.invoke(streamId, groupKey)
                } else {
                    onCancel?.invoke()
                }
            }
        }
        // The identity check compares owner instances, because a fragment gets a new
        // viewLifecycleOwner each time its view is recreated.
        if (event == Lifecycle.Event.ON_START && fragment.viewLifecycleOwner !== observedViewOwner) {
            observedViewOwner = fragment.viewLifecycleOwner
            observeState()
        }
    }

    private fun observeState() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.state.observeEvents(fragment.viewLifecycleOwner) {
            when (it) {
                is ViewModel.State.Initializing -> {
                    val dialog = FullScreenProgressDialog()
                    dialog.show(fragment.childFragmentManager, "progress")
                    // Kept so the next Failure, Started or Error event can dismiss it.
                    progressDialog = dialog
                }

                is ViewModel.State.Failure -> {
                    progressDialog?.dismiss()
                    showErrorDialog(groupKey = it.groupKey, eventId = it.eventId)
                }

                is ViewModel.State.Started -> {
                    progressDialog?.dismiss()
                    // The pair becomes the input of RecordLifeStreamContract.createIntent, which
                    // opens the broadcast activity.
                    launcher?.launch(it.groupKey to it.eventId)
                }

                is ViewModel.State.Error -> {
                    progressDialog?.dismiss()
                    showErrorDialog(
                        message = it.message,
                        groupKey = it.groupKey,
                        eventId = it.eventId
                    )
                }
            }
        }
    }

    /**
     * A null message makes the dialog use the generic error text, and its retry button calls
     * loadStream again with the same groupKey and eventId.
     */
    private fun showErrorDialog(message: String? = null, groupKey: String, eventId: String?) {
        val activity = fragment.requireActivity()
        fragment.createMessageDialogForFragment {
            it.configureFailureDialog(
                activity,
                message,
                groupKey,
                eventId
            )
        }
            .show()
    }

    fun requestLiveStream(
        groupKey: String,
        eventId: String? = null,
        onSuccess: ((String?, String?) -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
    ) {
        // Stored before any check, so a request that stops here, offline or rejected, still
        // replaces the earlier callbacks without invoking them.
        this.onSuccess = onSuccess
        this.onCancel = onCancel
        when {
            viewModel.isConnected() -> {
                // Granted starts the presence check; Rejected only shows an explanatory dialog
                // with an OK button and offers no retry.
                permissionRequest.request {
                    when (it) {
                        is PermissionRequest.Result.Granted -> {
                            viewModel.loadStream(
                                groupKey,
                                eventId
                            )
                        }

                        PermissionRequest.Result.Rejected -> {
                            fragment.createMessageDialogForFragment { builder ->
                                builder.configureRejectedDialog()
                            }
                                .show()
                        }
                    }
                }
            }
            else -> {
                // Offline requests stop here, and neither callback is called.
                Snackbars(fragment.requireView()).showSnackbar(fragment.getString(R.string.db_off_get_error))
            }
        }
    }

    fun navigateToStream(streamId: String) = Navigation.findNavController(fragment.requireView()).navigate(
        Uri.parse("deeplink://live/$streamId")
    )

    private fun MessageDialogBuilder.configureFailureDialog(
        activity: FragmentActivity,
        message: String?,
        groupKey: String,
        eventId: String?
    ) {
        title = activity.getString(R.string.error_default_title)
        // Falls back to the generic error text when the Error state has no message or the dialog
        // was shown for a Failure.
        this.message = message ?: activity.getString(R.string.error_something_went_wrong)
        actionButtonText = activity.getString(R.string.on_retry)
        cancelButtonText = activity.getString(R.string.error_dialog_dismiss)
        // Retrying goes back through loadStream, so it posts Initializing again and shows a fresh
        // progress dialog.
        onActionClick = {
            viewModel.loadStream(groupKey, eventId)
        }
    }

    private fun MessageDialogBuilder.configureRejectedDialog() {
        title = fragment.getString(R.string.on_camera_audio_permissions_rejected_title)
        message = fragment.getString(R.string.on_camera_audio_permissions_rejected_body)
        actionButtonText = fragment.getString(android.R.string.ok)
    }

    /**
     * Input: group key and event id (pair).
     * Result: live stream id and group key, or a failure with [CancellationException] when not completed.
     */
    class RecordLifeStreamContract : ActivityResultContract<Pair<String, String?>, Result<Pair<String?, String?>>>() {
        override fun createIntent(context: Context, input: Pair<String, String?>): Intent {
            val (groupKey, eventId) = input
            return LivestreamBroadcastActivity.createIntent(context, groupKey, eventId)
        }

        /**
         * RESULT_OK yields the stream id first and the group key second, each null if the intent
         * or extra is missing. Any other code, including a cancelled activity, gives a
         * CancellationException failure, which the launcher callback turns into onCancel.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result<Pair<String?, String?>> {
            return when (resultCode) {
                Activity.RESULT_OK -> Result.success(
                    intent?.getStringExtra("livestream_id") to
                        intent?.getStringExtra("group_key_param")
                )
                else -> Result.failure(CancellationException())
            }
        }
    }
}
