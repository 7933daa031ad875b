/*
 * Builds MediaItems from assets stored by archiveItemDownloader, pointing each at a local file
 * through a FileProvider content URI instead of a network URL. loadAssets supplies the assets, and
 * the mapping runs once they arrive. Every Track asset becomes an item, with no premium or title
 * filtering, and the caller's parentId is attached to each.
 */
package uk.co.valroro.feature.folder.data

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Asset

/** A use case for getting [MediaItem]s for a folder. */
class GetOfflineFolderMediaItems @Inject constructor(
    private val application: Application,
    private val archiveItemDownloader: ArchiveItemDownloader,
) {
    fun loadOfflineMediaItems(parentId: String): Single<List<MediaItem>> =
        archiveItemDownloader.loadAssets()
            .map { assets -> buildOfflineMediaItems(parentId, assets) }

    private fun buildOfflineMediaItems(parentId: String, assets: List<Asset>): List<MediaItem> {
        // Only Track assets are kept; other asset types are dropped.
        val tracks = assets.filterIsInstance<Asset.Track>()
        val mediaItems = mutableListOf<MediaItem>()
        tracks.forEach { track ->
            val mediaUri = FileProvider.getUriForFile(application,
                application.applicationContext.packageName + ".provider",
                File(application.getExternalFilesDir("TrackDownloads4"), track.fileId),)
            val trackId = track.id
            val title = track.name
            // Artwork comes only from the thumbnail's width_720 URL, with no folder-cover
            // fallback, so it remains a remote URI even for offline playback.
            val coverUri = track.thumbnail
                ?.versions
                .orEmpty()
                .get("width_720")
                ?.baseUrl
                ?.let { Uri.parse(it) }

            // The extras carry the parentId passed by the caller, not a value read from the asset.
            mediaItems += MediaItem.Builder()
                .setMediaId(trackId)
                .setRequestMetadata(
                    MediaItem.RequestMetadata.Builder()
                        .setMediaUri(mediaUri)
                        .setExtras(bundleOf("parentId" to parentId))
                        .build(),
                )
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setArtist(track.artistsNames.joinToString())
                        .setTitle(title)
                        .setArtworkUri(coverUri)
                        .setIsBrowsable(false)
                        .setIsPlayable(true)
                        .build(),
                )
                .build()
        }

        return mediaItems
    }
}
