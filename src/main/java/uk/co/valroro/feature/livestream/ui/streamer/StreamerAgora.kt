/*
 * Runs a camera-and-microphone livestream through the Agora RTC engine inside a given container
 * view, with a Hilt view model that holds the settings and data which outlive the host activity.
 * The host must register this object as a lifecycle observer: on ON_CREATE it subscribes to the
 * view model's config, viewer count and camera state. A successful config creates the engine.
 * setOptions then joins the channel, and the handler's join callback starts the broadcast and
 * locks orientation. Camera, microphone and lens flags live in SavedStateHandle, and every change
 * reaches the engine through cameraState and applyPreviewState.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.SurfaceView
import android.view.View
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
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import dagger.hilt.android.lifecycle.HiltViewModel

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.agora.rtc2.video.VideoEncoderConfiguration.VideoDimensions
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.ui.LiveStreamOrientationExt
import uk.co.valroro.feature.livestream.ui.agora.TimberRtcEngineEventHandler
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.ui.Snackbars

/**
 * Put the activity's lifecycle events into engine calls and the Streamer API into view model
 * state; the engine is created only once the config result arrives.
 */
class StreamerAgora(
    private val activity: FragmentActivity,
    private val container: ViewGroup,
    private val livestreamBroadcastViewModel: LivestreamBroadcastViewModel
) : Streamer<Streamer.Options.Agora>, LifecycleEventObserver {

    /**
     * Scoped to the activity through viewModels(), so the config fetch, viewer count subscription
     * and saved flags survive configuration changes; clearing it tears down the RTC engine.
     */
    @HiltViewModel
    class AgoraViewModel @Inject constructor(
        private val savedState: SavedStateHandle,
        private val getConfiguration: GetConfiguration,
        private val audioModeProvider: AudioMode.Provider,
        pubNubClient: PubNubClient,
    ) : ViewModel() {

        private companion object {
            const val CAMERA_ENABLED_KEY = "cameraEnabled"
            const val AUDIO_ENABLED_KEY = "audioEnabled"
            const val FRONT_CAMERA_KEY = "frontCamera"
        }

        /**
         * Shape of a control message; parsing fails, and the message is dropped, when the JSON
         * does not fit these fields.
         */
        class CountUpdateDto(
            @SerializedName("action") val action: String,
            @SerializedName("total_audience") val totalAudience: Int,
            @SerializedName("stream_id") val streamId: Long
        )

        data class Config(
            val appId: String,
            val audioMode: AudioMode
        )

        /**
         * Set exactly once from the first configuration emission, either as a success holding the
         * app ID and the stored audio mode, or as a failure with the error.
         */
        val configResult = MutableLiveData<Result<Config>>()


        private val disposables = CompositeDisposable()
        private val gson = Gson()

        val viewerCount = MutableLiveData<Int>()

        init {

            /**
             * take(1) with firstOrError turns the configuration stream into a single value; an
             * empty stream arrives as an error and is reported through configResult.
             */
            getConfiguration()
                .take(1)
                .firstOrError()
                .subscribeBy(
                    onSuccess = {
                        val config = Config(
                            appId = it.livestream.agoraAppId ?: "",
                            audioMode = audioModeProvider.loadMode()
                        )
                        configResult.value = Result.success(config)
                    },
                    onError = {
                        Timber.e(it, "Failed to get Agora App ID")
                        configResult.value = Result.failure(it)
                    }
                )
                .addTo(disposables)

            /**
             * Audience counts arrive as JSON messages on the ControlV2 channel; other event kinds
             * are filtered out before parsing.
             */
            pubNubClient.subscribe(listOf(PubNubClient.ChannelName.ControlV2))
                .filter { it is PubNubClient.Event.Message }
                .cast(PubNubClient.Event.Message::class.java)
                .doOnNext { Timber.tag("Livestream").d("Observing ControlV2 $it") }
                .flatMapMaybe {
                    // A message that Gson cannot parse raises inside the callable, and
                    // onErrorComplete turns that into an empty Maybe, so one bad message does not
                    // end the subscription.
                    Maybe.fromCallable<CountUpdateDto> { gson.fromJson(it.value, CountUpdateDto::class.java) }
                        .onErrorComplete()
                }
                .filter { it.action == "AudienceUpdated" && it.streamId == streamId }
                .subscribeBy(
                    onNext = {
                        viewerCount.value = it.totalAudience
                    },
                    onError = {
                        Timber.e(it, "Failed to get audience count")
                    }
                )
                .addTo(disposables)
        }

        /**
         * Read by the audience filter above on every message, so changing it takes effect for the
         * next message that arrives.
         */
        private var streamId: Long? = null

        fun setStreamId(streamId: Long?) {
            this.streamId = streamId
        }

        fun getStreamId() = streamId

        private var cameraEnabled = true
        private var audioEnabled = true
        private var frontCamera = true

        /**
         * The saved-state value is what counts; when nothing is stored yet, the flag defaults to
         * true.
         */
        fun isCameraEnabled(): Boolean = savedState.get<Boolean>(CAMERA_ENABLED_KEY) ?: true
        fun observeCameraEnabled(): LiveData<Boolean> = savedState.getLiveData(CAMERA_ENABLED_KEY, true)
        /**
         * Writing to savedState makes observeCameraEnabled emit, which in turn drives cameraState.
         */
        fun setCameraEnabled(enabled: Boolean) {
            cameraEnabled = enabled
            savedState[CAMERA_ENABLED_KEY] = enabled
        }

        fun isAudioEnabled(): Boolean = savedState.get<Boolean>(AUDIO_ENABLED_KEY) ?: true
        fun observeAudioEnabled(): LiveData<Boolean> = savedState.getLiveData(AUDIO_ENABLED_KEY, true)
        fun setAudioEnabled(enabled: Boolean) {
            audioEnabled = enabled
            savedState[AUDIO_ENABLED_KEY] = enabled
        }

        fun isFrontCamera(): Boolean = savedState.get<Boolean>(FRONT_CAMERA_KEY) ?: true
        private fun observeFrontCamera(): LiveData<Boolean> = savedState.getLiveData(FRONT_CAMERA_KEY, true)
        fun setFrontCamera(value: Boolean) {
            frontCamera = value
            savedState[FRONT_CAMERA_KEY] = value
        }
        /**
         * Flips the saved lens flag, e.g. front (true) becomes rear (false), and cameraState then
         * reapplies the capture config.
         */
        fun toggleCamera() {
            setFrontCamera(!isFrontCamera())
        }


        data class CameraState(
            val cameraEnabled: Boolean,
            val audioEnabled: Boolean,
            val frontCamera: Boolean,
        )

        /**
         * Nested switchMap over the three saved-state LiveData emits a fresh CameraState whenever
         * any one flag changes; each flag starts out true when nothing is saved.
         */
        val cameraState: LiveData<CameraState> = observeCameraEnabled().switchMap { cameraEnabled ->
            observeAudioEnabled().switchMap { audioEnabled ->
                observeFrontCamera().map { frontCamera ->
                    CameraState(cameraEnabled, audioEnabled, frontCamera)
                }
            }
        }

        /**
         * The engine is destroyed on a new thread, so the destroy call does not run on the thread
         * that calls onCleared.
         */
        override fun onCleared() {
            disposables.clear()

            Thread { RtcEngine.destroy() }.start()
        }

    }

    private val agoraViewModel: AgoraViewModel by activity.viewModels()
    private val snackbars: Snackbars by lazy { Snackbars(activity) }
    private var options: Streamer.Options.Agora? = null
    override val viewerCount = MutableLiveData<Int>()

    /**
     * Both are backed directly by the saved microphone and camera flags in the view model.
     */
    override val isStreaming: LiveData<Boolean> = agoraViewModel.observeAudioEnabled()
    override val isLive: LiveData<Boolean> = agoraViewModel.observeCameraEnabled()

    private var rtcEngine: RtcEngine? = null
    /**
     * Logs every callback through the Timber base class and adds UI reactions on top.
     */
    private val rtcHandler = object : TimberRtcEngineEventHandler() {
        override fun onError(err: Int) {
            super.onError(err)
            // Shows the engine's own text for the error code to the user.
            snackbars.showSnackbar(RtcEngine.getErrorDescription(err))
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)

            options?.let { options ->
                if (options.getUidValue() == uid) {
                    livestreamBroadcastViewModel.startBroadcast(
                        broadCastId = options.getChannelNameValue(),
                        orientation = with(LiveStreamOrientationExt) { activity.currentOrientation() }
                    )

                    // Encoder dimensions are fixed to the orientation at join time, and the
                    // orientation is then locked so the two stay in step until stop() unlocks it.
                    applyVideoEncoderConfig()
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                }
            }
        }
    }

    private fun handleConfigResult(result: Result<AgoraViewModel.Config>) {
        result
            .onSuccess { initEngine(it) }
            .onFailure { snackbars.showError(it) }
    }

    private fun updateViewerCount(count: Int) {
        viewerCount.value = count
    }


    /**
     * Portrait streams at 540x960 and every other orientation at 1280x720, both at 30 fps.
     */
    private fun applyVideoEncoderConfig() {
        val portrait = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val videoDimensions = if (portrait) VideoDimensions(540, 960) else VideoEncoderConfiguration.VD_1280x720
        rtcEngine?.setVideoEncoderConfiguration(
            VideoEncoderConfiguration().apply {
                dimensions = videoDimensions
                frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30.value
            }
        )
    }

    private fun applyCameraCaptureConfig(frontCamera: Boolean) {
        // Does nothing until initEngine has created the engine.
        val rtcEngine = rtcEngine ?: return

        val cameraDirection = when (frontCamera) {
            true -> CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
            false -> CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
        }

        Timber.d("applyCameraCaptureConfig $frontCamera $cameraDirection")

        // Video and preview are stopped before the capturer direction changes and started again
        // afterwards, so the new lens takes effect.
        rtcEngine.disableVideo()
        rtcEngine.stopPreview()

        rtcEngine.setCameraCapturerConfiguration(
            CameraCapturerConfiguration(cameraDirection)
        )

        rtcEngine.startPreview()
        rtcEngine.enableVideo()
    }

    private fun setLocalAudioEnabled(enabled: Boolean) {
        // Muting only stops sending local audio; capture itself is left as it is.
        rtcEngine?.muteLocalAudioStream(!enabled)
    }

    /**
     * Switches local capture on or off and also hides or shows every child of the container, which
     * holds the preview SurfaceView.
     */
    private fun setLocalVideoVisible(visible: Boolean) {
        rtcEngine?.enableLocalVideo(visible)
        for (i in 0 until container.childCount) {
            container.getChildAt(i).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reapplies all three flags in turn, including a camera capture restart, every time
     * cameraState emits.
     */
    private fun applyPreviewState(cameraState: AgoraViewModel.CameraState) {
        Timber.d("applyPreviewState $cameraState")

        applyCameraCaptureConfig(cameraState.frontCamera)
        setLocalAudioEnabled(enabled = cameraState.audioEnabled)
        setLocalVideoVisible(visible = cameraState.cameraEnabled)
    }

    private fun initEngine(config: AgoraViewModel.Config) {
        val logLevel = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_INFO)
        // Log files are named with the current day's yyyyMMdd stamp in the cache directory, so
        // each day writes its own file, capped at 2048 KB.
        val dateSuffix = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val logConfig = RtcEngineConfig.LogConfig().apply {
            level = logLevel
            filePath = "${activity.cacheDir}/agora-$dateSuffix.log"
            fileSizeInKB = 2048
        }

        val engineConfig = RtcEngineConfig().apply {
            mContext = activity
            mAppId = config.appId
            mLogConfig = logConfig
            // The audio mode loaded in the view model chooses both the engine's audio scenario
            // and, below, its audio profile.
            mAudioScenario = Constants.AudioScenario.getValue(AudioModeExt.toAudioScenario(config.audioMode))
        }

        // Builds the engine as a broadcaster with its preview rendered into a new SurfaceView; the
        // encoder starts at 1280x720 until the join callback resets it for the orientation.
        rtcEngine = RtcEngine.create(engineConfig).apply {
            setAINSMode(false, 0)
            addHandler(rtcHandler)
            setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            setupLocalVideo(
                VideoCanvas(createLocalView(), Constants.RENDER_MODE_HIDDEN, 0)
            )
            setVideoEncoderConfiguration(
                VideoEncoderConfiguration().apply {
                    dimensions = VideoEncoderConfiguration.VD_1280x720
                    frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30.value
                }
            )
            setAudioProfile(AudioModeExt.toAudioProfile(config.audioMode))
            enableVideo()
            startPreview()
        }
    }

    /**
     * Clears the container first, so each engine creation leaves exactly one full-size preview
     * surface in it.
     */
    private fun createLocalView(): SurfaceView = SurfaceView(container.context).also {
        it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.removeAllViews()
        container.addView(it)
    }

    /**
     * The stream ID is given to the view model first so audience updates start matching, and the
     * saved camera state is then applied before the join.
     */
    override fun setOptions(options: Streamer.Options.Agora) {
        this.options = options

        agoraViewModel.setStreamId(options.getStreamIdValue())
        agoraViewModel.cameraState.value?.let { applyPreviewState(it) }

        // The join happens only if the config has already created the engine; when the engine is
        // null, nothing here joins the channel.
        rtcEngine?.let { engine ->
            engine.joinChannel(
                options.getTokenValue(),
                options.getChannelNameValue(),
                options.getUidValue(),
                ChannelMediaOptions().apply {
                    channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                    clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
                    audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
                }
            )
        }
    }

    override fun setMicrophoneEnabled(enabled: Boolean) {
        agoraViewModel.setAudioEnabled(enabled)
    }

    override fun setCameraStreamingEnabled(enabled: Boolean) {
        agoraViewModel.setCameraEnabled(enabled)
    }

    /**
     * Delegates to toggleCamera, which flips the saved front-camera flag.
     */
    override fun start() {
        agoraViewModel.toggleCamera()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Observers are registered with the lifecycle owner, so they stop on destruction; the
        // saved cameraState value is delivered straight away and reapplied.
        if (event == Lifecycle.Event.ON_CREATE) {
            agoraViewModel.configResult.observe(source, ::handleConfigResult)
            agoraViewModel.viewerCount.observe(source, ::updateViewerCount)
            agoraViewModel.cameraState.observe(source, ::applyPreviewState)
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // On resume audio and video come back only if the saved flags still allow them, while
            // pausing turns both off regardless of those flags.
            if (agoraViewModel.isAudioEnabled()) setLocalAudioEnabled(enabled = true)
            if (agoraViewModel.isCameraEnabled()) setLocalVideoVisible(visible = true)
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            setLocalAudioEnabled(enabled = false)
            setLocalVideoVisible(visible = false)
        }
        // Only the handler is removed here; the engine itself is destroyed when the view model is
        // cleared.
        if (event == Lifecycle.Event.ON_DESTROY)
            rtcEngine?.removeHandler(rtcHandler)
    }

    /**
     * Leaves the channel and releases the orientation lock set in the join callback; the engine
     * itself stays alive.
     */
    override fun stop() {
        rtcEngine?.registerVideoFrameObserver(null)
        rtcEngine?.leaveChannel()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

}
