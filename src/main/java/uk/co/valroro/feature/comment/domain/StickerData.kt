/*
 * Holds a sticker id and its Image as read-only properties, compared by value.
 */
package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.image.domain.Image

data class StickerData(
    val id: String,
    val image: Image
)
