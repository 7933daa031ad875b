package uk.co.valroro.widgets.image

import uk.co.valroro.feature.post.ui.widgets.media.MediaWidgetVM

/**
 * The pages of an image pager. Dots are shown only when there is more than one page.
 */
data class ImageHorizontalListUiData(
    val items: List<MediaWidgetVM>
) {
    val showDots: Boolean
        get() = items.size > 1
}
