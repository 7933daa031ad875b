/*
 * Turns a deserialized item into a domain Image. It hands the webp part to ImageMapper, and
 * returns null when webp is absent.
 */
package uk.co.valroro.feature.gif.data

import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image

class GifMapper @Inject constructor(
    private val imageMapper: ImageMapper
) {

    fun toImage(dto: GifDto): Image? {
        return dto.webp?.let { imageMapper.toImage(it) }
    }
}
