/*
 * Describes an album image record that can nest another record in image, forming a chain that
 * getImages walks.
 */
package uk.co.valroro.feature.music.data

import org.joda.time.DateTime
import uk.co.valroro.feature.image.domain.Image

data class AlbumImage(
    val id: Long = 0,
    val hidePublishedDate: Boolean = false,
    val imageFromApi: Image? = null,
    val fileUrl: String? = null,
    val duration: Int? = null,
    val image: AlbumImage? = null,
    val title: String? = null,
    val summary: String? = null,
    val publishedAt: DateTime? = null,
    val displayUrl: String? = null,
    val checkForAd: Boolean = false
) {
    /**
     * Recurses down the image chain with this record's imageFromApi first, so one own image plus
     * one nested image gives two entries, this one at index 0.
     */
    fun getImages(): List<Image> {
        return arrayListOf<Image>().also {
            imageFromApi?.let(it::add)
            image?.let { postImage -> it.addAll(postImage.getImages()) }
        }
    }
}
