package uk.co.valroro.widgets.sticker.page

import uk.co.valroro.widgets.sticker.pack.StickerPackWidgetVM

/**
 * The sticker page as a whole: which pack page is shown and the view models of all packs.
 */
data class StickerPageUiData(
    val currentPage: Int,
    val packs: List<StickerPackWidgetVM>
)
