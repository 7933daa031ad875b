/*
 * Fetches an album's tracks and turns them into Media3 MediaItems for playback. getMediaItems
 * builds MusicApi from the injected Retrofit, requests tracks for the parent id, maps the response
 * through buildMediaItems, and passes the resulting Single to RxNetwork for scheduling.
 */
package uk.co.valroro.feature.folder.data

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.lib.rx.network.RxNetwork

class GetAlbumMediaItems @Inject constructor(
    private val rxNetwork: RxNetwork,
    private val retrofit: Retrofit,
) {
    /**
     * The same parenId is both the request argument and the "parentId" extra on every item, so
     * each returned item carries the album id it was fetched under.
     */
    fun getMediaItems(parenId: String): Single<List<MediaItem>> {

        return retrofit.create(MusicApi::class.java)
            .getMusicTracks(parenId)
            .map { dto ->
                val mediaItems = buildMediaItems(parenId, dto)
                mediaItems
            }
            .let {
                // The mapping step is part of the chain handed to RxNetwork, so it is scheduled
                // together with the request.
                rxNetwork.singles().schedule(it)
            }
    }

    companion object {
        /**
         * A null or empty track list gives an empty result. Only entries whose fileType is exactly
         * "Track" are kept, and any whose id, file URL or name is null are dropped without error.
         * For example, three entries where one has another file type and one lacks fileUrl yield a
         * single item.
         */
        private fun buildMediaItems(
            parentId: String,
            dto: MusicApi.Data,
        ): List<MediaItem> {
            return dto.tracks
                .orEmpty()
                .toMutableList()
                .filter { it.fileType == "Track" }
                .mapNotNull { track ->
                    val trackTitle = track.name
                    // Prefer the 720 version, else the first version that has a URL
                    val trackImageUrl = track.meta?.thumbnail?.versions
                        ?.get("720")
                        ?.baseUrl
                        ?: track.meta?.thumbnail?.versions?.entries?.firstNotNullOfOrNull { it.value?.baseUrl }
                    // Parsed only when a URL was found; otherwise artwork stays null but the item
                    // is still built.
                    val trackArtworkUrl = trackImageUrl?.let { Uri.parse(it) }
                    // The media URI and parentId go into the request metadata, while the title and
                    // artwork go into the display metadata, marked playable and not browsable.
                    track.id?.let { trackId ->
                        track.file?.fileUrl?.let { fileUrl ->
                            trackTitle?.let { title ->
                                MediaItem.Builder()
                                    .setRequestMetadata(
                                        MediaItem.RequestMetadata.Builder()
                                            .setMediaUri(Uri.parse(fileUrl))
                                            .setExtras(
                                                bundleOf(
                                                    "parentId" to parentId,
                                                )
                                            )
                                            .build()
                                    )
                                    .setMediaId(trackId)
                                    .setMediaMetadata(
                                        MediaMetadata.Builder()
                                            .setTitle(title)
                                            .setArtworkUri(trackArtworkUrl)
                                            .setIsBrowsable(false)
                                            .setIsPlayable(true)
                                            .build()
                                    )
                                    .build()
                            }
                        }
                    }
                }
        }
    }
}
