package uk.co.valroro.widgets.comment

/**
 * Whether the sticker page under the comment input is hidden, shown, or busy.
 */
sealed class StickerFragmentVisibility {
    object NotVisible : StickerFragmentVisibility()
    object Visible : StickerFragmentVisibility()
    object Processing : StickerFragmentVisibility()
}
