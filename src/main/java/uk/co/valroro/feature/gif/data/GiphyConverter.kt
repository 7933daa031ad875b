/*
 * Converts a deserialized search response into GifResult objects. toGifResults walks the results,
 * and toGifResult checks each one. toGiphyUrlSet then converts three image variants through
 * toGiphyImage.
 */
package uk.co.valroro.feature.gif.data

import javax.inject.Inject

internal class GiphyConverter @Inject constructor() {

    private fun toGiphyImage(dto: GiphyImageDto?): GiphyImage? {
        return if (dto == null) null else GiphyImage(
            dto.url,
            dto.width ?: 0,
            dto.height ?: 0,
            dto.size ?: 0,
            dto.webp,
            dto.mp4
        )
    }

    private fun toGifResult(dto: GifResultDto): GifResult? {
        val id = dto.id
        val url = dto.url
        // GifResult needs both values to be non-null, so an entry missing either one is skipped.
        // Images may still be null.
        if (id == null || url == null) {
            return null
        }

        return GifResult(id, url, toGiphyUrlSet(dto.images))
    }

    private fun toGiphyUrlSet(dto: GiphyUrlSetDto?): GiphyUrlSet? {
        return if (dto == null) null else GiphyUrlSet(
            toGiphyImage(dto.original),
            toGiphyImage(dto.fixedHeightDownsampled),
            toGiphyImage(dto.fixedHeightSmallStill)
        )
    }

    fun toGifResults(dto: GiphySearchResultDto): List<GifResult> {
        val gifs = mutableListOf<GifResult>()
        // A null results list gives an empty list. Kept entries stay in their input order.
        for (result in dto.results.orEmpty()) {
            toGifResult(result)?.let { gifs.add(it) }
        }
        return gifs
    }
}
