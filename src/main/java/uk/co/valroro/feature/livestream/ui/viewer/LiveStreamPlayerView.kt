/*
 * Drives the live stream screen's overlay from two view-model LiveData streams once it is
 * registered as a lifecycle observer and sees ON_CREATE. On that event it resets the overlay, then
 * observes player state and view-model state on the same owner. View-model states choose between
 * the paywall banner (non-empty plan list) and the video surface, and hand a ready broadcast to
 * the Broadcaster. Player states update the info text, progress bar and video visibility. Both
 * paths write the same userCount and progressBar views, so whichever update arrives last wins.
 */
package uk.co.valroro.feature.livestream.ui.viewer

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.roundToInt
import uk.co.valroro.feature.livestream.databinding.FragmentLivestreamBinding
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.paywall.ui.getPlanTitle
import uk.co.valroro.feature.paywall.ui.loadPlanImage
import uk.co.valroro.feature.paywall.ui.slantRibbonX
import uk.co.valroro.feature.theme.ThemeColor

/**
 * Encapsulates the live stream player overlay: paywall banner, stream info text,
 * progress indicator, video surface and [Broadcaster] feedback.
 */
internal class LiveStreamPlayerView(
    private val fragment: Fragment,
    private val binding: FragmentLivestreamBinding,
    private val liveStreamViewModel: LiveStreamViewModel,
    private val broadcaster: Broadcaster,
    private val onPaywallClicked: (List<SubscriptionPlan>) -> Unit,
) : LifecycleEventObserver {

    /**
     * Resolved lazily because requireView throws until the fragment has a view, so the first use
     * must come from a state handler after the view exists.
     */
    private val rootView by lazy {
        fragment.requireView()
    }

    private fun observeState(owner: LifecycleOwner) {
        resetOverlay()
        liveStreamViewModel.getPlayerState().observe(owner, ::handlePlayerState)
        liveStreamViewModel.getState().observe(owner, ::handleViewModelState)
    }

    /**
     * Only ON_CREATE adds observers, so they are registered once per creation of the owner and
     * every other event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            observeState(source)
        }
    }

    /**
     * The paywall group starts hidden until a BehindPaywall state supplies a non-empty plan list.
     */
    private fun resetOverlay() {
        binding.cardViewDivider?.slantRibbonX()
        binding.groupUrl?.isVisible = false
    }

    private fun handlePlayerState(state: LiveStreamPlayerState?) {
        state?.applyState()
    }

    private fun handleViewModelState(state: LiveStreamViewModel.State?) {
        // Any state that is not Initialized leaves the overlay exactly as it was.
        if (state !is LiveStreamViewModel.State.Initialized) return
        when (state) {
            is LiveStreamViewModel.State.Initialized.BehindPaywall ->
                showPlans(state.requiredSubscriptions)

            is LiveStreamViewModel.State.Initialized.PreparingStream -> {
                // The empty list hides the paywall, shows the video container and sets a black
                // background before the preparing message is shown.
                showPlans(emptyList())
                setStreamInfoText(state.message)
                setStreamInfoVisible(true)
                setProgressVisible(false)
            }

            is LiveStreamViewModel.State.Initialized.StreamReady -> {
                showPlans(emptyList())
                setStreamInfoVisible(false)
                setProgressVisible(false)
                broadcaster.showBroadcast(state.broadcast)
            }
        }
    }

    /**
     * Only the first plan supplies the banner title and image, but the whole list goes to the
     * click callback. An empty list hides the banner and shows the video on black. A non-empty
     * list hides the video and uses the theme colour at 20% alpha (255 * 0.2 rounds to 51).
     */
    private fun showPlans(plans: List<SubscriptionPlan>) {
        val isEmpty = plans.isEmpty()
        val plan = plans.firstOrNull()

        binding.groupUrl?.isVisible = !isEmpty
        binding.starsText?.text = plan?.getPlanTitle(rootView.context)
        binding.starsImage?.let { icon -> plan?.loadPlanImage(icon) }
        binding.videoContainer.isVisible = isEmpty
        setStreamInfoVisible(isEmpty)
        binding.container.background = ColorDrawable(
            if (isEmpty) Color.BLACK
            else ColorStateList.valueOf(ThemeColor.POST_DETAIL.colorInt(rootView.context))
                .withAlpha((255 * 0.2f).roundToInt())
                .defaultColor,
        )
        // Listeners are replaced on every call, so a click reports the list from the latest state,
        // even an empty one.
        bindPaywallClicks(plans)
    }

    private fun LiveStreamPlayerState.applyState() {
        val statusText = getStatusText(rootView.context)
        // A null or blank status hides the info text rather than showing an empty label.
        if (statusText.isNullOrBlank()) setStreamInfoVisible(false)
        else {
            setStreamInfoText(statusText)
            setStreamInfoVisible(true)
        }
        setProgressVisible(isShowingProgress())
        // isInvisible keeps the video's layout space when it is hidden at Finish, and any other
        // state shows it again.
        binding.videoContainer.isInvisible = this == LiveStreamPlayerState.Finish
    }

    private fun setStreamInfoText(text: CharSequence?) {
        binding.userCount.text = text
    }

    private fun setStreamInfoVisible(isVisible: Boolean) {
        binding.userCount.isVisible = isVisible
    }

    private fun setProgressVisible(isVisible: Boolean) {
        binding.progressBar.isVisible = isVisible
    }

    private fun bindPaywallClicks(plans: List<SubscriptionPlan>) {
        binding.contentTextTitle?.setOnClickListener {
            onPaywallClicked(plans)
        }
        binding.controlStop?.setOnClickListener {
            onPaywallClicked(plans)
        }
        binding.cardViewDivider?.setOnClickListener {
            onPaywallClicked(plans)
        }
    }
}
