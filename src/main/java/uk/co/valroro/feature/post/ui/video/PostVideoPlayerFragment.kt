/*
 * Plays a post's video full screen with an ExoPlayer and lays like, comment and share controls
 * over it. onViewCreated wires the buttons and then observes the view model: each successful
 * playback state rebuilds the player, and each post state sets which controls are allowed. Player
 * state changes from the player view flow through one shared Rx stream that drives the overlay and
 * fires one-shot start, end and error handlers. All of those subscriptions live in a
 * CompositeDisposable that is cleared whenever the player is replaced or the view is destroyed.
 * Lifecycle callbacks pause, resume, save the position and release the player, and the screen may
 * rotate only while the view exists.
 */
package uk.co.valroro.feature.post.ui.video

import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.post.CommentType
import uk.co.valroro.domain.post.CommentsFragmentV2
import uk.co.valroro.feature.account.ui.showDialogIfUnconfirmed
import uk.co.valroro.feature.post.databinding.FragmentPostVideoPlayerBinding
import uk.co.valroro.helpers.ShareHelper
import uk.co.valroro.kernel.ext.keepScreenOn
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.lib.view.enableImmersiveMode
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.lib.legacy.theme.R as ThemeR
import uk.co.valroro.lib.resources.R as ResourcesR

/**
 * Abstract; EntryPoint at the bottom is the concrete, Hilt-annotated subclass.
 */
@OptIn(UnstableApi::class)
abstract class PostVideoPlayerFragment : Fragment(R.layout.fragment_post_video_player) {

    /**
     * Null until the first successful playback state and again after onDestroyView, so every use
     * goes through a safe call.
     */
    private var player: ExoPlayer? = null
    private val viewModel: PostVideoPlayerViewModel by viewModels()
    private val binding by viewBinding(FragmentPostVideoPlayerBinding::bind)
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Built in onViewCreated and used only by updatePageState, for the ended state with the
     * controller hidden.
     */
    private lateinit var videoControlsOverlayBg: Drawable

    /**
     * Set in onViewCreated; the error paths rely on it being initialised before any observer
     * fires.
     */
    private lateinit var snackbars: Snackbars

    @Inject
    lateinit var exoPlayerFactory: PostExoPlayerFactory

    @Inject
    lateinit var shareFacebook: ShareFacebook

    @Inject
    lateinit var shareHelper: ShareHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allowSensorLandscape()

        enableImmersiveMode()

        snackbars = Snackbars(view)

        videoControlsOverlayBg =
                ColorDrawable(ContextCompat.getColor(view.context, ThemeR.color.video_controls_overlay_bg))

        setupLikeControls()

        setupShareControls()

        setupCommentButton()

        setupBackButton()

        observeViewModel()
    }

    private fun setupShareControls() {
        // One slot shared by all three share buttons and the failure handler below. It holds the
        // last requested share type so that a failed share can be retried with the same type. If a
        // failure arrives before any button has set it, the element is null and no dialog is
        // shown.
        val beforeShareType = Ref.ObjectRef<ShareType?>()

        binding.videoShareFacebook.setOnClickListener(FragmentClickListener(beforeShareType, this, 0))
        binding.videoShareTwitter.setOnClickListener(FragmentClickListener(beforeShareType, this, 1))
        binding.videoShareAll.setOnClickListener(FragmentClickListener(beforeShareType, this, 2))
        // Success routes the result to handleShare; failure offers a retry dialog whose action
        // repeats the share.
        viewModel.shareEvent
                .observeEvents(viewLifecycleOwner) { result ->
                    result.fold(
                            onSuccess = { handleShare(it) },
                            onFailure = {
                                beforeShareType.element?.let { type ->
                                    showRetryDialog { viewModel.share(type) }.show()
                                }
                            }
                    )
                }
    }

    // Stores the requested type in ref before sharing, so a failure can retry the same one.
    private fun share(ref: Ref.ObjectRef<*>, shareType: ShareType) {
        // The ref arrives as a star-projected ObjectRef from the companion handlers, so it is cast
        // back before writing.
        @Suppress("UNCHECKED_CAST")
        (ref as Ref.ObjectRef<ShareType?>).element = shareType
        viewModel.share(shareType)
    }

    /**
     * Dispatches on the view model's share result. Facebook and Twitter get only the URL, while
     * the generic share also passes the author and content to ShareHelper, with the activity as
     * context.
     */
    private fun handleShare(share: PostVideoPlayerViewModel.OnShare) {
        when (share) {
            is PostVideoPlayerViewModel.OnShare.Facebook -> {
                shareFacebook.share(share.url)
            }
            is PostVideoPlayerViewModel.OnShare.Post -> {
                shareHelper.shareLink(share.url, share.author, requireActivity(), share.content)
            }
            is PostVideoPlayerViewModel.OnShare.Twitter -> {
                // Opens the tweet composer with the post URL prefilled as the text.
                TweetComposer.Builder(requireActivity())
                        .text(share.url)
                        .show()
            }
        }
    }

    private fun setupLikeControls() {
        binding.overlayLikeButton.setOnClickListener {
            onLike()
        }
        // The liked state from the view model is the only thing that sets the button's selected
        // look; a click does not toggle it locally.
        viewModel.observeLiked().observe(viewLifecycleOwner) {
            binding.overlayLikeButton.isSelected = it!!
        }
    }

    private fun onLike() {
        // Loading stays on until updatePostState runs on the next successful post state.
        binding.overlayLikeButton.setLoading(true)
        viewModel.like()
    }

    private fun setupCommentButton() {
        binding.videoCommentButton.setOnClickListener {
            // Navigation happens only when showDialogIfUnconfirmed() returns true.
            if (showDialogIfUnconfirmed()) {
                // postId must be non-null and parse as a Long here, or the click throws.
                val args = CommentsFragmentV2.createArguments(
                    postId = viewModel.postId!!.toLong(),
                    commentType = CommentType.POST
                )
                with(NavigationExt) { findNavController().navigate(R.id.commentsFragment, args) }
            }
        }
    }

    private fun setupBackButton() {
        binding.closeButton.setOnClickListener {
            // Goes through the dispatcher so that any registered back callbacks run, the same as
            // on a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The playback progress bar and its state info always show and hide together.
     */
    private fun setProgressVisible(isVisible: Boolean) {
        binding.playbackProgressBar.isVisible = isVisible
        binding.playbackStateInfo.isVisible = isVisible
    }

    private fun observeViewModel() {

        // display video progressbar before we have results from `viewmodel`
        binding.progressBar.visibility = View.VISIBLE

        // Every successful playback state rebuilds the player from scratch in preparePlayer; a
        // failure only shows a snackbar and keeps any current player.
        viewModel.playbackState.observe(viewLifecycleOwner) { result ->
            result.fold(
                    onSuccess = {
                        preparePlayer(it)
                    },
                    onFailure = { snackbars.showError(it) }
            )
        }

        // Post state sets the permission-driven controls; the overlay and postVideoOptions are set
        // separately by updatePageState from the player state.
        viewModel.postState.observe(viewLifecycleOwner) { result ->
            result.fold(
                    onSuccess = {
                        updatePostState(it)
                    },
                    onFailure = { snackbars.showError(it) }
            )
        }
    }

    private fun updatePostState(state: PostVideoPlayerViewModel.PostState) {
        // Any successful post state ends the loading spinner that onLike started.
        binding.overlayLikeButton.setLoading(false)
        binding.overlayLikeButton.isVisible = state.allowLiking
        binding.videoCommentButton.isVisible = state.allowCommenting
        // The divider, label and bottom options row all follow allowSharing together.
        binding.postVideoDivider.isVisible = state.allowSharing
        binding.shareLabel.isVisible = state.allowSharing
        binding.postVideoOptionsBottom.isVisible = state.allowSharing
    }

    private fun preparePlayer(playbackState: PostVideoPlayerViewModel.PlaybackState) {

        // Hides the loading indicator that observeViewModel showed.
        binding.progressBar.visibility = View.GONE

        binding.playerView.resizeMode = 0
        binding.playerView.useController = true
        // The controller is enabled but starts hidden, so the first frame shows no controls.
        binding.playerView.hideController()

        // Setup player
        disposables.clear()
        // The old player's subscriptions are cleared and the old player is released before a new
        // one is created. This keeps only one player and one set of listeners at a time.
        player?.release()
        // The factory takes two blocks. The first runs with the new player as receiver: it
        // configures the player, attaches it to the view, subscribes the listeners and loads the
        // media. The second calls prepare().
        val exo = exoPlayerFactory.create(
            requireActivity(),
            {
                playWhenReady = true
                binding.playerView.player = this
                // Clears again right before subscribing, so the listeners set up next are the only
                // ones in the container.
                disposables.clear()
                setupPlayerListeners()

                val mediaItem = MediaItem.fromUri(playbackState.uri)
                // The true argument resets the position, so the optional seek below decides where
                // playback starts.
                setMediaItems(listOf(mediaItem), true)

                // A saved position, when present, resumes playback there; with none, the video
                // starts from the beginning.
                playbackState.positionMs?.let { seekPos ->
                    seekTo(seekPos)
                }
            },
            {
                prepare()
            }
        )

        player = exo
    }

    private fun showRetryDialog(onRetry: () -> Unit): ThemedDialog {
        // The action button runs the given retry; the caller must show the returned dialog.
        return createMessageDialogForFragment {
            it.title = getString(ResourcesR.string.retry_dialog_title)
            it.message = getString(ResourcesR.string.retry_dialog_message)
            it.onActionClick = {
                onRetry()
            }
        }
    }

    private fun setupPlayerListeners() {

        // share() lets the four subscriptions below use one upstream subscription to the player
        // view. Each subscriber's distinctUntilChanged then drops repeated identical states, so
        // the overlay updates only on a change.
        val events = binding.playerView.onCombinedStateChanged()
                .share()
                .distinctUntilChanged()
                .doOnNext {
                    Timber.d(it.toString())
                }

        // Each one-shot stream takes the first matching state. firstOrError turns a completion
        // without a match into an error, which lands in showError.
        val videoEndObservable = events
                .filter { it.state == Player.STATE_ENDED }
                .take(1)
                .firstOrError()
                .doOnSuccess {
                    Timber.d("Consumed first instance of STATE_ENDED")
                }

        val videoStartedObservable = events
                .filter { it.state == Player.STATE_READY }
                .take(1)
                .firstOrError()
                .doOnSuccess {
                    Timber.d("Consumed first instance of STATE_READY")
                }

        val playbackExceptionObservable = events
                .filter { it.playbackException != null }
                .take(1)
                .firstOrError()
                .doOnSuccess {
                    Timber.d("Consumed first instance of playbackException")
                }

        // On the first playback error the controls are hidden, the overlay is updated for that
        // state, and a retry dialog asks the view model to load the video URL again. No further
        // retry dialogs appear for the same player, because this stream has completed.
        playbackExceptionObservable
                .subscribeBy(
                        onError = {
                            showError("Failed to consume first instance of STATE_ENDED", it)
                        },
                        onSuccess = {
                            val error = it.playbackException
                            if (error != null) {
                                Timber.e(error, "Player encountered error")
                            }
                            binding.playerView.hideController()
                            updatePageState(it)
                            showRetryDialog { viewModel.loadVideoUrl() }.show()
                        }
                ).addTo(disposables)

        // Start tracking fires once per player, on the first STATE_READY, so a pause followed by a
        // resume does not count again.
        videoStartedObservable
                .subscribeBy(
                        onError = {
                            showError("Failed to consume first instance of STATE_READY", it)
                        },
                        onSuccess = {
                            viewModel.trackStart()
                        }
                ).addTo(disposables)

        // Finish tracking fires once per player, on the first STATE_ENDED.
        videoEndObservable
                .subscribeBy(
                        onError = {
                            showError("Failed to consume first instance of STATE_ENDED", it)
                        },
                        onSuccess = {
                            viewModel.trackFinish()
                            binding.playerView.hideController()
                            updatePageState(it)
                        }
                ).addTo(disposables)

        // Every distinct state, including those handled above, drives the overlays.
        events
                .subscribeBy(
                        onError = {
                            showError("Failed to update overlays", it)
                        },
                        onNext = {
                            updatePageState(it)
                        }
                )
                .addTo(disposables)
    }

    /**
     * Maps the player state to the overlay. The ended state with the controller hidden is the only
     * case that shows postVideoOptions and the tinted background. Example: the video ends while
     * the controls are hidden, so the overlay is tinted and the options are shown. A tap that
     * reveals the controller then yields a new state with isControllerFullyVisible true, which
     * clears the background and hides the options.
     */
    private fun updatePageState(state: PlayerCombinedState) {
        when (state.state) {
            Player.STATE_IDLE -> {
                setProgressVisible(isVisible = false)
                binding.videoControlsOverlay.background = null
                // In the idle and ready states, the overlay appears only alongside a fully shown
                // controller.
                binding.videoControlsOverlay.isVisible = state.isControllerFullyVisible
                binding.postVideoOptions.isVisible = false
            }
            Player.STATE_BUFFERING -> {
                // Buffering shows the progress info and the overlay but leaves the overlay
                // background as it was.
                setProgressVisible(isVisible = true)
                binding.videoControlsOverlay.isVisible = true
                binding.postVideoOptions.isVisible = false
            }
            Player.STATE_READY -> {
                binding.videoControlsOverlay.background = null
                binding.videoControlsOverlay.isVisible = state.isControllerFullyVisible
                if (state.isPlaying) {
                    setProgressVisible(isVisible = false)
                    binding.postVideoOptions.isVisible = false
                } else {
                    setProgressVisible(isVisible = false)
                    binding.postVideoOptions.isVisible = false
                }
            }
            Player.STATE_ENDED -> {
                setProgressVisible(isVisible = false)
                if (state.isControllerFullyVisible) {
                    binding.videoControlsOverlay.background = null
                    binding.videoControlsOverlay.isVisible = true
                    binding.postVideoOptions.isVisible = false
                } else {
                    binding.videoControlsOverlay.background = videoControlsOverlayBg
                    binding.videoControlsOverlay.isVisible = true
                    binding.postVideoOptions.isVisible = true
                }
            }
        }
    }

    /**
     * Logs with the given message; the snackbar shows only the throwable.
     */
    private fun showError(msg: String, e: Throwable) {
        Timber.e(e, msg)
        snackbars.showError(e)
    }

    override fun onDestroyView() {
        // Order matters. Subscriptions are cleared first, so no player events reach the overlay
        // code during teardown. The position is read before the player is released and set to
        // null, because with no player it would be reported as 0.
        lockPortrait()
        disposables.clear()
        saveWatchPosition()
        player?.release()
        player = null
        super.onDestroyView()
    }

    private fun saveWatchPosition() {
        // Truncates to whole seconds, so 12,750 ms becomes 12. With no player, 0 is reported.
        val seconds = player?.let {
            TimeUnit.MILLISECONDS.toSeconds(it.currentPosition)
        } ?: 0L
        viewModel.trackAbort(seconds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepScreenOn()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets the view model store the current playback position before the state is saved.
        player?.let { viewModel.savePlaybackPosition(it) }
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        player?.let {
            // Resumes playback on return to the foreground; this is the counterpart of the pause
            // in onPause.
            if (!it.isPlaying) {
                it.play()
            }
        }
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    private fun allowSensorLandscape() {
        activity?.run {
            // SENSOR allows rotation to landscape while this view exists; lockPortrait undoes it
            // in onDestroyView.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    private fun lockPortrait() {
        activity?.run {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    companion object {
        // The share buttons' click handlers, called by FragmentClickListener.
        @JvmStatic
        fun onFacebookShare(ref: Ref.ObjectRef<*>, fragment: PostVideoPlayerFragment, view: View) =
                fragment.share(ref, ShareType.FACEBOOK)

        @JvmStatic
        fun onTwitterShare(ref: Ref.ObjectRef<*>, fragment: PostVideoPlayerFragment, view: View) =
                fragment.share(ref, ShareType.TWITTER)

        @JvmStatic
        fun onAllShare(ref: Ref.ObjectRef<*>, fragment: PostVideoPlayerFragment, view: View) =
                fragment.share(ref, ShareType.ALL)

        /**
         * Builds the argument bundle under the keys videoId, postId and liked, with both ids
         * passed as strings.
         */
        fun newArguments(videoId: String, postId: String, liked: Boolean): Bundle {
            return bundleOf(
                    "videoId" to videoId,
                    "postId" to postId,
                    "liked" to liked
            )
        }
    }

    /**
     * Concrete, Hilt-annotated subclass; the enclosing fragment is abstract, so this is the type
     * to create.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_PostVideoPlayerFragment_EntryPoint()
}
