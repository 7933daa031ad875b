package uk.co.valroro.widgets.sticker.pack

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.widgets.sticker.single.StickerData
import uk.co.valroro.widgets.sticker.single.StickerWidgetController
import uk.co.valroro.widgets.sticker.single.StickerWidgetVM

/**
 * One pack of the sticker page. Each sticker gets its own StickerWidgetVM, and a sticker picked
 * there is handed to the controller together with this pack.
 */
class StickerPackWidgetVM(
    private val controller: StickerPackController?
) : StickerWidgetController {

    private val packData = MutableLiveData<StickerPackData>()
    private val stickerVMs = MutableLiveData<List<StickerWidgetVM>>()

    val data: LiveData<StickerPackData>
        get() = packData

    val stickers: LiveData<List<StickerWidgetVM>>
        get() = stickerVMs

    fun setData(pack: StickerPackData) {
        packData.value = pack
        stickerVMs.value = pack.stickers.map { sticker ->
            StickerWidgetVM(this).also { it.select(sticker) }
        }
    }

    /**
     * Ignored until a pack is set.
     */
    override fun onStickerSelected(stickerData: StickerData) {
        packData.value?.let { pack ->
            controller?.onStickerSelected(pack, stickerData)
        }
    }
}
