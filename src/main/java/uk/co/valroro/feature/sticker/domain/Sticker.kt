/*
 * Domain sticker with value equality over its id and both images.
 */
package uk.co.valroro.feature.sticker.domain

import uk.co.valroro.feature.image.domain.Image

class Sticker(val id: String, val png: Image?, val webp: Image?) {

    /**
     * WebP is chosen when present, otherwise PNG; the result is null only when both are missing.
     */
    val preferredImage: Image?
        get() = webp ?: png

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sticker) return false

        if (id != other.id) return false
        if (png != other.png) return false
        if (webp != other.webp) return false

        return true
    }

    /**
     * Standard 31-multiplier hash over the same three fields as equals, with null images counting
     * as 0, so equal stickers hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (png?.hashCode() ?: 0)
        result = 31 * result + (webp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Sticker(id=$id, png=$png, webp=$webp)"
    }
}
