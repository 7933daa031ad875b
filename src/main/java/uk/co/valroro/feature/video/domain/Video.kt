package uk.co.valroro.feature.video.domain

import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion

class Video(
        val id: String,
        val versions: VideoVersions,
        val thumbnailUrl: String?
) {

    /** Represents the video as an [Image] built from its thumbnail. */
    fun toImage(): Image {
        // The image id and version key are fixed to "0". A null thumbnailUrl is replaced by an
        // empty string, and both dimensions are 0.
        return Image.create("0", mapOf("0" to ImageVersion("0", thumbnailUrl
                ?: "", "", "", "", 0, 0)))
    }
}
