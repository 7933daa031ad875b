/*
 * Drives a Galdalio broadcast player inside the livestream fragment's surface container and
 * reports its state to the view model. startPlayback closes any earlier player, builds a new one
 * with an observer, loads it, and then attaches a fresh SurfaceViewWithAutoAR to the container.
 * The observer resizes the container's constraint ratio when the broadcast reports its size, and
 * passes each player state through handleState into LiveStreamPlayerState values. As a lifecycle
 * observer it closes the player on ON_DESTROY, so it must be registered with a lifecycle for that
 * cleanup to happen.
 */
package uk.co.valroro.feature.livestream.ui.viewer

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.galdalio.broadcaster.BroadcastPlayer
import com.galdalio.broadcaster.PlayerState
import com.galdalio.broadcaster.SurfaceViewWithAutoAR
import timber.log.Timber
import uk.co.valroro.feature.livestream.databinding.FragmentLivestreamBinding
import uk.co.valroro.feature.livestream.domain.Broadcast

internal class BroadcasterGaldalio(
    private val binding: FragmentLivestreamBinding,
    private val liveStreamViewModel: LiveStreamViewModel,
) : LifecycleEventObserver {

    private val dimensions = PlayerDimensions()

    /**
     * Null until startPlayback first runs and replaced on every later call.
     */
    private var player: BroadcastPlayer? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY is handled: the player is closed and detached from its surface, but the
        // reference itself is kept.
        if (event == Lifecycle.Event.ON_DESTROY) {
            player?.close()
            player?.setSurfaceView(null)
        }
    }

    fun startPlayback(broadcast: Broadcast.Galdalio) {
        val observer = object : BroadcastPlayer.Observer {
            override fun onBroadcastLoaded(present: Boolean, vwidth: Int, vheight: Int) {
                Timber.tag("Livestream").d("onBroadcastLoaded(live=$present, width=$vwidth, height=$vheight)")
                // View.post runs the layout change on the main thread through the view's message
                // queue.
                binding.surface.post {
                    val dimensionRatio: String = dimensions.dimensionRatio(vwidth, vheight)
                    (binding.surface.layoutParams as ConstraintLayout.LayoutParams).run {
                        this.dimensionRatio = dimensionRatio
                        // Assigning layoutParams back after changing the ratio is what makes the
                        // container request a new layout.
                        binding.surface.layoutParams = this
                    }
                }
            }

            override fun onStateChange(state: PlayerState?) {
                Timber.tag("Livestream").d("onStateChange($state)")
                handleState(state)
            }
        }
        // The previous player is closed and unbound before it is replaced, so repeated calls do
        // not leave an older player attached to the surface.
        player?.close()
        player?.setSurfaceView(null)
        // load() runs right after construction, before the new surface is attached below.
        player = BroadcastPlayer(binding.root.context, broadcast.resourceUri, broadcast.applicationId, observer).also {
            it.load()
        }
        val surface = SurfaceViewWithAutoAR(binding.root.context)
        // Clearing the container leaves only the newly created surface view inside it.
        binding.surface.removeAllViews()
        binding.surface.addView(surface)
        player?.setSurfaceView(surface)
    }

    /**
     * Null states are ignored, and once the view model reports the stream ended every state is
     * ignored, so a late callback cannot change the UI again.
     */
    private fun handleState(playerState: PlayerState?): Unit = when (playerState) {
        null -> Unit
        else -> {
            if (!liveStreamViewModel.isStreamEnded()) {
                when (playerState) {
                    PlayerState.CONSTRUCTION,
                    PlayerState.BUFFERING,
                    PlayerState.LOADING,
                    -> liveStreamViewModel.setPlayerState(LiveStreamPlayerState.Buffering)
                    // PAUSED is shown as Stream, not Buffering.
                    PlayerState.PLAYING,
                    PlayerState.PAUSED,
                    -> liveStreamViewModel.setPlayerState(LiveStreamPlayerState.Stream)
                    PlayerState.ERROR -> liveStreamViewModel.setPlayerState(LiveStreamPlayerState.Error(PlayerError.StreamError))
                    PlayerState.COMPLETED,
                    PlayerState.CLOSED,
                    -> liveStreamViewModel.onStreamEnded()
                    else -> Unit
                }
            }
        }
    }
}
