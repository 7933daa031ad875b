/*
 * Holds the fragment's album list as LiveData, fed by a repository stream for one album type.
 * loadAlbums records the type, subscribes and triggers a refresh. clearSubscriptions disposes the
 * stream and replaces the container so that a later loadAlbums can subscribe again.
 */
package uk.co.valroro.feature.music.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicAlbumType
import uk.co.valroro.feature.music.data.MusicRepository

@HiltViewModel
class MusicAlbumsFragmentViewModel @Inject constructor(private val musicRepository: MusicRepository) :
    ViewModel() {
    val albums: MutableLiveData<EndlessList<MusicAlbum>> = MutableLiveData()
    var disposables: CompositeDisposable = CompositeDisposable()
    private var albumType: MusicAlbumType? = null

    init {
        // Start in the NotReady state until albums arrive
        albums.value = EndlessList.NotReady(emptyList())
    }


    fun refreshAlbums() {
        // Nothing happens until loadAlbums has recorded a type.
        albumType?.let { musicRepository.refreshAlbums(it) }
    }

    fun loadAlbums(albumType: MusicAlbumType?) {
        this.albumType = albumType
        disposables.add(
            musicRepository.observeAlbums(albumType!!)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        Timber.d("EVENT_DISPATCH")
                        // Values arrive on an io thread, so they must be posted rather than set.
                        albums.postValue(it)
                    },
                    ::fatalError
                )
        )
        refreshAlbums()
    }

    private fun fatalError(e: Throwable) {
        // An error is only logged; the stream ends, and albums keeps its last value.
        Timber.e(e)
    }

    fun clearSubscriptions() {
        disposables.dispose()
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // needed.
        disposables = CompositeDisposable()
    }
}
