/*
 * Wraps a domain asset with its folder's display settings and download flags, and derives the
 * preview image and list-layout flag that the folder UI reads.
 */
package uk.co.valroro.feature.folder.ui.main

import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.image.domain.Image

data class UiAsset(
    val asset: Asset,
    val viewType: Folder.ViewType,
    val hideNames: Boolean = false,
    val isDownloaded: Boolean = false,
    val isDownloading: Boolean = false,
) {
    /**
     * Image and Video give their file and Article gives its image. Any other asset kind has no
     * preview and yields null.
     */
    val previewImage: Image?
        get() = when (asset) {
            is Asset.Image -> asset.file
            is Asset.Video -> asset.file
            is Asset.Article -> asset.image
            else -> null
        }
    val isListView: Boolean
        get() = viewType == Folder.ViewType.ARTICLE_LIST || viewType == Folder.ViewType.LIST
}
