/*
 * Hosts a broadcaster's camera preview inside a FrameLayout and ties capture and broadcasting to
 * the lifecycle of the hosting view tree. attachTo creates the view, registers it as a lifecycle
 * observer and makes it the container's only child. startBroadcast then builds the Broadcaster,
 * installs a fresh surface and polls until it can start. Broadcaster callbacks drive camera
 * discovery and capture state, and publish the broadcast id and viewer counts through LiveData.
 * Pause and resume save and restore the video and audio flags, and the layout overrides keep the
 * video container first and the rotation in step while not capturing.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.Gravity
import android.view.Surface
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.galdalio.broadcaster.BroadcastStatus
import com.galdalio.broadcaster.Broadcaster
import com.galdalio.broadcaster.BroadcasterExt
import com.galdalio.broadcaster.SurfaceViewWithAutoAR
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import timber.log.Timber
import uk.co.valroro.lib.view.ContextExt

internal class BroadcasterView(context: Context) : FrameLayout(context), LifecycleEventObserver {

    companion object {
        /**
         * If the container has no lifecycle owner, the view is still added but receives no
         * lifecycle events, so pause, resume and destroy handling does not run.
         */
        fun attachTo(container: ViewGroup): BroadcasterView {
            val view = BroadcasterView(container.context)
            container.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(view)
            container.removeAllViews()
            container.addView(view)
            return view
        }
    }

    /**
     * Default camera id, taken from the broadcaster on the first preview change; setFrontCamera
     * returns early while it is null.
     */
    private var cameraId: String? = null
    private var frontCamera = false
    private var broadcaster: Broadcaster? = null
    /**
     * Follows the connection status; while true, onLayout stops pushing display rotation to the
     * broadcaster.
     */
    private var capturing: Boolean = false

    /**
     * Remember, across a pause, whether video and sound were on, so that ON_RESUME only re-enables
     * what was enabled before.
     */
    private var resumeVideoCapture = false
    private var resumeSoundCapture = false

    private val cameras = mutableMapOf<String, Broadcaster.Camera>()
    private var audioSetting = Broadcaster.AudioSetting.HIGH_QUALITY
    private var captureVideo = true
    /**
     * Starts already disposed, so the dispose calls in startBroadcast and ON_DESTROY are harmless
     * before any polling exists.
     */
    private var subscription = Disposables.disposed()

    val onBroadcastIdAvailable = MutableLiveData<String>()
    val onCurrentViewersUpdated = MutableLiveData<Long>()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (resumeVideoCapture) setCaptureVideo(true)
                if (resumeSoundCapture) setCaptureSounds(true)
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Read before the setters below run, because setCaptureVideo(false) overwrites
                // captureVideo and setCaptureSounds(false) sets audioSetting to OFF.
                resumeVideoCapture = captureVideo
                resumeSoundCapture = audioSetting != Broadcaster.AudioSetting.OFF
                setCaptureVideo(false)
                setCaptureSounds(false)
            }
            Lifecycle.Event.ON_DESTROY -> {
                broadcaster?.let {
                    it.stopBroadcast()
                    it.onActivityPause()
                    it.onActivityDestroy()
                }
                // Cancels pending start polling so a destroyed broadcaster cannot be started
                // afterwards.
                subscription.dispose()
            }
            else -> {}
        }
    }

    private val broadcasterObserver = object : TimberBroadcasterObserver() {
        override fun onBroadcastIdAvailable(broadcastId: String) {
            super.onBroadcastIdAvailable(broadcastId)
            onBroadcastIdAvailable.value = broadcastId
        }

        override fun onCameraPreviewStateChanged() {
            @Suppress("Deprecation")
            Timber.tag("BroadcasterObserver").d("onCameraPreviewStateChanged: hasZoom=${broadcaster?.hasZoom()}, hasTorch=${broadcaster?.hasTorch()}, cameraCount=${broadcaster?.cameraCount}")
            // Setters called before a broadcaster existed only stored their flags, so the stored
            // video and camera choices are reapplied here once the preview is live.
            loadCameras()
            setCaptureVideo(captureVideo)
            setFrontCamera(frontCamera)
        }

        override fun onConnectionStatusChange(status: BroadcastStatus) {
            super.onConnectionStatusChange(status)
            when (status) {
                BroadcastStatus.IDLE -> {
                    // Back to idle releases any orientation lock on the activity and lets onLayout
                    // apply rotation again.
                    ContextExt.findActivity(context)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    capturing = false
                }
                BroadcastStatus.CAPTURING -> capturing = true
                else -> {}
            }
        }

        override fun onResolutionsScanned() {
            super.onResolutionsScanned()
            // New resolutions can change the surface's preferred size, so a layout pass is
            // requested.
            requestLayout()
        }
    }

    private val viewerCountObserver = object: Broadcaster.ViewerCountObserver {
        override fun onCurrentViewersUpdated(currentViewers: Long) {
            Timber.tag("BroadcasterObserver").d("onCurrentViewersUpdated: $currentViewers")
            onCurrentViewersUpdated.value = currentViewers
        }

        override fun onTotalViewersUpdated(totalViewers: Long) {
            Timber.tag("BroadcasterObserver").d("onTotalViewersUpdated: $totalViewers")
        }
    }

    private val videoContainer: FrameLayout = FrameLayout(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    private val relayoutTask = Runnable { relayout() }

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(videoContainer)
    }

    // Forces an immediate measure and layout pass with the current bounds
    private fun relayout() {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
    }

    override fun requestLayout() {
        super.requestLayout()
        // Also queues a forced measure and layout with the current bounds after the current
        // message; each call posts the task once more.
        post(relayoutTask)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Fills this view in local coordinates, e.g. l=100, r=500 gives the container a width of
        // 400.
        videoContainer.layout(0, 0, r - l, b - t)
        // Keeps the video container at index 0 so it is drawn beneath any other children.
        if (indexOfChild(videoContainer) != 0) {
            removeView(videoContainer)
            addView(videoContainer, 0)
        }
        // display is null while the view is not attached to a window.
        val display = display ?: return
        if (!capturing) broadcaster?.applyRotation(display.rotation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only startBroadcast calls onActivityResume, so reattaching alone does not resume the
        // broadcaster.
        broadcaster?.onActivityPause()
    }

    fun setCaptureSounds(capture: Boolean) {
        // Any false turns audio fully OFF, which ON_PAUSE then reads as sound having been off.
        audioSetting = when {
            capture -> Broadcaster.AudioSetting.HIGH_QUALITY
            else -> Broadcaster.AudioSetting.OFF
        }
        broadcaster?.setAudioQuality(audioSetting)
    }

    fun setCaptureVideo(capture: Boolean) {
        captureVideo = capture
        when (capture) {
            true -> {
                videoContainer.visibility = VISIBLE
                broadcaster?.let { with(BroadcasterExt) { it.startCapture() } }
            }
            else -> {
                // INVISIBLE hides the preview but keeps its space in the layout.
                videoContainer.visibility = INVISIBLE
                broadcaster?.let { with(BroadcasterExt) { it.stopCapture() } }
            }
        }
    }

    fun setFrontCamera(front: Boolean) {
        Timber.tag("BroadcasterObserver").d("setFrontCamera: $front")
        val defaultCameraId = cameraId ?: return
        var id = defaultCameraId
        // mutableMapOf keeps insertion order, and plus appends the default id only if it is
        // absent, so the last id is taken: keys {"0","1"} with default "0" gives "1", while an
        // empty map gives the default.
        if (front) id = cameras.keys.plus(setOf(defaultCameraId)).last()

        Timber.tag("BroadcasterObserver").d("cameraId: $id")
        // The id is assigned only when it differs, so repeated calls with the same choice leave
        // the broadcaster untouched.
        if (broadcaster?.cameraId != id) {
            broadcaster?.cameraId = id
        }
        frontCamera = front
    }

    fun startBroadcast(applicationId: String) {
        // Throws IllegalArgumentException when no activity can be found from the context.
        val activity = requireNotNull(ContextExt.findActivity(context))
        val broadcaster = Broadcaster(activity, applicationId, broadcasterObserver)

        broadcaster.setViewerCountObserver(viewerCountObserver)

        broadcaster.setAudioQuality(audioSetting)
        // Replaces any earlier surface in the video container with a new one.
        broadcaster.setCameraSurface(setupSurfaceView())

        broadcaster.onActivityResume()
        this.broadcaster = broadcaster

        // Drops polling from an earlier call so it cannot start a previous broadcaster.
        subscription.dispose()
        // Poll until the broadcaster is ready, then start once
        val startSignal = Observable.interval(100L, TimeUnit.MILLISECONDS)
            .map { broadcaster.canStartBroadcasting() }
            .filter { it }
            .take(1)
            .firstOrError()
        // Checks every 100 ms; the first true value starts the broadcast once, and with no timeout
        // the check keeps running until disposed.
        subscription = startSignal.subscribeBy(
            onError = { Timber.e(it, "Failed to start broadcast") },
            onSuccess = { broadcaster.startBroadcast() }
        )
    }

    fun stopBroadcast() {
        broadcaster?.stopBroadcast()
    }

    private fun setupSurfaceView(): SurfaceViewWithAutoAR {
        val surface = SurfaceViewWithAutoAR(context)
        videoContainer.removeAllViews()
        videoContainer.addView(
            surface,
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        return surface
    }

    private fun loadCameras() {
        // Cameras accumulate across calls and are never removed; a null broadcaster or camera list
        // adds nothing.
        cameras.putAll(broadcaster?.supportedCameras?.associateBy { it.id }.orEmpty())
        // Only the first known id becomes the default, so later camera switches do not change it.
        if (cameraId == null) cameraId = broadcaster?.cameraId
        Timber.tag("BroadcasterObserver").d("defaultCameraId: $cameraId supportedCameras: $cameras")
    }

    /**
     * Logs a readable name for the rotation, then passes the raw value to the broadcaster
     * unchanged.
     */
    private fun Broadcaster.applyRotation(rotation: Int) {
        val rotationText: String = when (rotation) {
            Surface.ROTATION_0 -> "ROTATION_0"
            Surface.ROTATION_90 -> "ROTATION_90"
            Surface.ROTATION_180 -> "ROTATION_180"
            Surface.ROTATION_270 -> "ROTATION_270"
            else -> "ROTATION_UNKNOWN"
        }
        Timber.tag("BroadcasterObserver").d("setRotation $rotationText")
        setRotation(rotation)
    }
}
