/*
 * Loads one album and its track list for a screen, using an album id read from the
 * SavedStateHandle. It creates a tracks manager from the repository, triggers a refresh and
 * subscribes to the manager's list stream. It also fetches the album itself and posts both results
 * to LiveData for the UI. All subscriptions are disposed when the ViewModel is cleared.
 */
package uk.co.valroro.feature.music.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicAlbumTracksManager
import uk.co.valroro.feature.music.data.MusicRepository

@HiltViewModel
class MusicTrackActivityViewModel @Inject constructor(
    savedInstanceState: SavedStateHandle,
    private val musicRepository: MusicRepository,
) : ViewModel() {

    /**
     * Holds the refresh and album-fetch subscriptions, which are all disposed together in
     * onCleared.
     */
    private val disposables = CompositeDisposable()
    private val albumLiveData = MutableLiveData<MusicAlbum>()
    private val tracksLiveData = MutableLiveData<EndlessList<MusicAlbum>>()
    /**
     * Kept apart from disposables so that a new load can dispose the previous track subscription
     * without touching the others.
     */
    private var tracksDisposable: Disposable? = null
    private var albumId: Long? = null
    private var tracksManager: MusicAlbumTracksManager? = null

    init {
        // Without an id under ALBUM_ID_KEY nothing is loaded, and both LiveData stay empty.
        val albumId = savedInstanceState.get<Long>(ALBUM_ID_KEY)
        if (albumId != null) {
            loadAlbum(albumId)
        }
    }

    private fun loadAlbum(albumId: Long) {
        this.albumId = albumId

        // The repository takes the id as a String, so 42L becomes "42".
        val tracksManager = musicRepository.createTracksManager(albumId.toString())
        disposables += tracksManager.refreshAlbums()
        this.tracksManager = tracksManager

        // Drops any earlier track stream before subscribing to the new manager's stream.
        tracksDisposable?.dispose()
        // postValue is used because it may be called from any thread, unlike setValue. If several
        // values come quickly, observers may only see the last one.
        tracksDisposable = this.tracksManager?.getAlbums()?.subscribe(
            { postTracks(this, it) },
            { printError(it) }
        )

        // Errors are only logged, so the album LiveData keeps its previous value or stays empty.
        disposables += musicRepository.getAlbum(albumId).subscribeBy(
            onError = { logAlbumError(it) },
            onSuccess = { postAlbum(this, it) }
        )
    }

    fun getAlbumLiveData(): MutableLiveData<MusicAlbum> {
        return albumLiveData
    }

    fun getTracksLiveData(): MutableLiveData<EndlessList<MusicAlbum>> {
        return tracksLiveData
    }

    /**
     * Disposing here stops callbacks from posting into LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        tracksDisposable?.dispose()
        disposables.dispose()
    }

    companion object {
        private fun printError(error: Throwable) {
            error.printStackTrace()
        }

        private fun logAlbumError(error: Throwable) {
            Timber.e(error, "MusicTrackActivityViewModel#getAlbum")
        }

        /**
         * These helpers take the ViewModel explicitly because they live in the companion object.
         */
        private fun postTracks(vm: MusicTrackActivityViewModel, list: EndlessList<MusicAlbum>) {
            vm.tracksLiveData.postValue(list)
        }

        private fun postAlbum(vm: MusicTrackActivityViewModel, album: MusicAlbum) {
            vm.albumLiveData.postValue(album)
        }

        /**
         * Callers must put the album id as a Long under this key for the init block to find it.
         */
        const val ALBUM_ID_KEY = "ALBUM_ID"
    }
}
