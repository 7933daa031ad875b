/*
 * Domain image version with size helpers; widthHeightRatio is computed once at construction, while
 * aspectRatio is recomputed on each access.
 */
package uk.co.valroro.feature.image.domain

import kotlin.math.max

data class ImageVersion(
    val name: String,
    val baseUrl: String,
    val thumbnailUrl: String? = null,
    val extension: String? = null,
    val mimeType: String? = null,
    val width: Int = 0,
    val height: Int = 0
) {

    // Width divided by height, with the height taken as at least 1
    val widthHeightRatio: Float = width.toFloat() / max(1, height)

    val aspectRatio: Ratio
        get() = Ratio.reduced(width, height)

    /**
     * A blank thumbnail counts as absent.
     */
    fun getThumbnailOrBaseUrl(): String =
        if (!thumbnailUrl.isNullOrBlank()) thumbnailUrl else baseUrl
}
