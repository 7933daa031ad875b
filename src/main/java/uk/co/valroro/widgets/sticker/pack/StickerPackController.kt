package uk.co.valroro.widgets.sticker.pack

import uk.co.valroro.widgets.sticker.single.StickerData

/**
 * Receives the sticker picked from one pack of the sticker page.
 */
interface StickerPackController {
    fun onStickerSelected(stickerPack: StickerPackData, sticker: StickerData)
}
