/*
 * Three quality versions; VideoMapper sets either all of them or none.
 */
package uk.co.valroro.feature.video.domain

class VideoVersions(
        val lowQuality: VideoVersion?,
        val mediumQuality: VideoVersion?,
        val highQuality: VideoVersion?
)
