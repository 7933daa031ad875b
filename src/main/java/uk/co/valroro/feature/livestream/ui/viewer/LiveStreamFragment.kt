/*
 * Runs a live stream viewer screen. The window is kept awake from onCreate to onDestroy, and
 * background music is paused when the view is created. A player view is always added as an
 * observer of the view lifecycle; a chat view is added only in portrait. State from
 * LiveStreamViewModel drives the loader, the controls, an error snackbar and an optional retry
 * dialog. Paywall taps from either view launch the paywall flow, and a successful purchase reloads
 * the stream so the new state flows back through handleState.
 */
package uk.co.valroro.feature.livestream.ui.viewer

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import uk.co.valroro.feature.livestream.R
import uk.co.valroro.feature.livestream.databinding.FragmentLivestreamBinding
import uk.co.valroro.feature.livestream.ui.FolderPlayerController
import uk.co.valroro.feature.livestream.ui.chat.ChatViewModel
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToFragment
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.lib.view.setImmersiveModeEnabled
import uk.co.valroro.ui.Snackbars
import dagger.hilt.android.AndroidEntryPoint

abstract class LiveStreamFragment : Fragment(R.layout.fragment_livestream) {
    private val paywallNavigation = attachToFragment()
    private val chatViewModel: ChatViewModel by viewModels()
    private val liveStreamViewModel: LiveStreamViewModel by viewModels()
    private val binding: FragmentLivestreamBinding by viewBinding(FragmentLivestreamBinding::bind)

    @Inject
    lateinit var rtcEngineFactory: RtcEngineFactory
    /**
     * Assigned in onViewCreated before observeState runs, so handleState and the Broadcaster can
     * use it.
     */
    private lateinit var snackbars: Snackbars
    /**
     * Created in onCreate from the injected factory, so it already exists when onViewCreated calls
     * pause.
     */
    private lateinit var folderPlayerConnection: FolderPlayerController

    @Inject
    lateinit var folderPlayerConnectionFactory:
            FolderPlayerController.Factory

    companion object {
        /**
         * Returns a bundle that holds only the stream id, under the key ARG_ID.
         */
        fun createArgs(streamId: String): Bundle = bundleOf(
            "ARG_ID" to streamId
        )
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_LiveStreamFragment_EntryPoint()

    /**
     * Reads the orientation at call time, so the result matches the configuration the current view
     * was built for.
     */
    private fun isPortrait() =
        resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    @SuppressLint("SourceLockedOrientationActivity")
    private fun lockPortraitOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let screen stay on during the live stream
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        folderPlayerConnection =
            folderPlayerConnectionFactory.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Forces portrait again, undoing any sensor orientation set by an Initialized state, so
        // the host activity is left in portrait.
        lockPortraitOrientation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackbars = Snackbars(view)

        // In landscape the chat is never connected and no chat view is attached.
        if (isPortrait()) {
            setupChatView()
        }
        setupPlayerView()

        // The view starts locked to portrait. If the LiveData already holds Initialized, it is
        // delivered once the observer starts, and handleState then switches to sensor orientation.
        lockPortraitOrientation()

        // Immersive mode is turned on only when the current configuration is landscape.
        setImmersiveModeEnabled(this, !isPortrait())

        observeState()

        // Pause music in background
        folderPlayerConnection.pause()
    }

    private fun observeState() {
        liveStreamViewModel.getState().observe(viewLifecycleOwner) {
            handleState(it)
        }
    }

    private fun handleState(state: LiveStreamViewModel.State) {

        when (state) {
            is LiveStreamViewModel.State.Initialized -> {
                // A stream behind a paywall keeps the portrait lock, but the controls are still
                // shown and the loader is hidden.
                if (!state.isBehindPaywall()) {
                    lockLandscapeOrientation()
                }
                setControlsVisible(true)
                // The loader wrapper and the header are nullable bindings, so they exist only in
                // some layout variants; the safe calls skip them when absent.
                binding.uiLoaderWrapper?.visibility = View.GONE
            }
            is LiveStreamViewModel.State.Error -> {
                binding.uiLoaderWrapper?.visibility = View.VISIBLE
                setControlsVisible(false)
                snackbars.showError(state.throwable)
                // A retry dialog appears only when the error carries an action. It also needs
                // showErrorDialog to return a non-null dialog.
                state.action?.let { action -> showErrorDialog(action)?.show() }
            }
            LiveStreamViewModel.State.Loading -> {
                binding.uiLoaderWrapper?.visibility = View.VISIBLE
                setControlsVisible(false)
            }
        }
    }

    /**
     * Passed by reference to both the chat view and the player view, which supply the plans to
     * offer.
     */
    private fun onPaywallClicked(list: List<SubscriptionPlan>) {
        paywallNavigation.launch(
            PaywallNavigation.Args(
                subscriptions = list
            )
        ) { result ->
            if (result is PaywallNavigation.Result.Success) {
                // Reload stream info
                liveStreamViewModel.load()
                // After the stream info has been loaded
                // we delegate the behaviour to handleState
            }
        }
    }

    /**
     * The dialog's action button runs the given function through onDialogConfirmed.
     */
    private fun showErrorDialog(function: () -> Unit): ThemedDialog? = createMessageDialogForFragment {
        it.title = getString(LibResources.string.error_dialog_title)
        it.actionButtonText = getString(LibResources.string.error_dialog_action)
        it.onActionClick = { dialog -> onDialogConfirmed(function, dialog) }
    }

    private fun onDialogConfirmed(function: () -> Unit, dialog: DialogInterface) {
        // Runs the retry action carried by the error state.
        function.invoke()
    }

    private fun lockLandscapeOrientation() {
        // Sensor orientation lets the device rotate freely, so the stream can go to landscape.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    private fun setupChatView() {
        val streamId = liveStreamViewModel.getStreamId()
        chatViewModel.connectToChat(streamId)
        // Bound to the view lifecycle, so the chat view follows each view instance and is dropped
        // along with it.
        viewLifecycleOwner.lifecycle.addObserver(
            LiveStreamChatView(
                this,
                binding,
                chatViewModel,
                liveStreamViewModel,
                ::onPaywallClicked
            )
        )
    }

    private fun setupPlayerView() {
        // A new Broadcaster is built each time the view is created, sharing the binding, the view
        // model, snackbars and the injected engine factory.
        val playerView = LiveStreamPlayerView(
            this,
            binding,
            liveStreamViewModel,
            Broadcaster(
                this,
                binding,
                liveStreamViewModel,
                snackbars,
                rtcEngineFactory
            ),
            ::onPaywallClicked
        )
        viewLifecycleOwner.lifecycle.addObserver(playerView)
    }

    private fun setControlsVisible(visible: Boolean) {
        // INVISIBLE keeps the controls' layout space while hidden, whereas the loader uses GONE.
        if (visible) {
            binding.container.visibility = View.VISIBLE
            binding.cardViewHeader?.visibility = View.VISIBLE
        } else {
            binding.container.visibility = View.INVISIBLE
            binding.cardViewHeader?.visibility = View.INVISIBLE
        }
    }

}
