/*
 * Loads sticker packs from the repository and turns them into one StickerPackWidgetVM per pack for
 * a sticker page. loadData takes the first configuration and fetches packs for it. It switches to
 * the main thread, converts the packs with toPackData and hands them to updatePacks. updatePacks
 * rebuilds the pack view models and publishes a StickerPageUiData built from the current page
 * index and the list held here. loading is true while a request is running and goes back to false
 * on success or failure. The subscription is added to the CompositeDisposable the caller supplies.
 */
package uk.co.valroro.widgets.sticker.page

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.feature.sticker.domain.StickerPack
import uk.co.valroro.feature.sticker.domain.StickersRepository
import uk.co.valroro.widgets.sticker.pack.StickerPackController
import uk.co.valroro.widgets.sticker.pack.StickerPackData
import uk.co.valroro.widgets.sticker.pack.StickerPackWidgetVM
import uk.co.valroro.widgets.sticker.single.StickerData

class StickerPageWidgetVM(
    private val context: Context,
    private val stickersRepository: StickersRepository,
    private val packController: StickerPackController?,
    private val disposables: CompositeDisposable,
) {

    /**
     * Rebuilt in full by updatePacks, never merged, so it only holds the packs from the most
     * recent load.
     */
    private val packWidgetVMs: MutableList<StickerPackWidgetVM> = mutableListOf()
    private val uiState = MutableLiveData<StickerPageUiData>()
    val loading = MutableLiveData<Boolean>()

    init {
        // Starts as false so observers read a defined value before any load begins.
        loading.value = false
    }

    /**
     * Not checked against the number of packs, so any integer is stored and published as given.
     */
    private var currentPage: Int = 0

    val uiData: LiveData<StickerPageUiData>
        get() = uiState

    fun buildUiData(): StickerPageUiData = StickerPageUiData(currentPage, packWidgetVMs)

    /**
     * The icon uses the thumbnail's preferred image at width 100, and is null when there is no
     * preferred image or no matching version; selectedSticker is built from the same thumbnail at
     * width 300.
     */
    fun toPackData(packs: List<StickerPack>): List<StickerPackData> = packs.map { pack ->
        StickerPackData(
            packId = pack.id.toString(),
            title = pack.title,
            subtext = pack.description,
            iconUrl = pack.thumbnail.preferredImage?.let { image ->
                ImageExt.findVersionForWidth(image, context, 100f)?.baseUrl
            },
            selectedSticker = toStickerData(pack.thumbnail),
            stickers = toStickerDataList(pack.stickers),
        )
    }

    fun toStickerDataList(stickers: List<Sticker>): List<StickerData> =
        stickers.map { sticker ->
            StickerData(
                id = sticker.id,
                url = sticker.preferredImage?.let { image ->
                    ImageExt.findVersionForWidth(
                        image,
                        context,
                        100f
                    )?.baseUrl
                },
            )
        }

    /**
     * Uses width 300 against the 100 of the list items, so the single selected preview asks for a
     * larger image version.
     */
    fun toStickerData(sticker: Sticker): StickerData =
        StickerData(
            id = sticker.id,
            url = sticker.preferredImage?.let { image ->
                ImageExt.findVersionForWidth(
                    image,
                    context,
                    300f
                )?.baseUrl
            },
        )

    fun updatePacks(stickerPacks: List<StickerPackData>) {
        // Clearing first makes a repeated load replace the packs instead of appending; an empty
        // input still publishes a state with no packs.
        packWidgetVMs.clear()
        val vms = stickerPacks.map { pack ->
            StickerPackWidgetVM(packController)
                .also { packWidgetVM ->
                    packWidgetVM.setData(pack)
                }
        }
        packWidgetVMs.addAll(vms)
        publishUiState()
    }

    fun loadData() {
        loading.value = true
        // firstOrError keeps only the first configuration; if that stream completes without one,
        // the onError branch runs and loading is reset.
        stickersRepository.configuration().firstOrError()
            .flatMap { stickersRepository.stickerPacks(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to load stickers")
                    loading.value = false
                },
                onSuccess = {
                    loading.value = false
                    updatePacks(stickerPacks = toPackData(it))
                },
            )
            .addTo(disposables)
    }

    /**
     * Publishes even when the page has not changed, so observers receive a new snapshot each time.
     */
    fun setCurrentPage(page: Int) {
        currentPage = page
        publishUiState()
    }

    fun publishUiState() {
        // LiveData.setValue must run on the main thread, which is why loadData observes on
        // AndroidSchedulers.mainThread() before reaching here.
        uiState.value = buildUiData()
    }
}
