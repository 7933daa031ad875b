/*
 * Converts a folder Asset into a MediaItem: images carry their tallest version's URL, videos carry
 * none, and other asset kinds give null.
 */
package uk.co.valroro.feature.folder.ui.main

import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.media.MediaItem

object MediaItemExt {
    fun Asset.toMediaItem(): MediaItem? = when (this) {
        is Asset.Image -> MediaItem(
            id = file.id,
            imageUrl = file.findTallestVersion()?.baseUrl,
            isVideo = false
        )
        is Asset.Video -> MediaItem(
            id = file.id,
            imageUrl = null,
            isVideo = true
        )
        else -> null
    }
}
