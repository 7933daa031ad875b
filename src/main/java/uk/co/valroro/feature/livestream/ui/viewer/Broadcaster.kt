/*
 * Wraps a BroadcasterAgora, ties it to the fragment's lifecycle when it is built, and hands each
 * Broadcast it is given to that wrapped instance according to the broadcast's variant.
 */
package uk.co.valroro.feature.livestream.ui.viewer

import androidx.fragment.app.Fragment
import uk.co.valroro.feature.livestream.databinding.FragmentLivestreamBinding
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.ui.Snackbars

internal class Broadcaster(
    private val fragment: Fragment,
    binding: FragmentLivestreamBinding,
    liveStreamViewModel: LiveStreamViewModel,
    snackBars: Snackbars,
    rtcEngineFactory: RtcEngineFactory
) {

    private val agora = BroadcasterAgora(fragment, binding, liveStreamViewModel, snackBars, rtcEngineFactory)

    init {
        // Adding the observer in init means BroadcasterAgora gets lifecycle callbacks from
        // construction on; androidx LifecycleRegistry also replays the events leading up to the
        // current state to a newly added observer.
        fragment.lifecycle.addObserver(agora)
    }

    fun showBroadcast(broadcast: Broadcast) {
        when (broadcast) {
            is Broadcast.Agora -> agora.showAgora(broadcast)
        }
    }
}
