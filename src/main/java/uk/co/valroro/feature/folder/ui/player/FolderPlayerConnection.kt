package uk.co.valroro.feature.folder.ui.player

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import timber.log.Timber

class FolderPlayerConnection :
    LifecycleEventObserver {

    private var controllerFuture: ListenableFuture<MediaController>? = null
    private val _playingState = MutableLiveData<State>()
    private val _playerData = MutableLiveData<Player>()

    val playerData: LiveData<Player>
        get() = _playerData

    val playingState: LiveData<State>
        get() = _playingState

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Only activities and fragments supply a context. Any other owner returns here and
                // never connects, so both LiveData stay empty.
                val context = when (source) {
                    is ComponentActivity -> source.applicationContext
                    is Fragment -> source.requireContext().applicationContext
                    else -> null
                } ?: return

                val entryPoint = EntryPoints.get(context, EntryPoint::class.java)
                val mediaControllerFactory = entryPoint.mediaControllerFactory
                val featureBackgroundPlayback = entryPoint.featureBackgroundPlayback

                // With background playback disabled, no controller is built and neither LiveData
                // ever receives a value.
                if (!featureBackgroundPlayback.isBackgroundPlaybackEnabled()) {
                    return
                }

                connect(context, mediaControllerFactory, source)
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Releases the controller if connected, or cancels a future still pending. Nulling
                // it leaves nothing to release on a repeat call.
                controllerFuture?.let(MediaController::releaseFuture)
                controllerFuture = null
            }
            else -> Unit
        }
    }

    private fun connect(
        context: Context,
        mediaControllerFactory: MediaControllerFactory,
        source: LifecycleOwner
    ) {
        val sessionToken = SessionToken(context, ComponentName(context, FolderPlaybackService::class.java))
        val future = mediaControllerFactory.createController(context, sessionToken)
        // With the direct executor this runs on whichever thread completes the future, hence
        // postValue below rather than setValue.
        future.addListener({ bindController(future, this, source) }, MoreExecutors.directExecutor())
        controllerFuture = future
    }

    private fun bindController(
        future: ListenableFuture<MediaController>,
        connection: FolderPlayerConnection,
        source: LifecycleOwner
    ) {
        // A failure to obtain the controller is only logged. playerData and playingState then stay
        // without a value.
        try {
            val player = future.get()
            connection._playerData.postValue(player)
            connection.observePlaybackState(player, source)
        } catch (e: CancellationException) {
            Timber.e(e, "Failed to acquire player")
        } catch (e: ExecutionException) {
            Timber.e(e, "Failed to acquire player")
        } catch (e: InterruptedException) {
            Timber.e(e, "Failed to acquire player")
        } catch (e: SecurityException) {
            Timber.e(e, "Failed to acquire player")
        }
    }

    private fun observePlaybackState(player: Player, source: LifecycleOwner) {
        val isPlayingObservable = player.isPlayingAsObservable()
        // Snapshot of isPlaying, read on the main thread when subscribed.
        val currentIsPlayingObservable = Observable.fromCallable { player.isPlaying }
            .subscribeOn(AndroidSchedulers.mainThread())
        // Takes the same snapshot again one second after subscribing.
        val delayedIsPlayingObservable = Observable.timer(
            /* delay = */ 1L,
            /* unit = */ TimeUnit.SECONDS
        ).flatMap { currentIsPlayingObservable }

        // Emits the first snapshot, the delayed re-read and each change event, each turned into a
        // State on the main thread. Any playback error yields State(false, false). LATEST keeps
        // only the newest pending State, and a stream error ends the stream with the default
        // state.
        val state = (
            currentIsPlayingObservable.mergeWith(delayedIsPlayingObservable).mergeWith(isPlayingObservable)
                .flatMap { isPlayerPlaying ->
                    Observable.fromCallable { createState(player, isPlayerPlaying) }
                        .subscribeOn(AndroidSchedulers.mainThread())
                }
                .mergeWith(
                    player.playerErrorAsObservable().map(::errorToState)
                )
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(::throwableToDefaultState)
        ).toLiveData()
        // Observation is tied to source, so updates stop once it is destroyed.
        state.observe(source, _playingState::setValue)
    }

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {

        val mediaControllerFactory: MediaControllerFactory

        val featureBackgroundPlayback: FeatureBackgroundPlayback
    }

    companion object {

        // A timeline only counts as present while the player reports no error.
        private fun createState(player: Player, isPlayerPlaying: Boolean): State {
            val error = player.playerError
            val hasNoError = error == null
            val isTimelineEmpty = player.currentTimeline.isEmpty
            if (error != null) {
                Timber.d(error, "Player encountered error hiding control")
            }
            return State(
                playerHasTimeline = hasNoError && !isTimelineEmpty,
                isPlayerPlaying = isPlayerPlaying,
            )
        }

        /**
         * The throwable is ignored. Any stream failure reports no timeline and not playing, the
         * same as errorToState.
         */
        private fun throwableToDefaultState(throwable: Throwable): State {
            return State(
                playerHasTimeline = false,
                isPlayerPlaying = false,
            )
        }

        private fun errorToState(it: PlaybackException): State {
            return State(false, false)
        }
    }

    data class State(
        val playerHasTimeline: Boolean,
        val isPlayerPlaying: Boolean,
    )
}
