package uk.co.valroro.feature.livestream.ui.viewer

import android.view.SurfaceView
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.video.VideoCanvas
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.livestream.databinding.FragmentLivestreamBinding
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.ui.agora.TimberRtcEngineEventHandler
import uk.co.valroro.ui.Snackbars

/**
 * Plays an Agora broadcast as an audience member: joins the channel and shows the creator's (or
 * the screen share's) remote video in the video container. Leaves the channel on ON_DESTROY.
 */
internal class BroadcasterAgora(
    private val fragment: Fragment,
    private val binding: FragmentLivestreamBinding,
    private val liveStreamViewModel: LiveStreamViewModel,
    private val snackBars: Snackbars,
    private val rtcEngineFactory: RtcEngineFactory,
) : LifecycleEventObserver {

    /**
     * Keeps the uids of the remote streams on show, so they survive a view recreation.
     */
    @HiltViewModel
    class StreamerViewModel @Inject constructor() : ViewModel() {

        data class Stream(val uid: Int)

        val streams = mutableListOf<Stream>()

        fun addStream(uid: Int) {
            if (streams.none { isSameStream(uid, it) }) streams.add(Stream(uid))
        }

        fun removeStream(uid: Int) {
            streams.removeIf { isSameStream(uid, it) }
        }

        companion object {
            @JvmStatic
            fun isSameStream(uid: Int, stream: Stream): Boolean = stream.uid == uid

            @JvmStatic
            fun testStream(function: (Any?) -> Any?, stream: Any?): Boolean = function.invoke(stream) as Boolean
        }
    }

    private val streamerViewModel: StreamerViewModel by fragment.viewModels()
    private var rtcEngine: RtcEngine? = null
    private var broadcast: Broadcast.Agora? = null

    private val rtcHandler = object : TimberRtcEngineEventHandler() {
        override fun onError(err: Int) {
            super.onError(err)
            binding.videoContainer.post { snackBars.showSnackbar(RtcEngine.getErrorDescription(err)) }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            binding.videoContainer.post { showRemoteVideo(uid) }
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            if (isBroadcasterUid(uid)) liveStreamViewModel.recomputePlayerState(LiveStreamPlayerState.Stream)
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            binding.videoContainer.post { removeRemoteVideo(uid) }
        }

        override fun onConnectionLost() {
            super.onConnectionLost()
            liveStreamViewModel.recomputePlayerState(LiveStreamPlayerState.Error(PlayerError.UserConnectivity))
        }

        override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onRejoinChannelSuccess(channel, uid, elapsed)
            liveStreamViewModel.recomputePlayerState(LiveStreamPlayerState.Buffering)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            rtcEngine?.leaveChannel()
            rtcEngine?.removeHandler(rtcHandler)
            rtcEngine = null
        }
    }

    private fun isBroadcasterUid(uid: Int): Boolean {
        val broadcast = broadcast ?: return false
        return broadcast.creatorUid == uid || broadcast.hasScreenSharingUid(uid)
    }

    fun showAgora(broadcast: Broadcast.Agora) {
        // The same channel is joined once; a new broadcast leaves the old channel first.
        if (this.broadcast == broadcast && rtcEngine != null) return
        rtcEngine?.leaveChannel()
        this.broadcast = broadcast
        liveStreamViewModel.recomputePlayerState(LiveStreamPlayerState.Buffering)

        val engine = rtcEngine ?: rtcEngineFactory.createEngine(
            RtcEngineConfig().apply {
                mContext = fragment.requireContext().applicationContext
                mAppId = broadcast.applicationId
            }
        ).also {
            it.addHandler(rtcHandler)
            rtcEngine = it
        }
        engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        engine.enableVideo()
        engine.joinChannel(
            broadcast.token,
            broadcast.channelName,
            broadcast.viewerUid,
            ChannelMediaOptions().apply {
                channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
                audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
            }
        )
        // Streams already on show before a view recreation are set up again.
        streamerViewModel.streams.toList().forEach { showRemoteVideo(it.uid) }
    }

    private fun showRemoteVideo(uid: Int) {
        val engine = rtcEngine ?: return
        // Only the creator and the creator's screen share are shown; other uids are ignored.
        if (!isBroadcasterUid(uid)) return
        Timber.tag("Livestream").d("showRemoteVideo($uid)")
        streamerViewModel.addStream(uid)
        val surfaceView = SurfaceView(binding.videoContainer.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            tag = uid
        }
        // The screen share replaces the camera view, so one stream is shown at a time.
        binding.videoContainer.removeAllViews()
        binding.videoContainer.addView(surfaceView)
        engine.setupRemoteVideo(VideoCanvas(surfaceView, Constants.RENDER_MODE_FIT, uid))
    }

    private fun removeRemoteVideo(uid: Int) {
        streamerViewModel.removeStream(uid)
        binding.videoContainer.findViewWithTag<SurfaceView>(uid)?.let { binding.videoContainer.removeView(it) }
        // A stream still on show is set up again when the one in view goes away.
        if (binding.videoContainer.childCount == 0) streamerViewModel.streams.lastOrNull()?.let { showRemoteVideo(it.uid) }
        // With the creator gone and nothing left to show, the stream waits in standby.
        if (isBroadcasterUid(uid) && streamerViewModel.streams.isEmpty()) {
            liveStreamViewModel.recomputePlayerState(LiveStreamPlayerState.Standby)
        }
    }
}
