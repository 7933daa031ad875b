package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.OptIn
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.BitmapLoader
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.common.util.concurrent.ListenableFuture
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import timber.log.Timber
import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.addActionListener
import uk.co.valroro.image.addReadyListener
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R as LibResources

/**
 * Presenter for the music player controls of a screen.
 *
 * Handles:
 *  1. Rendering the play status (loading/playing/error) of the track from [PlayerViewState].
 *  2. Rendering the static details of the track (title, album, album image).
 *  3. Passing user actions as [Event]s to [eventListener].
 *
 * To use this class, attach it to your screen as follows: `MusicPlayerPresenter.attach(view)`.
 * The attached view must have a [LifecycleOwner] in its view tree.
 *
 * To inject custom [BitmapLoader] (for example, in tests), call [MusicPlayerPresenter] directly.
 *
 * @property rootView view holding the player controls. Must remain valid until [Lifecycle.Event.ON_DESTROY].
 * @property bitmapLoader injected for testability
 */
@OptIn(UnstableApi::class)
class MusicPlayerPresenter @VisibleForTesting constructor(
    private val rootView: View,
    private val bitmapLoader: BitmapLoader,
) : LifecycleEventObserver {

    private val albumImageView = rootView.findViewById<ImageView>(R.id.album_image)
    private val playPauseButton = rootView.findViewById<ImageView>(R.id.play_pause_button)
    private val trackProgressBar = rootView.findViewById<ProgressBar>(R.id.track_progress)
    private val skipNextButton = rootView.findViewById<ImageView>(R.id.skip_next_button)
    private val skipPreviousButton = rootView.findViewById<ImageView>(R.id.skip_previous_button)
    private val rewindButton = rootView.findViewById<ImageView>(R.id.rewind_button)
    private val fastForwardButton = rootView.findViewById<ImageView>(R.id.fast_forward_button)
    private val shuffleButton = rootView.findViewById<ImageView>(R.id.shuffle_button)
    private val repeatButton = rootView.findViewById<ImageView>(R.id.repeat_button)
    private val positionText = rootView.findViewById<TextView>(R.id.position)
    private val durationText = rootView.findViewById<TextView>(R.id.duration)
    private val timeBar = rootView.findViewById<DefaultTimeBar>(R.id.time_bar)
    private val infoButton = rootView.findViewById<View>(R.id.info_button)
    private val titleText = rootView.findViewById<TextView>(R.id.track_title)
    private val artistText = rootView.findViewById<TextView>(R.id.track_artist)
    private val albumImageLoader = rootView.findViewById<ProgressBar>(R.id.album_image_loader)

    /**
     * Assigned only on ON_CREATE; loading artwork or reaching ON_DESTROY before that throws
     * IllegalStateException from the notNull delegate.
     */
    private var glide: RequestManager by Delegates.notNull()
    /**
     * formatTime reuses this builder and formatter on every call, so all formatting must stay on
     * the main thread.
     */
    private val timeStringBuilder = StringBuilder()
    private val timeFormatter = Formatter(timeStringBuilder, Locale.getDefault())

    /**
     * Last state given to render; handlePlayPauseClick uses it to choose Play or Pause, so before
     * the first render a click follows the default state.
     */
    private var playerState = PlayerViewState()
    var eventListener: ((Event) -> Unit)? = null

    private var defaultArtwork: Drawable? = null
    private var shuffleOnIcon: Drawable? = null
    private var shuffleOffIcon: Drawable? = null
    private var repeatOffIcon: Drawable? = null
    private var repeatAllIcon: Drawable? = null
    private var repeatOneIcon: Drawable? = null

    /** Future of the most recently requested embedded artwork; older futures are ignored. */
    private var artworkFuture: ListenableFuture<Bitmap>? = null

    /**
     * One instance, so ON_DESTROY removes the same listener that configureTimeBar added.
     */
    private val scrubListener = ScrubListener()

    /** Preferred delay between position updates of [timeBar]. */
    val preferredUpdateDelay: Long
        get() = timeBar.preferredUpdateDelay

    /**
     * Read from the theme on every access; drawables tinted in loadDrawables keep the colour they
     * had at ON_CREATE.
     */
    private val primaryColor: Int
        get() = ThemeColor.WALL_TEXT.colorInt(rootView.context)

    private val disabledColor: Int
        get() = withAlpha(primaryColor, 0.6f)

    /**
     * The first matching state set wins: enabled maps to primaryColor, and the negated attribute
     * (state absent) maps to disabledColor.
     */
    private val iconColors: ColorStateList
        get() = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
            intArrayOf(primaryColor, disabledColor)
        )

    /**
     * Dispatches every new [playerViewState] to proper handler.
     */
    fun render(playerViewState: PlayerViewState) {
        // Stored before branching so clicks see the newest state, even while loading or in error.
        playerState = playerViewState

        when {
            // An error takes precedence over playbackState; without one, STATE_IDLE shows the
            // loading spinner and every other state shows the controls.
            playerViewState.playerError == null -> when (playerViewState.playbackState) {
                Player.STATE_IDLE -> showLoadingState()
                else -> updateControls(playerViewState)
            }
            else -> showErrorState(playerViewState)
        }
    }

    /**
     * Displays the artwork, title and album of the track.
     */
    fun bindMetadata(mediaMetadata: MediaMetadata) {
        loadArtwork(mediaMetadata)
        bindTrackText(mediaMetadata)
    }

    /**
     * On create, initialises the controls, the [timeBar] and the loading state.
     * On destroy, releases the [timeBar] listener and the album image request.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Glide is set first because artwork loading and clearing in ON_DESTROY rely on it.
            glide = Glide.with(rootView.context)

            // Icons must exist before any render, otherwise updateControls sets null shuffle and
            // repeat images.
            loadDrawables()
            showLoadingState()
            bindClickListeners()
            // Runs after bindClickListeners; buttons stay disabled until a render enables them
            // from the state.
            showSkipControls()
            configureTimeBar()
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // Removing the scrub listener and clearing the Glide target stops callbacks from
            // touching views after destroy.
            timeBar.removeListener(scrubListener)
            glide.clear(albumImageView)
        }
    }

    /**
     * Displays play/pause button to the user. Enables actions according to the [state]
     * such as moving to the next/previous song, shuffle/repeat modes, etc. Displays
     * the proper progress of the song along with its position and duration.
     *
     * @param state the state of the player.
     */
    private fun updateControls(state: PlayerViewState): Unit = with(state) {
        // Undoes showLoadingState: the play/pause button replaces the spinner.
        playPauseButton.visibility = VISIBLE
        trackProgressBar.visibility = GONE

        playPauseButton.setImageResource(when {
            state.isPlaying -> LibResources.drawable.ic_kgp_pause_24dp
            else -> LibResources.drawable.ic_kgp_play_24dp
        })

        playPauseButton.isEnabled = true
        durationText.text = formatTime(state.durationMs)

        // While the user drags, the text shows the scrub position, so player updates must not
        // overwrite it.
        if (!scrubListener.isScrubbing)
            positionText.text = formatTime(state.positionMs)

        timeBar.setDuration(state.durationMs)
        timeBar.setPosition(state.positionMs)
        timeBar.setBufferedPosition(state.bufferedPositionMs)

        rewindButton.isEnabled = state.enableRewind
        fastForwardButton.isEnabled = state.enableFastForward
        shuffleButton.isEnabled = true
        repeatButton.isEnabled = true
        skipNextButton.isEnabled = state.enableNext
        skipPreviousButton.isEnabled = state.enablePrevious

        val shuffleIcon = if (state.shuffleModeEnabled) shuffleOnIcon else shuffleOffIcon

        shuffleButton.setImageDrawable(shuffleIcon)

        // REPEAT_MODE_OFF and any unlisted value show the off icon.
        val repeatIcon = when (state.repeatMode) {
            Player.REPEAT_MODE_ONE -> repeatOneIcon
            Player.REPEAT_MODE_ALL -> repeatAllIcon
            else -> repeatOffIcon
        }

        repeatButton.setImageDrawable(repeatIcon)
    }

    /**
     * Displays the player with an error indication; only skipping stays possible.
     *
     * @param state the state of the player.
     */
    private fun showErrorState(state: PlayerViewState) {
        // On error only skipping stays possible, letting the user move to another track.
        listOf(rewindButton, playPauseButton, fastForwardButton,
                repeatButton, shuffleButton).forEach { it.isEnabled = false }

        skipNextButton.isEnabled = state.enableNext
        skipPreviousButton.isEnabled = state.enablePrevious

        trackProgressBar.visibility = VISIBLE
    }

    private fun showLoadingState() {
        infoButton.visibility = GONE
        // INVISIBLE keeps the image's layout space while the loader is shown.
        albumImageView.visibility = INVISIBLE
        albumImageLoader.visibility = VISIBLE

        playPauseButton.visibility = GONE
        trackProgressBar.visibility = VISIBLE
    }

    private fun bindClickListeners() {
        playPauseButton.setOnClickListener { handlePlayPauseClick(it) }
        rewindButton.setOnClickListener { handleRewindClick(it) }
        fastForwardButton.setOnClickListener { handleFastForwardClick(it) }
        skipNextButton.setOnClickListener { handleSkipNextClick(it) }
        skipPreviousButton.setOnClickListener { handleSkipPreviousClick(it) }
        shuffleButton.setOnClickListener { handleShuffleClick(it) }
        repeatButton.setOnClickListener { handleRepeatClick(it) }
    }

    /**
     * Hides [playPauseButton], shows [skipNextButton] and [skipPreviousButton], tints all
     * control buttons and disables them, except [shuffleButton] and [repeatButton].
     */
    private fun showSkipControls() {
        playPauseButton.visibility = GONE
        skipNextButton.visibility = VISIBLE
        skipPreviousButton.visibility = VISIBLE

        // Every control gets the same enabled/disabled tint, including the hidden play/pause
        // button.
        listOf(rewindButton, playPauseButton, fastForwardButton,
                repeatButton, skipNextButton, skipPreviousButton,
                shuffleButton).forEach {
            it.applyIconTint(iconColors)
            it.isEnabled = false
        }

        // Shuffle and repeat are the only controls enabled before the first render.
        shuffleButton.isEnabled = true
        repeatButton.isEnabled = true
    }

    private fun ImageView.applyIconTint(colors: ColorStateList) {
        ImageViewCompat.setImageTintList(this, colors)
    }

    private fun configureTimeBar() {
        timeBar.setScrubberColor(primaryColor)
        timeBar.setPlayedColor(primaryColor)
        timeBar.setUnplayedColor(disabledColor)
        // Buffered range uses alpha 0.8, between played and unplayed.
        timeBar.setBufferedColor(withAlpha(primaryColor, 0.8f))
        // Each key press moves the scrubber by 3000 ms.
        timeBar.setKeyTimeIncrement(TimeUnit.SECONDS.toMillis(3))
        timeBar.addListener(scrubListener)
    }

    private fun loadDrawables() {
        val context = infoButton.context

        defaultArtwork = context.loadTintedDrawable(LibResources.drawable.ic_kgp_artwork)
        shuffleOnIcon = context.loadTintedDrawable(LibResources.drawable.ic_kgp_shuffle_on_24dp)
        shuffleOffIcon = context.loadTintedDrawable(LibResources.drawable.ic_kgp_shuffle_off_24dp)
        repeatOffIcon = context.loadTintedDrawable(LibResources.drawable.ic_kgp_repeat_off_24dp)
        repeatAllIcon = context.loadTintedDrawable(LibResources.drawable.ic_kgp_repeat_on_24dp)
        repeatOneIcon = context.loadTintedDrawable(LibResources.drawable.ic_kgp_repeat_one_24dp)
    }

    /**
     * Returns null when the resource can't be loaded, leaving that icon unset.
     */
    private fun Context.loadTintedDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)?.apply {
        DrawableCompat.setTint(this, primaryColor)
    }

    /**
     * Util.getStringForTime treats C.TIME_UNSET as 0; 83000 ms gives "01:23" and 3723000 ms gives
     * "1:02:03".
     */
    private fun formatTime(timeMs: Long): String =
        Util.getStringForTime(timeStringBuilder, timeFormatter, timeMs)

    /**
     * Dispatches [Event.Pause] while playing, [Event.Play] otherwise,
     * whenever [playPauseButton] is clicked.
     *
     * @param view the clicked view.
     */
    private fun handlePlayPauseClick(view: View) {
        when {
            // Decided from the last rendered state, not by querying the player.
            playerState.isPlaying -> dispatch(view, Event.Pause)
            else -> dispatch(view, Event.Play)
        }
    }

    /**
     * Dispatches [Event.Rewind] whenever [rewindButton] is clicked.
     *
     * @param view the clicked view.
     */
    private fun handleRewindClick(view: View) {
        dispatch(view, Event.Rewind)
    }

    /**
     * Dispatches [Event.FastForward] whenever [fastForwardButton] is clicked.
     *
     * @param view the clicked view.
     */
    private fun handleFastForwardClick(view: View) {
        dispatch(view, Event.FastForward)
    }

    /**
     * Dispatches [Event.SkipNext] whenever [skipNextButton] is clicked.
     *
     * @param view the clicked view.
     */
    private fun handleSkipNextClick(view: View) {
        dispatch(view, Event.SkipNext)
    }

    /**
     * Dispatches [Event.SkipPrevious] whenever [skipPreviousButton] is clicked.
     *
     * @param view the clicked view.
     */
    private fun handleSkipPreviousClick(view: View) {
        dispatch(view, Event.SkipPrevious)
    }

    /**
     * Dispatches [Event.Shuffle] whenever [shuffleButton] is clicked.
     *
     * @param view the clicked view.
     */
    private fun handleShuffleClick(view: View) {
        dispatch(view, Event.Shuffle)
    }

    /**
     * Dispatches [Event.Repeat] whenever [repeatButton] is clicked.
     *
     * @param view the clicked view.
     */
    private fun handleRepeatClick(view: View) {
        dispatch(view, Event.Repeat)
    }

    /**
     * Passes [effect] to [eventListener], if one is set.
     *
     * @param view [View] that the event triggered from.
     * @param effect the effect to be dispatched.
     */
    private fun dispatch(view: View, effect: Event) {
        // With no listener set, the click is dropped.
        eventListener?.invoke(effect)
    }

    private fun loadArtwork(metadata: MediaMetadata) = with(metadata) {
        artworkFuture = null
        val artworkUri = metadata.artworkUri

        // Embedded artwork data takes precedence over artworkUri; with neither, the default
        // artwork is shown.
        when {
            artworkData != null -> loadArtworkFromFuture(this)
            artworkUri != null -> {
                Timber.d("Loading artwork for $title artworkUri=$artworkUri into=$albumImageView")

                glide.`as`(Drawable::class.java)
                        .load(artworkUri)
                        .with()
            }
            else -> showDefaultArtwork(this)
        }
    }

    private fun loadArtworkFromFuture(metadata: MediaMetadata) = with(metadata) {
        // The main executor makes the completion listener update views on the UI thread.
        val executor = ContextCompat.getMainExecutor(albumImageView.context)
        val futureData: ListenableFuture<Bitmap>? = bitmapLoader.loadBitmapFromMetadata(this)
        artworkFuture = futureData

        // A null future means the loader can't produce a bitmap from this metadata.
        if (futureData == null)
            showDefaultArtwork(metadata)
        else
            futureData.addListener({ applyArtworkFromFuture(futureData, metadata) }, executor)
    }

    private fun applyArtworkFromFuture(futureData: ListenableFuture<Bitmap>, metadata: MediaMetadata) {
        if (futureData !== artworkFuture) return

        val bitmap: Bitmap? = try {
            futureData.get()
        } catch (e: Exception) {
            Timber.w(e, "Artwork could not be loaded for ${metadata.title}")
            null
        }

        when {
            bitmap == null -> {
                showDefaultArtwork(metadata)
            }
            else -> {
                Timber.d("Loading artwork for ${metadata.title} from artwork metadata into=$albumImageView")

                glide.`as`(Drawable::class.java)
                        .load(bitmap)
                        .with()
            }
        }
    }

    /**
     * Displays the default artwork in [albumImageView] and hides [albumImageLoader].
     *
     * @param mediaMetadata metadata of the track without artwork
     */
    private fun showDefaultArtwork(mediaMetadata: MediaMetadata) {
        Timber.d("No artwork for ${mediaMetadata.title}")

        albumImageView.visibility = VISIBLE
        albumImageView.setImageDrawable(defaultArtwork)
        albumImageLoader.visibility = GONE
    }

    /**
     * Loads the request into [albumImageView], falling back to the default artwork on error,
     * and shows the image in place of [albumImageLoader] once the load ends.
     */
    private fun RequestBuilder<Drawable>.with() {
        // Weak references keep Glide's listeners from holding the views alive.
        val imageViewRef = WeakReference(albumImageView)
        val imageLoaderRef = WeakReference(albumImageLoader)

        // On failure the default artwork is shown; both listeners swap the loader for the image.
        transition(createDrawableTransitionOptions())
                .error(defaultArtwork)
                .addReadyListener { _, _, _, _, _ -> imageViewRef.get()?.visibility = VISIBLE; imageLoaderRef.get()?.visibility = GONE }
                .addActionListener { _, _, _, _ ->
                    imageViewRef.get()?.visibility = VISIBLE
                    imageLoaderRef.get()?.visibility = GONE
                }
                .into(albumImageView)
    }

    /**
     * Displays the title and the album title of the track.
     *
     * @param metadata metadata to show the details of the track.
     */
    private fun bindTrackText(metadata: MediaMetadata) {
        // A null title or album title leaves the TextView empty.
        titleText.text = metadata.title
        artistText.text = metadata.albumTitle
    }

    inner class ScrubListener : TimeBar.OnScrubListener {

        /**
         * Only the scrub callbacks change this, between onScrubStart and onScrubStop.
         */
        var isScrubbing: Boolean = false
            private set

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            isScrubbing = true

            positionText.text = formatTime(position)
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            positionText.text = formatTime(position)
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            isScrubbing = false

            // A canceled scrub seeks nowhere; the position text is corrected at the next render.
            if (!canceled)
                eventListener?.invoke(Event.SeekToTime(position))
        }
    }

    companion object {
        /**
         * Creates a presenter for [view] and observes the lifecycle of the view's [LifecycleOwner].
         */
        fun attach(view: View): MusicPlayerPresenter {
            // Needs a view whose tree has a LifecycleOwner, such as a fragment's view after
            // onCreateView.
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
                ?: throw IllegalStateException("view should be attached")

            val bitmapLoader = DataSourceBitmapLoader(view.context)

            return MusicPlayerPresenter(view, bitmapLoader).apply {
                // Attaching after ON_CREATE still runs setup, because the lifecycle replays missed
                // events up to its current state.
                lifecycleOwner.lifecycle.addObserver(this)
            }
        }
    }

    /**
     * Events dispatched by the [MusicPlayerPresenter]:
     *  * [Play] is used when user clicks the play/pause button while paused.
     *  * [Pause] is used when user clicks the play/pause button while playing.
     *  * [Rewind] is used when user clicks the rewind button.
     *  * [FastForward] is used when user clicks the fast forward button.
     *  * [SkipNext] is used when user clicks the skip next button.
     *  * [SkipPrevious] is used when user clicks the skip previous button.
     *  * [Shuffle] is used when user clicks the shuffle button.
     *  * [Repeat] is used when user clicks the repeat button.
     *  * [SeekToTime] is used when user slides on music timeline.
     */
    sealed interface Event {
        object Play : Event

        object Pause : Event

        object Rewind : Event

        object FastForward : Event

        object SkipNext : Event

        object SkipPrevious : Event

        object Shuffle : Event

        object Repeat : Event

        /**
         * @property position to which playback should move.
         */
        data class SeekToTime(val position: Long) : Event {
            override fun toString(): String = "SeekToTime(position=${position})"
        }
    }
}
