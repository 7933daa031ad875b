package uk.co.valroro.feature.folder.data

/**
 * The stored download flags at one moment, keyed by asset id.
 */
data class DownloadTasksSnapshot(
    val downloading: Map<String, Boolean>,
    val downloaded: Map<String, Boolean>,
)
