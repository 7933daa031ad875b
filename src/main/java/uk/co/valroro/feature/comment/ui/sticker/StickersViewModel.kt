/*
 * Loads sticker packs once, when the view model is created, and exposes them with a loading flag
 * through LiveData. The init block calls loadPacks. It reads the first repository configuration,
 * fetches the packs for it, and posts either a success State with the current selectedPack or the
 * failure. The selected pack index is kept in SavedStateHandle, and the subscription is held in
 * disposables until onCleared.
 */
package uk.co.valroro.feature.comment.ui.sticker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.sticker.domain.StickerPack
import uk.co.valroro.feature.sticker.domain.StickersRepository

@HiltViewModel
internal class StickersViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: StickersRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val stateLiveData = MutableLiveData<Result<State>>()
    /**
     * Starts as false, so observers see a definite value before the first load begins.
     */
    private val loadingLiveData = MutableLiveData<Boolean>().apply { value = false }

    val loading: MutableLiveData<Boolean>
        get() = loadingLiveData

    /**
     * Reads come from the saved state and default to 0 when nothing has been stored yet.
     */
    var selectedPack: Int = 0
        get() = savedStateHandle.get<Int>(SELECTED_PACK) ?: 0
        set(value) {
            field = value
            savedStateHandle[SELECTED_PACK] = value
        }

    init {
        loadPacks()
    }

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }

    val state: MutableLiveData<Result<State>>
        get() = stateLiveData

    private fun loadPacks() {
        loadingLiveData.value = true

        // take(1).firstOrError() turns the configuration stream into a single value, and fails if
        // the stream completes without emitting. postValue is used so the callbacks can post from
        // whatever thread they run on.
        disposables += repository
            .configuration()
            .take(1)
            .firstOrError()
            .flatMap { repository.stickerPacks(it) }
            .subscribeBy(
                onSuccess = {
                    loadingLiveData.postValue(false)

                    val state = State(
                        selectedPack = selectedPack,
                        packs = it
                    )

                    stateLiveData.postValue(Result.success(state))
                },
                onError = {
                    Timber.e(it, "Failed to load stickers")
                    loadingLiveData.postValue(false)

                    stateLiveData.postValue(Result.failure(it))
                }
            )
    }

    internal data class State(
        val selectedPack: Int,
        val packs: List<StickerPack>
    )

    private companion object {
        const val SELECTED_PACK = "selectedPack"
    }
}
