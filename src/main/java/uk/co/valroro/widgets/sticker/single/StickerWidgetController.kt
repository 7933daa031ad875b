package uk.co.valroro.widgets.sticker.single

/**
 * Receives the sticker a StickerWidgetVM submits.
 */
interface StickerWidgetController {
    fun onStickerSelected(stickerData: StickerData)
}
