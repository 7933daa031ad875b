package uk.co.valroro.widgets.sticker.pack

import uk.co.valroro.widgets.sticker.single.StickerData

/**
 * One sticker pack as shown on the sticker page: its header and its stickers.
 */
data class StickerPackData(
    val packId: String,
    val title: String,
    val subtext: String?,
    val iconUrl: String?,
    val selectedSticker: StickerData,
    val stickers: List<StickerData>
)
