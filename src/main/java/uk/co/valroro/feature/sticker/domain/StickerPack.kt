/*
 * Domain sticker pack compared by value. Equality, hash and text form cover every field, including
 * the thumbnail sticker and the ordered sticker list.
 */
package uk.co.valroro.feature.sticker.domain

import java.util.ArrayList

class StickerPack(
    val id: Long,
    val title: String,
    val description: String,
    val status: String,
    val thumbnail: Sticker,
    val stickers: ArrayList<Sticker>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerPack) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (status != other.status) return false
        if (thumbnail != other.thumbnail) return false
        // ArrayList equality compares elements pairwise in order, so the same stickers in a
        // different order make two packs unequal.
        if (stickers != other.stickers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + thumbnail.hashCode()
        // The stickers list is mutable, so changing it after the pack is stored in a hashed set or
        // map changes this hash and the pack can no longer be found there.
        result = 31 * result + stickers.hashCode()
        return result
    }

    override fun toString(): String {
        return "StickerPack(id=$id, title=$title, description=$description, status=$status, thumbnail=$thumbnail, stickers=$stickers)"
    }
}
