/*
 * Runs a live broadcast through a BroadcasterView placed in a given container, acting both as a
 * Streamer and as a lifecycle observer. The view is built and wired only when the observed
 * lifecycle reports ON_CREATE, so startBroadcast must come after that event or it only records the
 * options. Audio, camera and front-camera toggles live in an activity-scoped view model backed by
 * SavedStateHandle, and changes flow from there into the view through LiveData. Viewer counts flow
 * the other way: from the view into a local LiveData and, once options supply a session id, out to
 * the reporting use case.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import android.content.pm.ActivityInfo
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.livestream.domain.UpdateViewerCount

internal class StreamerGaldalio(
    private val activity: FragmentActivity,
    private val container: ViewGroup,
    private val livestreamViewModel: LivestreamBroadcastViewModel,
) : Streamer<Streamer.Options.Galdalio>, LifecycleEventObserver {

    /**
     * Resolved during construction by the property initialisers below, and scoped to the activity,
     * so the toggles are shared with anything else using this activity's GaldalioViewModel.
     */
    private val viewModel: GaldalioViewModel by activity.viewModels()
    /**
     * Fed from the view's viewer callback with the Long count converted to Int; it holds no value
     * until the first update arrives.
     */
    private val viewerCount = MutableLiveData<Int>()
    private var broadcasterView: BroadcasterView? = null
    /**
     * Set by startBroadcast; while null, viewer counts are shown locally but not reported.
     */
    private var options: Streamer.Options.Galdalio? = null

    override val cameraEnabledLiveData: LiveData<Boolean> = viewModel.cameraEnabledLiveData
    override val audioEnabledLiveData: LiveData<Boolean> = viewModel.audioEnabledLiveData

    override fun setAudioEnabled(audioEnabled: Boolean) {
        viewModel.audioEnabled = audioEnabled
    }

    override fun setCameraEnabled(cameraEnabled: Boolean) {
        viewModel.cameraEnabled = cameraEnabled
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Observers below use source as their owner, so they are removed when that lifecycle
            // is destroyed.
            val view = BroadcasterView.create(container)
            view.startBroadcast("dummy") // why do we have to provide a dummy string here?
            view.onCurrentViewersUpdated.observe(source) {
                // The session id is read on each update, so a count of 12 arriving before
                // startBroadcast only sets viewerCount to 12 and reports nothing.
                val sessionId = options?.sessionId()
                if (sessionId != null) {
                    viewModel.updateViewersCount(sessionId, it)
                }
                viewerCount.value = it.toInt()
            }
            view.onBroadcastIdAvailable.observe(source) {
                livestreamViewModel.setBroadcastId(it)
            }
            // These observers fire only once a value exists in the SavedStateHandle, which is why
            // startBroadcast also pushes the current toggles itself.
            viewModel.audioEnabledLiveData.observe(source) {
                view.setCaptureSounds(it)
            }
            viewModel.cameraEnabledLiveData.observe(source) {
                view.setCaptureVideo(it)
            }
            viewModel.frontCameraLiveData.observe(source) {
                view.setFrontCamera(it)
            }
            broadcasterView = view
        }
    }

    override fun switchCamera() {
        viewModel.toggleFrontCamera()
    }

    override fun stopBroadcast() {
        broadcasterView?.stopBroadcast()
    }

    override fun getViewerCount(): MutableLiveData<Int> {
        return viewerCount
    }

    override fun startBroadcast(options: Streamer.Options.Galdalio) {
        // Stored before the null check, so reporting is enabled even when the view does not exist
        // yet and the method returns early.
        this.options = options
        val view = broadcasterView ?: return
        // Locks the screen at its current orientation.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        // Current toggles are applied explicitly because the LiveData observers may not have
        // emitted anything yet.
        view.setCaptureSounds(viewModel.audioEnabled)
        view.setCaptureVideo(viewModel.cameraEnabled)
        view.setFrontCamera(viewModel.frontCamera)
        view.startBroadcast(options.broadcastKey())
    }

    @HiltViewModel
    class GaldalioViewModel @Inject constructor(
        private val savedStateHandle: SavedStateHandle,
        private val updateViewerCount: UpdateViewerCount,
    ) : ViewModel() {

        /**
         * Starts disposed so the first updateViewersCount has nothing to cancel.
         */
        private var counterSubscription: Disposable = Disposables.disposed()

        /**
         * Getters read the SavedStateHandle and fall back to the default when the key is absent,
         * so the backing field is written but never read.
         */
        var audioEnabled: Boolean = true
            get() = savedStateHandle.get<Boolean>("audioEnabled") ?: true
            set(value) {
                field = value
                savedStateHandle["audioEnabled"] = value
            }
        val audioEnabledLiveData: LiveData<Boolean>
            get() = savedStateHandle.getLiveData("audioEnabled")
        var cameraEnabled: Boolean = true
            get() = savedStateHandle.get<Boolean>("cameraEnabled") ?: true
            set(value) {
                field = value
                savedStateHandle["cameraEnabled"] = value
            }
        val cameraEnabledLiveData: LiveData<Boolean>
            get() = savedStateHandle.getLiveData("cameraEnabled")
        var frontCamera: Boolean = false
            get() = savedStateHandle.get<Boolean>("frontCamera") ?: false
            set(value) {
                field = value
                savedStateHandle["frontCamera"] = value
            }
        val frontCameraLiveData: LiveData<Boolean>
            get() = savedStateHandle.getLiveData("frontCamera")

        fun toggleFrontCamera() {
            // Goes through the setter, so the flipped value is saved and reaches
            // frontCameraLiveData observers.
            frontCamera = !frontCamera
        }

        fun updateViewersCount(sessionId: Long, viewersCount: Long) {
            // Cancelling the previous report keeps at most one in flight; the use case takes the
            // count before the session id, and failures are only logged.
            counterSubscription.dispose()
            counterSubscription = updateViewerCount(viewersCount, sessionId)
                .subscribeBy(onError = { Timber.e(it, "Failed to report counter update") })
        }

        override fun onCleared() {
            counterSubscription.dispose()
        }

        companion object
    }
}
