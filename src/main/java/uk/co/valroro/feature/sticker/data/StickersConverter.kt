package uk.co.valroro.feature.sticker.data

import uk.co.valroro.feature.image.data.ImageMapper
import javax.inject.Inject
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.feature.sticker.domain.StickerPack

class StickersConverter @Inject constructor(val imageMapper: ImageMapper) {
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

    /**
     * Returns null when the id or the thumbnail is missing; stickers that cannot be converted are
     * left out of the pack.
     */
    fun toStickerPack(dto: StickerPackDto): StickerPack? {
        val id = dto.id ?: return null
        val thumbnail = dto.thumbnail?.let(::toSticker) ?: return null
        return StickerPack(
            id,
            dto.title ?: "",
            dto.description ?: "",
            dto.status ?: "",
            thumbnail,
            ArrayList(dto.stickers.orEmpty().mapNotNull(::toSticker))
        )
    }
}
