/*
 * Runs the streamer side of a livestream broadcast. The screen shows camera controls, a start/stop
 * button and a chat list. onCreate builds a StreamerAgora and feeds its viewer count, streaming
 * and live LiveData into Presenter, which owns every view change. Each
 * LivestreamBroadcastViewModel state goes first to Presenter.renderState for visuals, then to
 * bindLivestreamViewState for back-press and dialog behaviour. Button clicks and back presses
 * route through StreamerDialogs confirmations into the view model. Presenter keeps two
 * ConstraintSets, one for portrait and one for landscape, and applies one of them whenever the
 * orientation or the system-bar insets change.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.livestream.data.ChatMessage
import uk.co.valroro.feature.livestream.databinding.ActivityLivestreamBroadcastBinding
import uk.co.valroro.feature.livestream.ui.chat.ChatAdapter
import uk.co.valroro.feature.livestream.ui.chat.ChatViewModel
import uk.co.valroro.feature.theme.wrapContextWithInit
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.setImmersiveMode
import uk.co.valroro.ui.Snackbars

/**
 * Abstract, so it is never launched directly; createIntent targets the Hilt-enabled
 * StreamerEntryPoint subclass declared at the bottom.
 */
public abstract class LivestreamBroadcastActivity : AppCompatActivity() {

    public companion object {
        /**
         * eventKey may be null and is then stored as a null String extra; finishBroadcast later
         * writes its result under the same "group_key_param" key.
         */
        public fun createIntent(context: Context, groupKey: String, eventKey: String?): Intent {
            return Intent(context, StreamerEntryPoint::class.java).apply {
                putExtra("group_key_param", groupKey)
                putExtra("event_key_param", eventKey)
            }
        }
    }

    /**
     * Consulted only in enterStandBy and startStreaming; going offline mid-broadcast is not
     * checked here.
     */
    @Inject
    lateinit var network: Network

    /**
     * The first read, at setContentView in onCreate, inflates the layout; later reads from
     * listeners and the Presenter return the same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { inflateBinding() }
    private val chatViewModel: ChatViewModel by viewModels()
    /**
     * Assigned before any observer or the insets listener is registered; that order keeps those
     * callbacks from reading an uninitialised lateinit.
     */
    private lateinit var presenter: Presenter
    private val broadcastViewModel: LivestreamBroadcastViewModel by viewModels()
    /**
     * Holds the same StreamerAgora created in onCreate; the ?. calls in bindLivestreamViewState
     * and stopBroadcast do nothing while it is still null.
     */
    private var streamer: Streamer<Streamer.Options>? = null
    private val snackbars by lazy { createSnackbars() }
    /**
     * Starts enabled; bindLivestreamViewState toggles isEnabled per state. While it is disabled
     * the dispatcher falls back to the default back behaviour, which finishes the activity without
     * any dialog.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleInBackPressed()
        }
    }

    /**
     * Created in onCreate before any observer can set streamerName or open a state-driven dialog.
     */
    private lateinit var streamerDialogs: StreamerDialogs

    /**
     * Every resource lookup in this activity, including those made by Presenter through
     * binding.root.context, goes through the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContextWithInit(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window rotation animation and keep-screen-on are set before super.onCreate and
        // setContentView, so they apply from the first frame.
        setRotationAnimation()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setImmersiveMode(this, true)
        streamerDialogs = StreamerDialogs(this)
        presenter = Presenter(binding)

        // StreamerAgora gets the container view to render into; as a lifecycle observer it follows
        // the activity's start/stop/destroy events.
        val agora = StreamerAgora(this, binding.container, broadcastViewModel)
        lifecycle.addObserver(agora)
        // Each viewer-count emission replaces the title text, e.g. 12 shows "12".
        agora.viewerCount.observe(this) {
            presenter.setViewersCount(it)
        }

        // isStreaming drives the microphone toggle. Because bindControls has already attached
        // listeners, a change in checked state here also calls setMicrophoneEnabled with the same
        // value.
        agora.isStreaming.observe(this) {
            presenter.setAudioEnabled(it)
        }

        // isLive drives the camera toggle the same way, so a change reaches
        // setCameraStreamingEnabled through the controlStart listener.
        agora.isLive.observe(this) {
            presenter.setCameraEnabled(it)
        }

        bindControls(agora)
        streamer = agora as Streamer<Streamer.Options>
        // Applies the matching ConstraintSet for the starting orientation before any configuration
        // change or insets callback arrives.
        presenter.setOrientation(resources.configuration.orientation)

        broadcastViewModel.messageLiveData.observe(this, ::showStreamerMessage)
        observeStreamState(presenter)
        observeLiveStatus()
        // Chat list updates flow straight into the adapter; messages only arrive after
        // setChatBroadcastId has connected the chat.
        chatViewModel.getChatMessages().observe(this) {
            presenter.bindChatMessages(it)
        }

        // Insets arrive after the first layout pass; each delivery re-applies the constraint set
        // so updated margins take effect.
        setInsetsListener()
        // Tapping the preview acts exactly like back: the end-broadcast confirmation while the
        // callback is enabled, otherwise the activity finishes.
        binding.preview.setOnClickListener(::dispatchBackPressed)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait and landscape swap constraint sets; any other orientation value leaves the
        // current layout.
        presenter.setOrientation(newConfig.orientation)
    }

    private fun showStreamerMessage(message: String?) {
        // The view model's message, null included, is handed to StreamerDialogs as streamerName.
        streamerDialogs.streamerName = message
    }

    /**
     * Runs after Presenter.renderState for the same state and decides whether back asks for
     * confirmation. Idle and non-cloud StreamError disable the callback, so back then simply
     * finishes. BroadcastReady also pushes the new options into the streamer.
     */
    private fun bindLivestreamViewState(state: LivestreamBroadcastViewModel.State) {
        when (state) {
            is LivestreamBroadcastViewModel.State.BroadcastReady -> {
                streamer?.setOptions(state.streamerOptions)
                onBackPressedCallback.isEnabled = true
            }
            is LivestreamBroadcastViewModel.State.Idle -> {
                onBackPressedCallback.isEnabled = false
            }
            is LivestreamBroadcastViewModel.State.StandBy -> {
                onBackPressedCallback.isEnabled = true
            }
            is LivestreamBroadcastViewModel.State.StreamError -> {
                // A cloud-recording failure leaves the callback's enabled flag unchanged and
                // offers a retry dialog. Its action is the same runPendingAction that
                // startStreaming calls when the button is pressed in this state.
                if (state.isCloudRecordingFailure) {
                    streamerDialogs.cloudRecordingRetry {
                        broadcastViewModel.runPendingAction()
                    }
                } else {
                    snackbars.showError(state.throwable)
                    onBackPressedCallback.isEnabled = false
                    state.onConsumed()
                }
            }
            LivestreamBroadcastViewModel.State.Live -> {
                onBackPressedCallback.isEnabled = true
            }
            LivestreamBroadcastViewModel.State.PendingGoLive -> {
                onBackPressedCallback.isEnabled = true
            }
        }
    }

    private fun inflateBinding(): ActivityLivestreamBroadcastBinding {
        return ActivityLivestreamBroadcastBinding.inflate(layoutInflater)
    }

    private fun enterStandBy() {
        // When offline, only the lb snackbar appears and the view model's state stays unchanged;
        // standby starts only after the dialog is confirmed.
        if (network.isConnected()) {
            streamerDialogs.standBy {
                broadcastViewModel.enterStandby()
            }
        } else {
            snackbars.showWithOkAction(R.string.lb)
        }
    }

    /**
     * Back-press flow: confirm, stop, then ask about posting only if the stream had gone live;
     * otherwise close immediately.
     */
    private fun handleInBackPressed() {
        streamerDialogs.confirmEndBroadcast {
            // Read before stopBroadcast so the decision uses the state as it was before
            // endLivestream runs.
            val wasLive = broadcastViewModel.isLive
            stopBroadcast()
            if (wasLive) {
                streamerDialogs.askWhetherToPostStream { finishBroadcast(it) }
            } else {
                // Disabled before finish so another back press during finishing is not intercepted
                // and no second dialog opens.
                onBackPressedCallback.isEnabled = false
                finish()
            }
        }
    }

    private fun observeStreamState(presenter: Presenter) {
        // Every state emission is logged, rendered by Presenter and then bound to activity
        // behaviour, in that order.
        broadcastViewModel.stateLiveData.observe(this) { state ->
            handleViewState(presenter, this, state)
        }
    }

    private fun handleViewState(
        presenter: Presenter,
        activity: LivestreamBroadcastActivity,
        state: LivestreamBroadcastViewModel.State?
    ) {
        Timber.tag("Livestream")
        Timber.d(state.toString())
        // A null state, which LiveData can hold before its first value, is logged but otherwise
        // ignored.
        if (state != null) {
            presenter.renderState(state)
            activity.bindLivestreamViewState(state)
        }
    }

    private fun setInsetsListener() {
        // Listening on the decor view receives the full window's insets; returning them unconsumed
        // lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            applySystemBarInsets(view, insets)
        }
    }

    private fun applySystemBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        Timber.d("bottom: ${systemBars.bottom} right: ${systemBars.right} left: ${systemBars.left} top: ${systemBars.top}")
        // This only updates the stored ConstraintSets; the next line's setOrientation applies one
        // of them, which makes the new margins visible.
        presenter.applySystemBars(systemBars)
        presenter.setOrientation(resources.configuration.orientation)
        return insets
    }

    private fun observeLiveStatus() {
        // The chat connects only once the view model publishes a livestream id.
        broadcastViewModel.livestreamIdLiveData.observe(this, ::setChatBroadcastId)
    }

    private fun setChatBroadcastId(broadcastId: Long?) {
        // Null ids are ignored; each non-null emission calls connectToChat again with that id.
        when {
            broadcastId != null -> {
                chatViewModel.connectToChat(broadcastId)
            }
        }
    }

    private fun dispatchBackPressed(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onStopCameraButton() {
        // Unlike the back flow, stopping from the button always asks whether to post, because this
        // path is reached only from the Live button state.
        streamerDialogs.onStopCameraButton {
            Timber.tag("Livestream")
            Timber.d("ArtistBroadcast stopped broadcast by clicking stop")
            stopBroadcast()
            streamerDialogs.askWhetherToPostStream { finishBroadcast(it) }
        }
    }

    /**
     * The window's attributes are read, modified and set back; changing the LayoutParams copy
     * alone has no effect until it is reassigned to the window.
     */
    private fun setRotationAnimation() {
        val window = window
        val winParams = window.attributes
        winParams.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE
        window.attributes = winParams
    }

    /**
     * Takes a star-projected Streamer because the listeners only call option-independent methods:
     * start, setCameraStreamingEnabled and setMicrophoneEnabled.
     */
    private fun bindControls(streamer: Streamer<*>) {
        // The switch-camera toggle switches camera on any change, whatever isChecked is.
        binding.switchCameraControl.setOnCheckedChangeListener { button, isChecked ->
            switchCamera(streamer, button, isChecked)
        }
        // Checked means camera streaming is enabled; Presenter.setCameraEnabled also sets this
        // toggle from isLive.
        binding.controlStart.setOnCheckedChangeListener { button, isChecked ->
            setVideoEnabled(streamer, button, isChecked)
        }
        // Checked means the microphone is enabled.
        binding.controlStop.setOnCheckedChangeListener { button, isChecked ->
            setAudioEnabled(streamer, button, isChecked)
        }
        // Every press goes through handleLivestreamButtonClick, which branches on the button's
        // current displayed state.
        binding.startLivestream.setOnClickListener(this::handleLivestreamButtonClick)
    }

    private fun setVideoEnabled(
        streamer: Streamer<*>,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        streamer.setCameraStreamingEnabled(isChecked)
    }

    private fun setAudioEnabled(
        streamer: Streamer<*>,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        streamer.setMicrophoneEnabled(isChecked)
    }

    private fun handleLivestreamButtonClick(view: View) {
        // The button's state is set only by Presenter, so the click meaning follows the last
        // rendered view-model state. Idle enters standby, Standby starts streaming, Live stops,
        // and PendingLive ignores clicks.
        when (binding.startLivestream.state) {
            is LivestreamButton.State.Idle -> {
                enterStandBy()
            }
            is LivestreamButton.State.Live -> {
                onStopCameraButton()
            }
            is LivestreamButton.State.PendingLive -> Unit
            is LivestreamButton.State.Standby -> {
                startStreaming()
            }
        }
    }

    private fun switchCamera(streamer: Streamer<*>, button: CompoundButton, isChecked: Boolean) {
        // Only start() is called, whatever the checked value is.
        streamer.start()
    }

    /**
     * Clears the back callback first, so nothing intercepts the finish that follows.
     */
    private fun finishBroadcast(goToDetails: Boolean) {
        onBackPressedCallback.isEnabled = false
        if (goToDetails) {
            // With no current livestream id the result is RESULT_CANCELED; otherwise RESULT_OK
            // carries the id as a string, e.g. 42L becomes "42".
            val broadcastId = broadcastViewModel.currentLivestreamId
            if (broadcastId == null) {
                setResult(RESULT_CANCELED, intent)
            } else {
                // The launching intent itself is reused as the result, so its original extras
                // travel back alongside the new ones.
                val resultIntent = intent.apply {
                    putExtra("livestream_id", broadcastId.toString())
                    putExtra("group_key_param", broadcastViewModel.getGroupKey())
                }
                setResult(RESULT_OK, resultIntent)
            }
            finish()
        }
    }

    private fun createSnackbars(): Snackbars {
        return Snackbars(this)
    }

    private fun startStreaming() {
        val state = broadcastViewModel.stateLiveData.value
        // A pending cloud-recording retry takes priority and skips both the network check and the
        // go-live confirmation.
        if ((state as? LivestreamBroadcastViewModel.State.StreamError)?.isCloudRecordingFailure == true) {
            broadcastViewModel.runPendingAction()
        } else if (network.isConnected()) {
            streamerDialogs.confirmGoLive {
                broadcastViewModel.prepareBroadcast()
            }
        } else {
            // When offline, only the M3 snackbar is shown and the state stays as it is.
            snackbars.showWithOkAction(R.string.M3)
        }
    }

    private fun stopBroadcast() {
        // The local streamer stops before the view model ends the livestream.
        streamer?.stop()
        broadcastViewModel.endLivestream()
    }

    /**
     * Holds no activity reference; everything it changes is reached through the binding, and all
     * of it is driven by calls from the activity.
     */
    public class Presenter(private val binding: ActivityLivestreamBroadcastBinding) {

        private val chatAdapter = ChatAdapter(true)

        /**
         * defaultConstraints keeps the layout as inflated, used for portrait; liveConstraints is a
         * modified copy used for landscape. showTopCameraIcon and showBottomCameraIcon apply them.
         */
        private val defaultConstraints = ConstraintSet()
        private val liveConstraints = ConstraintSet()

        /**
         * A null drawable is accepted by setCompoundDrawablesWithIntrinsicBounds and simply leaves
         * that side empty.
         */
        private val cameraIcon: Drawable? =
            ContextCompat.getDrawable(binding.root.context, R.drawable.g2)

        init {
            // Cloned in init, right after inflation, so the default set captures the layout before
            // any state rendering has run.
            bindConstraints()
            binding.recyclerView.adapter = chatAdapter
        }

        // Builds the landscape layout: chat on the left, controls stacked beside the button on the right.
        private fun bindConstraints() {
            val binding = binding
            defaultConstraints.clone(binding.root)
            val constraintLayout = binding.root
            liveConstraints.clone(constraintLayout)

            val chatId = binding.recyclerView.id
            liveConstraints.connect(
                chatId,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            liveConstraints.connect(
                chatId,
                ConstraintSet.END,
                binding.startLivestream.id,
                ConstraintSet.START
            )
            liveConstraints.connect(
                chatId,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            liveConstraints.connect(
                chatId,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            // Both biases at 0 pin the chat to the top-start of the area left of the button; the
            // 9:16 ratio sets its shape within that area.
            liveConstraints.getConstraint(chatId).layout.apply {
                horizontalBias = 0f
                verticalBias = 0f
                dimensionRatio = "9:16"
            }

            val buttonId = binding.startLivestream.id
            liveConstraints.connect(
                buttonId,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            liveConstraints.connect(
                buttonId,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            liveConstraints.connect(
                buttonId,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            liveConstraints.connect(
                buttonId,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            // A horizontal bias of 1 pushes the button to the end edge; 0.5 centres it vertically.
            liveConstraints.getConstraint(buttonId).layout.apply {
                horizontalBias = 1f
                verticalBias = 0.5f
            }

            // switchCameraControl, controlStop and controlStart form a vertical chain from the
            // button's bottom down to the parent's bottom. Each control is horizontally centred on
            // the button.
            liveConstraints.connect(
                binding.switchCameraControl.id,
                ConstraintSet.BOTTOM,
                binding.controlStop.id,
                ConstraintSet.TOP
            )
            liveConstraints.connect(
                binding.switchCameraControl.id,
                ConstraintSet.END,
                binding.startLivestream.id,
                ConstraintSet.END
            )
            liveConstraints.connect(
                binding.switchCameraControl.id,
                ConstraintSet.START,
                binding.startLivestream.id,
                ConstraintSet.START
            )
            liveConstraints.connect(
                binding.switchCameraControl.id,
                ConstraintSet.TOP,
                binding.startLivestream.id,
                ConstraintSet.BOTTOM
            )

            liveConstraints.connect(
                binding.controlStop.id,
                ConstraintSet.BOTTOM,
                binding.controlStart.id,
                ConstraintSet.TOP
            )
            liveConstraints.connect(
                binding.controlStop.id,
                ConstraintSet.END,
                binding.startLivestream.id,
                ConstraintSet.END
            )
            liveConstraints.connect(
                binding.controlStop.id,
                ConstraintSet.START,
                binding.startLivestream.id,
                ConstraintSet.START
            )
            liveConstraints.connect(
                binding.controlStop.id,
                ConstraintSet.TOP,
                binding.switchCameraControl.id,
                ConstraintSet.BOTTOM
            )

            liveConstraints.connect(
                binding.controlStart.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            liveConstraints.connect(
                binding.controlStart.id,
                ConstraintSet.END,
                binding.startLivestream.id,
                ConstraintSet.END
            )
            liveConstraints.connect(
                binding.controlStart.id,
                ConstraintSet.START,
                binding.startLivestream.id,
                ConstraintSet.START
            )
            liveConstraints.connect(
                binding.controlStart.id,
                ConstraintSet.TOP,
                binding.controlStop.id,
                ConstraintSet.BOTTOM
            )

            // The title is centred on the button horizontally and, with vertical bias 0 below,
            // sits at the top of the space above the button's bottom.
            liveConstraints.connect(
                binding.uiTitle.id,
                ConstraintSet.BOTTOM,
                binding.startLivestream.id,
                ConstraintSet.BOTTOM
            )
            liveConstraints.connect(
                binding.uiTitle.id,
                ConstraintSet.END,
                binding.startLivestream.id,
                ConstraintSet.END
            )
            liveConstraints.connect(
                binding.uiTitle.id,
                ConstraintSet.START,
                binding.startLivestream.id,
                ConstraintSet.START
            )
            liveConstraints.connect(
                binding.uiTitle.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            liveConstraints.getConstraint(binding.uiTitle.id).layout.apply {
                horizontalBias = 0.5f
                verticalBias = 0f
            }
            // In landscape the preview is pinned to the top-start corner of its constraints.
            liveConstraints.getConstraint(binding.preview.id).layout.apply {
                horizontalBias = 0f
                verticalBias = 0f
            }
        }

        /**
         * The count is used both to pick the plural form and as its format argument. Two
         * uppercased headline lines are always produced, separated by a blank line. A smaller
         * block follows only when the count is above 0; showStandby(0) from a cloud failure leaves
         * just the two headlines.
         */
        private fun buildStandbyText(remainingSeconds: Int): CharSequence {
            val context = binding.root.context
            val remainingBroadcasts =
                context.resources.getQuantityString(
                    R.plurals.f,
                    remainingSeconds,
                    remainingSeconds
                )

            // Compose Density converts sp using the context's display density and font scale; at
            // density 2 and font scale 1, 56.sp becomes 112px.
            val density: Density = Density(context)
            return SpannableStringBuilder().apply {
                val spans = listOf(
                    AbsoluteSizeSpan(with(density) { 56.sp.toPx() }.roundToInt()) to R.string.mb,
                    AbsoluteSizeSpan(with(density) { 20.sp.toPx() }.roundToInt()) to R.string.y9,
                )

                // A blank line precedes every entry except the first, so two entries yield
                // "A\n\nB".
                spans.forEachIndexed { index, it ->
                    if (index > 0) {
                        append("\n")
                        append("\n")
                    }
                    // Taking start before appending makes the span cover just this entry's text,
                    // not the newlines before it.
                    val start = length
                    append(context.getString(it.second).uppercase(Locale.getDefault()))

                    setSpan(it.first, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                if (remainingSeconds > 0) {
                    append("\n")
                    append("\n")
                    // start is taken after the two separating newlines, so the 12sp span covers
                    // only the appended block, including its own inner blank line.
                    val start = length
                    val rem = SpannableStringBuilder().apply {
                        append(context.getString(R.string.tb).uppercase(Locale.getDefault()))
                        append("\n")
                        append("\n")
                        append("${context.getString(R.string.ub)} $remainingBroadcasts")
                    }
                    val span = AbsoluteSizeSpan(with(density) { 12.sp.toPx() }.roundToInt())
                    append(rem)

                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

            }
        }

        /**
         * Returns every overlay to hidden, resets the button to Idle and sets the title text to
         * "0".
         */
        private fun resetToIdle() {
            binding.uiLoaderProgress.isVisible = false
            binding.recyclerView.isVisible = false
            binding.uiLoaderText.isVisible = false
            binding.startLivestream.state = LivestreamButton.State.Idle
            setViewersCount(0)
        }

        private fun showTopCameraIcon() {
            binding.uiTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                cameraIcon,
                null,
                null
            )
            // Called for landscape; applies the live set with whatever margins applySystemBars has
            // last written into it.
            liveConstraints.applyTo(binding.uiLoaderWrapper)
        }

        private fun showBottomCameraIcon() {
            binding.uiTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                cameraIcon
            )
            // Called for portrait; applies the default set, whose button bottom margin may have
            // been raised by applySystemBars.
            defaultConstraints.applyTo(binding.uiLoaderWrapper)
        }

        private fun showStandby(remainingSeconds: Int) {
            binding.uiLoaderProgress.isVisible = false
            binding.recyclerView.isVisible = false
            binding.uiLoaderText.isVisible = true
            binding.uiLoaderText.text = buildStandbyText(remainingSeconds)
            // The button state carries the same count, so both the overlay text and the button
            // reflect it.
            binding.startLivestream.state = LivestreamButton.State.Standby(remainingSeconds)
        }

        public fun applySystemBars(systemBars: Insets) {
            liveConstraints.getConstraint(binding.startLivestream.id).layout.apply {
                // Takes the larger of the stored margin and the bottom inset, so repeated
                // callbacks can only raise the margin. For example, margin 16 and inset 48 give
                // 48, and a later inset of 0 leaves 48.
                endMargin = max(endMargin, systemBars.bottom)
            }

            defaultConstraints.getConstraint(binding.startLivestream.id).layout.apply {
                bottomMargin = max(this.bottomMargin, systemBars.bottom)
            }
        }

        public fun bindChatMessages(chatMessages: EndlessList<ChatMessage>) {
            chatAdapter.setList(chatMessages)
        }

        public fun renderState(state: LivestreamBroadcastViewModel.State) {
            // Only visibility and button state are set here; back-press and dialog behaviour for
            // the same state is handled in bindLivestreamViewState.
            when (state) {
                is LivestreamBroadcastViewModel.State.BroadcastReady -> {
                    binding.uiLoaderProgress.isVisible = false
                    binding.recyclerView.isVisible = true
                    binding.uiLoaderText.isVisible = false
                    binding.startLivestream.state = LivestreamButton.State.PendingLive
                }
                is LivestreamBroadcastViewModel.State.Idle -> {
                    resetToIdle()
                }
                is LivestreamBroadcastViewModel.State.StandBy -> {
                    showStandby(state.seconds)
                }
                is LivestreamBroadcastViewModel.State.StreamError -> {
                    if (state.isCloudRecordingFailure) {
                        // Showing standby with 0 returns the button to Standby, so the next press
                        // reaches startStreaming's retry branch.
                        showStandby(0)
                    } else {
                        resetToIdle()
                    }
                }
                LivestreamBroadcastViewModel.State.Live -> {
                    binding.uiLoaderProgress.isVisible = false
                    binding.recyclerView.isVisible = true
                    binding.uiLoaderText.isVisible = false
                    binding.startLivestream.state = LivestreamButton.State.Live
                }
                LivestreamBroadcastViewModel.State.PendingGoLive -> {
                    // PendingGoLive is the only state that shows the progress loader, and it keeps
                    // the chat visible while waiting.
                    binding.uiLoaderProgress.isVisible = true
                    binding.recyclerView.isVisible = true
                    binding.uiLoaderText.isVisible = false
                    binding.startLivestream.state = LivestreamButton.State.PendingLive
                }
            }
        }

        public fun setOrientation(orientation: Int) {
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    showBottomCameraIcon()
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    showTopCameraIcon()
                }
                else -> Unit
            }
        }

        public fun setAudioEnabled(isEnabled: Boolean) {
            // controlStop's checked state is the microphone flag; setting it also triggers its
            // listener in the activity.
            binding.controlStop.isChecked = isEnabled
        }

        public fun setCameraEnabled(isEnabled: Boolean) {
            binding.controlStart.isChecked = isEnabled
        }

        public fun setViewersCount(viewersCount: Int) {
            // The title shows the raw count, with the camera icon placed by the current
            // orientation.
            binding.uiTitle.text = viewersCount.toString()
        }
    }

    /**
     * Hilt-generated base class; createIntent targets this class.
     */
    @AndroidEntryPoint
    public class StreamerEntryPoint : Hilt_LivestreamBroadcastActivity_StreamerEntryPoint()
}
