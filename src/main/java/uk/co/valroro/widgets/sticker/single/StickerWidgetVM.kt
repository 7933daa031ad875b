/*
 * Holds the selected sticker. select stores it and copies its id. submitSticker passes it to the
 * controller and does nothing if nothing is selected or there is no controller.
 */
package uk.co.valroro.widgets.sticker.single

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class StickerWidgetVM(
    private val controller: StickerWidgetController?
) : WithEntityId {

    /**
     * Stays empty until select is called.
     */
    override var id: String = ""

    val selectedSticker = MutableLiveData<StickerData>()

    fun submitSticker() {
        selectedSticker.value?.let { stickerData ->
            controller?.onStickerSelected(stickerData)
        }
    }

    fun select(sticker: StickerData) {
        selectedSticker.value = sticker
        id = sticker.id
    }
}
