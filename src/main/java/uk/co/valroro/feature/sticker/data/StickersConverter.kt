package uk.co.valroro.feature.sticker.data

import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.sticker.domain.Sticker

class StickersConverter(val imageMapper: ImageMapper) {
    /**
     * Returns null when the id is missing. A missing png or webp only leaves that one image null.
     */
    fun toSticker(dto: StickerDto): Sticker? {
        val id = dto.id ?: return null
        return Sticker(
            id,
            dto.png?.let(imageMapper::toImage),
            dto.webp?.let(imageMapper::toImage)
        )
    }
}
