/*
 * Serves a media3 library session's browse tree and prepares items before playback. The root is a
 * fixed browsable item with no children. Children of any other parent come from one of three
 * loaders, chosen by whether the parent id is OFFLINE and by the USE_MUSIC_API extra in the
 * request params. Rx Singles from the loaders and from prepareMediaItems become ListenableFutures
 * by subscribing into one shared CompositeDisposable, which this callback exposes as its own
 * Disposable, so disposing the callback stops every pending load. The remaining session callbacks
 * are stubs.
 */
package uk.co.valroro.feature.folder.data

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

/**
 * The private constructor takes the CompositeDisposable so the injected constructor can create a
 * fresh one. Because Disposable is delegated to it, dispose() here disposes every subscription
 * made by toListenableFuture, and any subscription added afterwards is disposed as soon as it is
 * added.
 */
@OptIn(UnstableApi::class)
class ApiMediaLibrarySessionCallback private constructor(
    private val prepareMediaItems: PrepareMediaItems,
    private val getAlbumMediaItems: GetAlbumMediaItems,
    private val getFolderMediaItems: GetFolderMediaItems,
    private val getOfflineFolderMediaItems: GetOfflineFolderMediaItems,
    private val compositeDisposable: CompositeDisposable,
) : MediaLibrarySession.Callback, Disposable by compositeDisposable {

    @Inject
    constructor(
        prepareMediaItems: PrepareMediaItems,
        getAlbumMediaItems: GetAlbumMediaItems,
        getFolderMediaItems: GetFolderMediaItems,
        getOfflineFolderMediaItems: GetOfflineFolderMediaItems,
    ) : this(
        prepareMediaItems,
        getAlbumMediaItems,
        getFolderMediaItems,
        getOfflineFolderMediaItems,
        CompositeDisposable(),
    )

    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> {
        // The metadata marks the root as a folder to browse, not an item to play; its id is
        // checked again in onGetChildren.
        val rootItem = MediaItem.Builder()
            .setMediaId(ROOT_ID)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle("Root Folder")
                    .setIsBrowsable(true)
                    .setIsPlayable(false)
                    .build()
            )
            .build()
        return Futures.immediateFuture(
            LibraryResult.ofItem(rootItem, params)
        )
    }

    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        // Any parentId equal to ROOT_ID gets an empty list before the extras are read, so the root
        // never reaches a loader.
        if (parentId == ROOT_ID) {
            return Futures.immediateFuture(
                LibraryResult.ofItemList(
                    ImmutableList.of(),
                    params
                )
            )
        }

        // Read the music API flag from the params extras
        val extras = params?.extras ?: Bundle.EMPTY
        // Missing params or a missing key both read as false, so by default children come from
        // getFolderMediaItems.
        val useMusicApi = extras.getBoolean(USE_MUSIC_API_EXTRA)

        // OFFLINE is checked first, so the music API flag is ignored for it. For example, parentId
        // "abc" with USE_MUSIC_API true goes to getAlbumMediaItems, and with the flag absent it
        // goes to loadMediaItems.
        val future = if (parentId == "OFFLINE") {
            getOfflineFolderMediaItems.loadOfflineMediaItems(parentId = parentId)
        } else if (useMusicApi) {
            getAlbumMediaItems.getMediaItems(parentId)
        } else {
            getFolderMediaItems.loadMediaItems(parentId)
        }
        // Errors are logged and then turned into an error LibraryResult by onErrorReturn, so the
        // returned future completes normally even when loading fails.
        return future
            .doOnSuccess { items -> logOnGetChildren(parentId, items) }
            .map { mediaItems ->
                LibraryResult.ofItemList(
                    mediaItems,
                    params
                )
            }
            .doOnError(::logError)
            .onErrorReturn { onGetChildrenError(parentId, it) }
            .toListenableFuture()
    }

    @UnstableApi
    override fun onMediaButtonEvent(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaButtonIntent: Intent,
    ): Boolean {
        // Returning false reports the button event as not handled by this callback.
        return false
    }

    override fun onPostConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ) {
    }

    override fun onDisconnected(session: MediaSession, controller: MediaSession.ControllerInfo) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerCommandRequest(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        startIndex: Int,
    ): Int {
        return 0
    }

    @UnstableApi
    override fun onPlayerInteractionFinished(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommands: Player.Commands,
    ) {
    }

    /**
     * Prepares the requested [MediaItem]s before they are added to the player.
     */
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> {
        // Unlike onGetChildren there is no onErrorReturn here, so a failure in resolvePlaybackUris
        // fails the returned future through setException.
        return prepareMediaItems
            .resolvePlaybackUris(mediaItems)
            .doOnSuccess { items -> logAddMediaItems(items) }
            .map { it.toMutableList() }
            .toListenableFuture()
    }

    /**
     * Always answers with an empty item list starting at index 0, position 0.
     */
    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> =
        Futures.immediateFuture(
            MediaSession.MediaItemsWithStartPosition(emptyList(), 0, 0L)
        )

    private fun logOnGetChildren(parentId: String, items: List<MediaItem>) {
        Timber.d("onGetChildren(parentId=$parentId) items=$items")
    }

    private fun logAddMediaItems(items: List<MediaItem>) {
        Timber.d("onAddMediaItems items=$items")
    }

    private fun logError(it: Throwable) {
        Timber.e(it)
    }

    private fun onGetChildrenError(
        parentId: String,
        it: Throwable,
    ): LibraryResult<ImmutableList<MediaItem>> {
        // An IOException maps to -5 and any other throwable to -1; the error is logged here as
        // well as in logError.
        val error = when (it) {
            is IOException -> -5
            else -> -1
        }
        Timber.e(it, "onGetChildren(parentId=$parentId)")
        return LibraryResult.ofError(error)
    }

    private fun <T> Single<T>.toListenableFuture(): ListenableFuture<T> {
        // The Single's success value completes the future through set and its error through
        // setException. The subscription is kept in compositeDisposable so that dispose() on this
        // callback stops it.
        val future = SettableFuture.create<T>()
        compositeDisposable += subscribe(future::set, future::setException)
        return future
    }

    companion object {
        /**
         * Public so callers can put this boolean into LibraryParams extras to pick the album
         * loader.
         */
        const val USE_MUSIC_API_EXTRA = "USE_MUSIC_API"
        const val PARENT_ID = "parentId"
        private const val ROOT_ID = "[rootID]"
    }
}
