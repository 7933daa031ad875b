/*
 * Drives the livestream chat panel, and sets nothing up until the lifecycle it observes reports
 * ON_CREATE. At that point it installs the chat list and adapter. It then observes ChatViewModel
 * for messages, connection status, send results and send state, and LiveStreamViewModel for player
 * state. Player state decides whether cardViewBg or groupDescription is visible. Connection status
 * overrides the message input's hint. A send click puts the input into loading until the send
 * state reports success or an error. Because chatAdapter is lateinit, every handler that uses it
 * depends on observers being attached only after it is assigned.
 */
package uk.co.valroro.feature.livestream.ui.viewer

import android.text.Editable
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.livestream.data.ChatConnectionStatus
import uk.co.valroro.feature.livestream.data.ChatMessage
import uk.co.valroro.feature.livestream.databinding.FragmentLivestreamBinding
import uk.co.valroro.feature.livestream.ui.chat.ChatAdapter
import uk.co.valroro.feature.livestream.ui.chat.ChatViewModel
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.resources.R as LibResources

class LiveStreamChatView(
    private val fragment: Fragment,
    private val binding: FragmentLivestreamBinding,
    private val viewModel: ChatViewModel,
    private val liveStreamViewModel: LiveStreamViewModel,
    private val onPaywallClicked: (List<SubscriptionPlan>) -> Unit
) : LifecycleEventObserver {

    /**
     * Assigned in observeViewModel before any observer is attached, so applyChatList and
     * updatePaywallVisibility never see it uninitialised.
     */
    private lateinit var chatAdapter: ChatAdapter

    /**
     * Only ON_CREATE does anything, so all observers are registered exactly once per created
     * lifecycle; other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> observeViewModel(source)
            else -> Unit
        }
    }

    /**
     * An empty list shows cardViewBg, hides groupDescription and passes true to setEmptyHint; a
     * non-empty list does the reverse, e.g. BehindPaywall with two plans hides the card and shows
     * the description. The controlSub listener is replaced on every call, so a click always passes
     * the latest plans.
     */
    private fun updatePaywallVisibility(plans: List<SubscriptionPlan>) {
        val showPaywall = plans.isEmpty()
        binding.cardViewBg?.isVisible = showPaywall
        binding.groupDescription?.isVisible = !showPaywall

        chatAdapter.setEmptyHint(showPaywall)
        binding.controlSub?.setOnClickListener { onPaywallClicked(plans) }
    }

    /**
     * A null state does nothing. Success stops loading and resets the input, and a throwable stops
     * loading and shows the error dialog. Both checks run independently, and onConsumed is invoked
     * last in every non-null case.
     */
    private fun handleOnSendMessage(onSendMessage: ChatViewModel.OnSendMessage?) {
        val throwable = onSendMessage?.throwable
        val consumedCallback = onSendMessage?.onConsumed

        if (onSendMessage?.success == true) {
            binding.widgetMessageInput?.setLoading(false)
            binding.widgetMessageInput?.reset()
        }

        if (throwable != null) {
            binding.widgetMessageInput?.setLoading(false)
            showErrorDialog()
        }

        consumedCallback?.invoke()
    }

    private fun observeViewModel(lifecycleOwner: LifecycleOwner) {
        val context = binding.root.context

        // Layout manager and adapter are set before the LiveData observers below, which may
        // deliver a stored value immediately on registration.
        binding.chatList?.layoutManager = LinearLayoutManager(context)
        chatAdapter = ChatAdapter(false)
        binding.chatList?.adapter = chatAdapter

        viewModel.getChatMessages().observe(lifecycleOwner, Observer(::applyChatList))
        viewModel.getConnectionStatus().observe(lifecycleOwner, Observer(::onConnectionStatus))
        viewModel.getSendResult().observeEvents(lifecycleOwner, ::onErrorDialogDismissed)

        observePlayerState(lifecycleOwner)

        // Each send click switches the input to loading first; only handleOnSendMessage switches
        // it back.
        binding.widgetMessageInput?.setOnSendClickListener {
            onMessageChanged(it)
        }

        viewModel.getSendMessageState().observe(lifecycleOwner, Observer(::handleOnSendMessage))
    }

    private fun observePlayerState(lifecycleOwner: LifecycleOwner) {
        liveStreamViewModel.getState().observe(lifecycleOwner, Observer(::applyPlayerState))
    }

    /**
     * Only Initialized states touch the panel: StreamReady and PreparingStream behave like an
     * empty plan list, while Loading and Error keep whatever visibility was last applied.
     */
    private fun applyPlayerState(state: uk.co.valroro.feature.livestream.ui.viewer.LiveStreamViewModel.State) = when (state) {
        is LiveStreamViewModel.State.Initialized.BehindPaywall -> updatePaywallVisibility(state.requiredSubscriptions)

        is LiveStreamViewModel.State.Initialized.StreamReady,
        is LiveStreamViewModel.State.Initialized.PreparingStream -> updatePaywallVisibility(emptyList())

        LiveStreamViewModel.State.Loading,
        is LiveStreamViewModel.State.Error -> Unit
    }

    /**
     * A null list is ignored, leaving the adapter's current list in place.
     */
    private fun applyChatList(chatList: EndlessList<ChatMessage>?) {
        chatList?.let { chatAdapter.setList(it) }
    }

    private fun onConnectionStatus(connectionStatus: ChatConnectionStatus?) {
        connectionStatus?.let { showConnectionStatus(it) }
    }

    private fun onErrorDialogDismissed(dismissed: Boolean) {
        showErrorDialog()
    }

    private fun onMessageChanged(editable: Editable?) {
        binding.widgetMessageInput?.setLoading(true)
        viewModel.sendMessage(editable.toString())
    }

    private fun showErrorDialog() {
        val context = binding.root.context
        fragment.createMessageDialogForFragment { builder ->
            builder.title = context.getString(LibResources.string.J4)
            builder.message = context.getString(LibResources.string.K4)
            builder.actionButtonText = context.getString(android.R.string.ok)
        }.show()
    }

    /**
     * Statuses without a branch yield null, and null is passed straight to setHintOverride in
     * place of a string.
     */
    private fun showConnectionStatus(status: ChatConnectionStatus) {
        val resource = when (status) {
            ChatConnectionStatus.NOT_ALLOWED_PRIVATE_GROUP -> LibResources.string.J6
            ChatConnectionStatus.NOT_ALLOWED_FREE_USER -> LibResources.string.aa
            ChatConnectionStatus.FULL -> LibResources.string.G4
            ChatConnectionStatus.CONNECTING -> LibResources.string.F4
            ChatConnectionStatus.CONNECTION_ERROR -> LibResources.string.H4
            ChatConnectionStatus.STREAM_FINISHED -> LibResources.string.J6
            else -> null
        }
        binding.widgetMessageInput?.setHintOverride(
            resource?.let { binding.root.context.getString(it) }
        )
    }
}
