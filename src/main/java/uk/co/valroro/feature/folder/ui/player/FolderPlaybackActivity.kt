/*
 * Shows the folder player screen and sends the user's controls to a media3 Player. When the launch
 * intent carries parent, child and music extras, the screen first asks the media browser to browse
 * those children. It then follows the player connection once the browser emits an event. Otherwise
 * it follows the player connection straight away. Each time a player arrives, the screen rebinds
 * its view-state, metadata and network streams and its presenter event listener to that player.
 * Streams bound to an earlier player are dropped first.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.BackpressureStrategy
import javax.inject.Inject
import kotlin.properties.Delegates
import timber.log.Timber
import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.theme.wrapContextWithInit
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.lib.rx.network.RxNetwork
import uk.co.valroro.ui.Snackbars

@AndroidEntryPoint
internal class FolderPlaybackActivity : Hilt_FolderPlaybackActivity() {

    @Inject
    lateinit var playerViewStateStream: PlayerViewStateStream

    @Inject
    lateinit var rxNetwork: RxNetwork

    private val playerConnection: FolderPlayerConnection = connectToActivity()
    private val mediaBrowserController: MediaBrowserController = attachToActivity()
    /**
     * Both delegates throw IllegalStateException if read before onCreate assigns them, so the
     * observers must only run after onCreate.
     */
    private var snackbars: Snackbars by Delegates.notNull()
    private var musicPlayerPresenter: MusicPlayerPresenter by Delegates.notNull()

    /**
     * Streams bound to the current player, dropped when another player is emitted.
     */
    private val playerLiveData = mutableListOf<LiveData<*>>()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContextWithInit(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_f7_player)

        val rootView = findViewById<View>(R.id.container)

        musicPlayerPresenter = MusicPlayerPresenter.attach(rootView)
        snackbars = Snackbars(rootView)

        val parentId = getParentId()
        val childId = getChildId()
        val isMusic = getIsMusic()

        // All three extras are needed to browse first; if any is missing, the screen binds to
        // whatever player the connection already provides.
        if (parentId != null && childId != null && isMusic != null) {
            connectMediaBrowser(parentId, childId, isMusic)
        } else {
            observePlayerConnection()
        }
    }

    private fun getParentId(): String? {
        return intent.extras?.getString(PARENT_ID_EXTRA)
    }

    private fun getChildId(): String? {
        return intent.extras?.getString(CHILD_ID_EXTRA)
    }

    /**
     * Bundle.getBoolean returns false for an absent key, so this is null only when the intent has
     * no extras at all. Extras without IS_MUSIC browse as non-music.
     */
    private fun getIsMusic(): Boolean? {
        return intent.extras?.getBoolean(IS_MUSIC_EXTRA)
    }

    /**
     * Runs once per emitted player. The old player's LiveData observers are removed and the list
     * cleared before new streams are added, so updates from a replaced player stop reaching the
     * presenter. LATEST keeps only the newest pending item when the UI falls behind.
     */
    private fun observePlayerConnection() {
        playerConnection.playerData.observe(this) { player ->
            playerLiveData.forEach { it.removeObservers(this) }
            playerLiveData.clear()
            (
                playerViewStateStream.observeStates(player, musicPlayerPresenter.preferredUpdateDelay)
                    .toFlowable(BackpressureStrategy.LATEST)
            ).toLiveData().also { playerLiveData += it }.observe(this) { applyViewState(it, player) }
            (
                player.observeMediaMetadata().toFlowable(BackpressureStrategy.LATEST)
            ).toLiveData().also { playerLiveData += it }.observe(this, musicPlayerPresenter::bindMetadata)
            // Binds the player's current metadata at once, so the presenter does not depend on
            // when the metadata stream first emits.
            musicPlayerPresenter.bindMetadata(player.mediaMetadata)
            // Replaces the presenter's listener, so controls now act on this player and not on the
            // earlier one.
            observePresenterEvents(player)
            observeOnlineState(player)
        }
    }

    /**
     * Every event the browser emits triggers observePlayerConnection, which binds the screen to
     * the player connection.
     */
    private fun connectMediaBrowser(parentId: String, childId: String, isMusic: Boolean) {
        (
            mediaBrowserController.events.toFlowable(BackpressureStrategy.LATEST)
        ).toLiveData().observeEvents(this) { observePlayerConnection() }
        // The music flag travels to the browser in the extras bundle under the key USE_MUSIC_API.
        mediaBrowserController.browseChildren(parentId, childId, bundleOf("USE_MUSIC_API" to isMusic))
    }

    /**
     * Added to playerLiveData so it is dropped along with the other streams when the player
     * changes. When the device comes back online with a player error, an idle player with a
     * retryable error is prepared again. Any other error is shown instead. Going offline only
     * logs.
     */
    private fun observeOnlineState(player: Player) {
        (rxNetwork.isOnline.toFlowable(BackpressureStrategy.LATEST)).toLiveData()
            .also { playerLiveData += it }
            .observe(this) { isOnlineState ->
                if (isOnlineState) {
                    Timber.d("player online")
                    val error = player.playerError
                    if (error != null) {
                        val retry = player.playbackState == Player.STATE_IDLE
                        if (error.isRetryable() && retry) {
                            player.prepare()
                        } else {
                            showPlaybackError(error)
                        }
                    }
                } else {
                    Timber.d("player offline")
                }
            }
    }

    private fun observePresenterEvents(player: Player) {
        // Holds the last repeat mode set through this listener, starting from the player's mode at
        // binding time; the cycle below steps from this value.
        var extraRepeatMode = player.repeatMode
        musicPlayerPresenter.eventListener = { event ->
            when (event) {
                MusicPlayerPresenter.Event.Pause -> player.pause()
                MusicPlayerPresenter.Event.Play -> player.play()
                is MusicPlayerPresenter.Event.SeekToTime -> player.seekTo(player.currentMediaItemIndex, event.position)
                MusicPlayerPresenter.Event.FastForward -> {
                    // Fast-forward is ignored once playback has ended.
                    if (player.playbackState != Player.STATE_ENDED) {
                        player.seekForward()
                    }
                }
                MusicPlayerPresenter.Event.Rewind -> player.seekBack()
                MusicPlayerPresenter.Event.SkipNext -> player.seekToNextMediaItem()
                MusicPlayerPresenter.Event.SkipPrevious -> player.seekToPreviousMediaItem()
                MusicPlayerPresenter.Event.Shuffle -> player.shuffleModeEnabled = !player.shuffleModeEnabled
                MusicPlayerPresenter.Event.Repeat -> {
                    // A single item toggles OFF/ONE; otherwise cycles OFF -> ONE -> ALL -> OFF
                    val singleWindow =
                        player.currentTimeline.windowCount == 1
                    // With one window, any mode other than OFF goes to OFF, so ALL also becomes
                    // OFF. With three windows, OFF gives ONE, ONE gives ALL and ALL gives OFF.
                    val repeat = if (singleWindow) {
                        if (extraRepeatMode != Player.REPEAT_MODE_OFF) {
                            Player.REPEAT_MODE_OFF
                        } else {
                            Player.REPEAT_MODE_ONE
                        }
                    } else {
                        when (extraRepeatMode) {
                            Player.REPEAT_MODE_OFF -> Player.REPEAT_MODE_ONE
                            Player.REPEAT_MODE_ONE -> Player.REPEAT_MODE_ALL
                            else -> Player.REPEAT_MODE_OFF
                        }
                    }
                    player.repeatMode = repeat
                    // Kept in step with the player so the next Repeat press continues the cycle.
                    extraRepeatMode = repeat
                }
            }
        }
    }

    /**
     * Renders each emitted state, then checks the player's error. The message is shown again for
     * every state that arrives while the error is still set.
     */
    private fun applyViewState(state: PlayerViewState, player: Player) {
        musicPlayerPresenter.render(state)
        val error = player.playerError
        if (error != null) {
            showPlaybackError(error)
        }
    }

    private fun showPlaybackError(playerError: PlaybackException) {
        val cause = playerError.cause
        // An HTTP 403 from the data source gets its own forbidden-media message; every other
        // failure goes to the generic error display.
        if (cause is HttpDataSource.InvalidResponseCodeException && cause.responseCode == 403) {
            snackbars.showSnackbar(getString(LibResources.string.error_media_forbidden))
        } else {
            snackbars.showError(playerError)
        }
    }

    companion object {
        /**
         * Intent extra keys read in onCreate; callers must set all three to browse before binding.
         */
        const val PARENT_ID_EXTRA = "PARENT_ID"
        const val CHILD_ID_EXTRA = "CHILD_ID"
        const val IS_MUSIC_EXTRA = "IS_MUSIC"
    }
}
