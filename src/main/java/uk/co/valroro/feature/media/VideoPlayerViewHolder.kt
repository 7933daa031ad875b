/*
 * Plays one video per RecyclerView row with an ExoPlayer that the holder owns for its whole life.
 * loadVideo records an id and hands it to loadAndPlay. resolveUrl turns the id into a playable URL
 * through VideoRepository, using a small cache, and playMedia sets that URL as the item and
 * prepares the player. If resolving fails, the player is swapped for a restart view that retries
 * the load. resumePlayback, pause and getCurrentPosition act on the same player, and disposing the
 * CompositeDisposable passed in releases it.
 */
package uk.co.valroro.feature.media

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.OptIn
import androidx.collection.LruCache
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import uk.co.valroro.feature.video.domain.VideoRepository

@SuppressLint("UnsafeOptInUsageError")
class VideoPlayerViewHolder(
    itemView: View,
    compositeDisposable: CompositeDisposable,
    private val videoRepository: VideoRepository,
    configure: PlayerView.() -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Id from the last loadVideo; resumePlayback reloads it when the player is idle, and
     * releasePlayer clears it, so an idle player after release stays idle.
     */
    private var currentVideoId: String? = null
    /**
     * Maps the key given to resolveUrl to the URL the repository returned and keeps only the
     * CACHE_SIZE (10) most recently used entries, so a row scrolled back into view can skip the
     * network call.
     */
    private val urlCache = LruCache<String, String>(CACHE_SIZE)
    /**
     * Starts out already disposed, so the first loadAndPlay can dispose it without checking.
     */
    private var loadDisposable: Disposable = Disposables.disposed()
    /**
     * Backs isDisposed of the disposable registered in init and is set only after the player has
     * been released.
     */
    private val released = AtomicBoolean(false)
    private val player: ExoPlayer
    private val playerView: PlayerView
    private val restartView: View

    private fun createDataSourceFactory(): DataSource.Factory {

        return DefaultHttpDataSource.Factory().also {
            // Sets the process-wide default CookieHandler when no CookieManager is installed yet,
            // so it affects every HttpURLConnection in the app and later holders share its store.
            // ACCEPT_ORIGINAL_SERVER keeps only
            // cookies from the host that set them, so the video host's cookies are sent back on
            // later segment requests.
            if (CookieHandler.getDefault() !is CookieManager) {
                CookieHandler.setDefault(CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) })
            }
        }
    }

    /**
     * A cache hit returns at once. On a miss the fetch runs on the io scheduler, and the URL is
     * cached only on success, so a failed fetch is tried again next time.
     */
    private fun resolveUrl(url: String): Single<String> {
        val cachedUrl = urlCache[url]
        return if (cachedUrl == null) {
            videoRepository.fetchVideo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.url }
                .doOnSuccess { urlCache.put(url, it) }
        } else Single.just(cachedUrl)
    }

    private fun playMedia(url: String, onLoaded: (ExoPlayer) -> Unit) {
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .build()

        // onLoaded runs after the item is set but before prepare, so any seek or playWhenReady it
        // sets takes effect from the start of preparation.
        player.setMediaItems(listOf(mediaItem))
        onLoaded(player)
        player.prepare()
    }

    init {

        // The true flag lets ExoPlayer handle audio focus for media playback. DefaultDataSource
        // wraps the HTTP factory, so network URIs go through it with the shared cookie store while
        // local URIs can still be read.
        player = ExoPlayer.Builder(itemView.context)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build(), true
            )
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(itemView.context)
                    .apply { setDataSourceFactory(DefaultDataSource.Factory(itemView.context, createDataSourceFactory())) }
            )
            .build()

        playerView = itemView.findViewById(R.id.viewPlayer)
        restartView = itemView.findViewById(R.id.imageRestart)

        playerView.configure()
        playerView.player = player

        // Ties the player's life to the owner's CompositeDisposable, so clearing or disposing it
        // calls releasePlayer.
        compositeDisposable.add(object : Disposable {

            override fun dispose() = releasePlayer()

            override fun isDisposed() = released.get()
        })
    }

    @OptIn(UnstableApi::class)
    fun resumePlayback(progress: Long? = null) {
        // IDLE means nothing is prepared yet, so the video is reloaded and the seek is applied in
        // onLoaded; for example, resumePlayback(5000) on an idle holder seeks to 5000 ms before
        // prepare. The other states already hold media, so they only seek and play.
        when (player.playbackState) {
            Player.STATE_IDLE -> currentVideoId?.run {
                loadAndPlay(this) {
                    progress?.let(it::seekTo)
                    player.playWhenReady = true
                    playerView.hideController()
                }
            }
            Player.STATE_ENDED -> {
                // Without a progress value, an ended video restarts from 0 instead of staying at
                // its end.
                player.seekTo(progress ?: 0)
                player.play()
            }
            Player.STATE_READY, Player.STATE_BUFFERING -> {
                progress?.let { player.seekTo(it) }
                player.play()
            }
        }
    }

    fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    fun pause() {
        player.pause()
    }

    fun loadVideo(videoId: String) {
        currentVideoId = videoId
        loadAndPlay(videoId)
    }

    private fun loadAndPlay(url: String, onLoaded: (ExoPlayer) -> Unit = {}) {
        restartView.visibility = View.GONE
        // Cancels any pending resolve so that a late result for an earlier id cannot replace the
        // media of the newer one.
        loadDisposable.dispose()
        // Success shows the player and plays the media. Error logs the failure, hides the player,
        // shows the restart view and makes a tap retry with the same key and onLoaded, so a
        // resume's seek survives the retry.
        loadDisposable =
            resolveUrl(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        playerView.visibility = View.VISIBLE
                        playMedia(it, onLoaded)
                    },
                    onError = { e ->
                        Timber.e(e, "Failed to load player")
                        restartView.visibility = View.VISIBLE
                        playerView.visibility = View.GONE
                        restartView.setOnClickListener { loadAndPlay(url, onLoaded) }
                    }
                )
    }

    /**
     * Disposes the load first so that no callback touches the released player.
     */
    private fun releasePlayer() {
        loadDisposable.dispose()
        player.release()
        currentVideoId = null
        released.set(true)
    }

    private companion object {

        const val CACHE_SIZE = 10
    }
}
