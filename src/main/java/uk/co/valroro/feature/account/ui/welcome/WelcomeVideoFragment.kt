/*
 * Plays a looping welcome video from the URL in the arguments, streaming through an on-disk cache,
 * and reports to the parent fragment manager whether the user finished with the button (true) or
 * backed out (false). The player is built in onStart, played in onResume, paused in onPause and
 * released in onStop. In onStop the cache is also released on a background thread, which the next
 * cache creation joins first. The mute checkbox stores its choice through the view model and sets
 * the player volume.
 */
package uk.co.valroro.feature.account.ui.welcome

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DefaultDatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.FragmentWelcomeVideoBinding

/**
 * Abstract; newInstance returns the nested annotated subclass, which is where exoPlayerFactory
 * gets injected.
 */
@OptIn(UnstableApi::class)
abstract class WelcomeVideoFragment : Fragment(R.layout.fragment_welcome_video) {

    @Inject
    lateinit var exoPlayerFactory: ExoPlayerFactory

    private val binding by viewBinding(FragmentWelcomeVideoBinding::bind)
    private val viewModel: WelcomeVideoViewModel by viewModels()

    /**
     * A new player is made in each onStart; its listener is removed and it is released in onStop.
     */
    private var player: ExoPlayer? = null

    /**
     * Opened when the player asks for a data source factory, released off the main thread in
     * onStop.
     */
    private var cache: SimpleCache? = null

    companion object {
        /**
         * Listeners register under this request key and read a Boolean under RESULT_KEY: true
         * after the button, false after back.
         */
        const val RESULT_REQUEST_KEY = "welcome_video_completed"
        const val RESULT_KEY = "welcome_video_completed_key"
        private const val ARG_INITIAL_URL = "initialUrl"

        // The most recent background cache release, shared across instances because the cache
        // folder lock is held per process until release completes.
        private var cacheReleaseThread: Thread? = null

        fun newInstance(initialUrl: String): WelcomeVideoFragment = WelcomeVideoEntryPoint().apply {
            arguments = bundleOf(ARG_INITIAL_URL to initialUrl)
        }
    }

    /**
     * Handles back once: it disables itself and reports false, so later presses are no longer
     * consumed here.
     */
    private val finishCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            setFragmentResult(
                RESULT_REQUEST_KEY,
                bundleOf(RESULT_KEY to false)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to the fragment's lifecycle, so the dispatcher only uses this callback while the
        // fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, finishCallback)
    }

    override fun onStart() {
        super.onStart()

        startPlayback()
        // Must follow startPlayback, because applyVolume does nothing while player is null.
        applyVolume(viewModel.isIntroMuted())
    }

    override fun onResume() {
        super.onResume()

        player?.play()
    }

    override fun onPause() {
        player?.pause()

        super.onPause()
    }

    override fun onStop() {
        // Release runs on its own thread so onStop does not block; the thread is kept in the
        // companion so the next cache creation can join it before reopening the same folder.
        cache?.let { cache -> cacheReleaseThread = Thread { cache.release() }.apply { start() } }
        player?.removeListener(playerListener)
        player?.release()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMuteToggle()

        binding.button.setOnClickListener {
            // Disabled first so a back press after this result does not also report false.
            finishCallback.isEnabled = false
            parentFragmentManager.setFragmentResult(
                RESULT_REQUEST_KEY,
                bundleOf(RESULT_KEY to true)
            )
        }
    }

    // Shows the player view once playback is underway, the progress container otherwise.
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // IDLE counts as loading, so progress shows before prepare and after an error; READY
            // and ENDED show the video.
            val isProgressVisible = playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE

            binding.progressContainer.isVisible = isProgressVisible
            binding.playerView.isGone = isProgressVisible
        }
    }

    private fun createPlayer(): ExoPlayer {
        // Needs the view to exist, which holds by onStart.
        val context = requireView().context

        return exoPlayerFactory.create(
            context,
            { upstreamDataSource -> createCacheDataSourceFactory(context, upstreamDataSource) }
        )
    }

    private fun startPlayback() {
        player = createPlayer().apply {
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(playerListener)
        }

        binding.playerView.apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            // Qualified because inside apply a bare player is the view's own property.
            player = this@WelcomeVideoFragment.player
            useController = false
            hideController()
        }

        player?.apply {
            setMediaItems(
                listOf(MediaItem.fromUri(getStreamUrl()))
            )

            prepare()
        }
    }

    /**
     * Throws IllegalArgumentException when the argument is absent, as when the fragment is made
     * without newInstance.
     */
    private fun getStreamUrl() = requireNotNull((arguments ?: Bundle.EMPTY).getString(ARG_INITIAL_URL)) {
        "Stream URL is required"
    }

    private fun setupMuteToggle() {
        binding.checkBox.setOnCheckedChangeListener { _, isMuted ->
            viewModel.setIntroMuted(isMuted)
            applyVolume(isMuted)
        }
        // Assigned after the listener is attached, so a stored true fires it and writes the same
        // value back.
        binding.checkBox.isChecked = viewModel.isIntroMuted()
    }

    private fun createCacheDataSourceFactory(context: Context, upstreamDataSource: DataSource.Factory): DataSource.Factory {
        // SimpleCache keeps its index in this database.
        val databaseProvider = DefaultDatabaseProvider(
            StandaloneDatabaseProvider(context.applicationContext)
        )

        // Waits for any earlier release so the cache folder is unlocked before it is opened again.
        cacheReleaseThread?.join()
        // NoOpCacheEvictor never evicts, so cached data is not trimmed by size.
        cache = SimpleCache(context.cacheDir, NoOpCacheEvictor(), databaseProvider)

        return CacheDataSource.Factory().apply {
            // Qualified: inside apply, a bare cache is the factory's own (still unset) one.
            this@WelcomeVideoFragment.cache?.let {
                setCache(it)
            }

            setUpstreamDataSourceFactory(upstreamDataSource)
            // Cached spans are read back from files under cacheDir.
            setCacheReadDataSourceFactory(FileDataSource.Factory())
        }
    }

    private fun applyVolume(isMuted: Boolean) {
        player?.setVolume(
            when (isMuted) {
                // 0 silences the audio; 1 plays it at full volume.
                true -> 0.0f
                false -> 1.0f
            }
        )
    }

    /**
     * The concrete type newInstance creates; the annotation lets Hilt inject its fields.
     */
    @AndroidEntryPoint
    class WelcomeVideoEntryPoint : Hilt_WelcomeVideoFragment_WelcomeVideoEntryPoint()
}
