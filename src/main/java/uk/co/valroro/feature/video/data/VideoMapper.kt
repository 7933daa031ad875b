/*
 * Converts a Gson-parsed VideoDto into a domain Video, returning null when the id is missing. The
 * thumbnail URL is passed through unchanged, and the three quality versions are converted only as
 * a group.
 */
package uk.co.valroro.feature.video.data

import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.feature.video.domain.VideoVersion
import uk.co.valroro.feature.video.domain.VideoVersions
import javax.inject.Inject

class VideoMapper @Inject constructor() {
    private fun toVideoVersion(dto: VideoVersionDto): VideoVersion {
        // A missing width or height becomes 0, while the URLs stay nullable.
        return VideoVersion(dto.baseUrl, dto.thumbnailUrl, dto.width ?: 0, dto.height ?: 0)
    }

    fun toVideo(entry: VideoDto): Video? {
        val id = entry.id ?: return null
        val versions = entry.versions
        val lowQuality = versions?.lowQuality
        val mediumQuality = versions?.mediumQuality
        val highQuality = versions?.highQuality
        // All three versions must be present. For example, low and high without medium gives
        // VideoVersions(null, null, null).
        val videoVersions = if (lowQuality == null || mediumQuality == null || highQuality == null) {
            VideoVersions(null, null, null)
        } else {
            VideoVersions(toVideoVersion(lowQuality), toVideoVersion(mediumQuality),
                    toVideoVersion(highQuality))
        }

        return Video(id, videoVersions, entry.thumbnailUrl)
    }
}
