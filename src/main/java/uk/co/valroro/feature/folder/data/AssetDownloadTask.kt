package uk.co.valroro.feature.folder.data

import uk.co.valroro.feature.folder.domain.Asset

/**
 * One step of an asset download: first downloading, then either downloaded or neither (failed).
 */
data class AssetDownloadTask(
    val asset: Asset,
    val isDownloading: Boolean,
    val isDownloaded: Boolean,
)
