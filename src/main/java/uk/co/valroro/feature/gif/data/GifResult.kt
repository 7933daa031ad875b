/*
 * A Parcelable GIF entity with an id, a url and optional image variants, from which it picks a
 * single url to display.
 */
package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

@Parcelize
data class GifResult(
    override val id: String,
    val url: String,
    val images: GiphyUrlSet? = null
) : WithEntityId, Parcelable {

    /**
     * Tries four sources in order: the downsampled fixed-height webp or url, then the original
     * webp, then the small still url or webp. If images is null, the result is null.
     */
    fun getBestUrl(): String? = getPreviewUrl() ?: getWebpUrl() ?: getMp4Url()

    private fun getWebpUrl(): String? = images?.original?.webp
        ?: images?.fixedHeightDownsampled?.url

    private fun getPreviewUrl(): String? =
        images?.fixedHeightDownsampled?.webp
            ?: images?.fixedHeightDownsampled?.url

    private fun getMp4Url(): String? =
        images?.fixedHeightSmallStill?.url
            ?: images?.fixedHeightSmallStill?.webp
}
