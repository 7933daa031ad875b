package uk.co.valroro.feature.folder.ui.player

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.SessionToken
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

// Lifecycle observer that connects a MediaBrowser to the folder playback service on ON_START
// and releases it on ON_STOP.
@OptIn(UnstableApi::class)
class MediaBrowserController : LifecycleEventObserver {

    // Emits (parentId, childId) once playback of the requested item has been started.
    private val eventRelay = PublishRelay.create<SingleUseEvent<Pair<String, String>>>()
    val events: PublishRelay<SingleUseEvent<Pair<String, String>>> get() = eventRelay

    /**
     * Replays the latest connected browser, so browse calls made before the connection finishes
     * wait for it.
     */
    private val browserRelay = BehaviorRelay.create<MediaBrowser>()

    // Acquired on ON_START (needs a Context); available for all callbacks thereafter.
    private lateinit var mainExecutor: Executor

    /**
     * Kept so ON_STOP can release the browser whether or not it has connected yet.
     */
    private var browserFuture: ListenableFuture<MediaBrowser>? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // Only activities and fragments yield a context; other owners are ignored.
            val context = source.appContext ?: return

            // Set before any browse can run: browseChildren waits for a browser, which only
            // arrives after this.
            mainExecutor = ContextCompat.getMainExecutor(context)

            val future = EntryPoints.get(context, EntryPoint::class.java)
                .mediaBrowserFactory()
                .createBrowser(
                    context,
                    SessionToken(
                        context,
                        ComponentName(context, FolderPlaybackService::class.java),
                    ),
                )
            future.addListener({ storeBrowser(future) }, mainExecutor)
            browserFuture = future
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // Releases a connected browser or cancels a pending connection; the listener then
            // stores nothing.
            browserFuture?.let(MediaController::releaseFuture)
            browserFuture = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposables.dispose()
        }
    }

    /**
     * requireContext throws for a detached fragment; at ON_START it is attached.
     */
    private val Any.appContext: Context?
        get() = when (this) {
            is ComponentActivity -> applicationContext
            is Fragment -> requireContext().applicationContext
            else -> null
        }

    private val disposables = CompositeDisposable()

    // Loads the children of [parentId], queues them and starts playback at [childId].
    fun browseChildren(parentId: String, childId: String, extras: Bundle = Bundle.EMPTY) {
        // take(1) binds this call to the current connected browser, or to the first one connected
        // later; a released browser still held by the relay is skipped.
        disposables += browserRelay
            .filter { it.isConnected }
            .take(1)
            .singleOrError()
            .flatMapCompletable { browser -> loadAndSave(this, parentId, extras, childId, browser) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { logError(it) },
                onComplete = { publishEvent(parentId, childId) },
            )
    }

    /**
     * A failed or cancelled connection stores nothing, leaving queued browse calls waiting.
     */
    private fun storeBrowser(future: ListenableFuture<MediaBrowser>) {
        awaitResult(future)?.also(browserRelay::accept)
    }

    /**
     * PublishRelay keeps nothing, so only subscribers present at completion see the event.
     */
    private fun publishEvent(parentId: String, childId: String) {
        eventRelay.accept(SingleUseEvent(parentId to childId))
    }

    // -- Private helpers --

    private fun createSingle(
        browser: MediaBrowser,
        parentId: String,
        extras: Bundle,
    ): Single<List<MediaItem>> = Single.create { emitter ->
        fetchRoot(extras, browser, parentId, this, emitter)
    }

    private fun addMediaItems(
        browser: MediaBrowser,
        items: List<MediaItem>,
        fromId: String,
    ): Completable = Completable.fromCallable {
        // When several items share the id, the first match wins.
        val index = items.indexOfFirst { it.mediaId == fromId }
        // Start at the requested item, or at the first one if it is not in the list.
        browser.setMediaItems(items, if (index != -1) index else 0, C.TIME_UNSET)
        browser.prepare()
        browser.play()
    }

    /**
     * Returns the result of a completed future, handling cancellation
     * and execution exceptions gracefully.
     *
     * @param future The future to read.
     * @param T The type of the future result.
     * @return The result of type T, or null if not available or an error occurred.
     */
    private fun <T> awaitResult(future: Future<T>): T? = try {
        // Reads only completed, uncancelled futures, so get() never blocks the calling thread;
        // every failure caught below becomes null.
        if (future.isDone && !future.isCancelled) {
            future.get()
        } else {
            null
        }
    } catch (e: ExecutionException) {
        Timber.d(e, "controller was released")
        null
    } catch (e: InterruptedException) {
        Timber.d(e, "controller was released")
        null
    } catch (e: SecurityException) {
        Timber.d(e, "controller was released")
        null
    } catch (e: CancellationException) {
        Timber.d(e, "controller was released")
        null
    }

    /**
     * The controller is built with a plain constructor, so its factory is looked up from the
     * singleton component by context.
     */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun mediaBrowserFactory(): MediaBrowserFactory
    }

    companion object {
        // -- Browse helpers --

        private fun fetchRoot(
            extras: Bundle,
            browser: MediaBrowser,
            parentId: String,
            controller: MediaBrowserController,
            emitter: SingleEmitter<List<MediaItem>>,
        ) {
            val params = MediaLibraryService.LibraryParams.Builder()
                .setExtras(extras)
                .build()

            // A synchronous failure of the request is routed to the emitter unless the subscriber
            // has already gone.
            try {
                val future = browser.getChildren(parentId, 0, Int.MAX_VALUE, params)
                future.addListener({ deliverResult(controller, future, emitter) }, controller.mainExecutor)
            } catch (e: Exception) {
                if (!emitter.isDisposed) emitter.onError(e)
            }
        }

        /**
         * Completes only after the items are queued and playback is started.
         */
        private fun loadAndSave(
            controller: MediaBrowserController,
            parentId: String,
            extras: Bundle,
            childId: String,
            browser: MediaBrowser,
        ): Completable = controller
            .createSingle(browser, parentId, extras)
            .flatMapCompletable { mediaItems -> controller.addMediaItems(browser, mediaItems, childId) }

        // -- Promise resolution --

        private fun deliverResult(
            controller: MediaBrowserController,
            future: ListenableFuture<LibraryResult<ImmutableList<MediaItem>>>,
            emitter: SingleEmitter<List<MediaItem>>,
        ) {
            // A failed, cancelled or valueless result is reported to the emitter as an error.
            val items = controller.awaitResult(future)?.value
            if (emitter.isDisposed) return
            if (items != null) {
                emitter.onSuccess(items)
            } else {
                emitter.onError(IllegalStateException("children of the parent could not be loaded"))
            }
        }

        // -- Utility --

        fun logError(throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}
