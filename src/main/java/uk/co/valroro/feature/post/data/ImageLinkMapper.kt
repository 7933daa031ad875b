/*
 * Turns image link DTOs into domain ImageLink values, dropping entries without a URL and reading a
 * missing shareable flag as false.
 */
package uk.co.valroro.feature.post.data

import uk.co.valroro.feature.post.domain.ImageLink
import javax.inject.Inject

internal class ImageLinkMapper @Inject constructor() {

    fun toImageLink(entry: ImageLinkDto): ImageLink? {
        val url = entry.url
        return if (url != null) ImageLink(url, entry.shareable ?: false) else null
    }

    /**
     * Null when the links hold no image.
     */
    fun toImageLinkFromLinks(entry: LinksDto): ImageLink? {
        return entry.image?.let { toImageLink(it) }
    }
}
