/*
 * Loads a folder's playable tracks from the network and turns them into Media3 MediaItems. The
 * steps run strictly one after another. The paywall comes first, then owned products, then the
 * folder, then the first page of its "Track" files, then every following page. Each step captures
 * the earlier results, so the final mapping has the paywall, owned products and folder response
 * all in hand. Only free tracks that have a name become items, and each item's artwork comes from
 * the track thumbnail or else the folder cover.
 */
package uk.co.valroro.feature.folder.data

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.lib.rx.network.RxNetwork

/** A use case for getting [MediaItem]s for a folder. */
class GetFolderMediaItems @Inject constructor(
    retrofit: Retrofit,
    private val rxNetwork: RxNetwork,
    private val getPaywall: GetPaywall,
    private val folderMapper: FolderDto.Mapper,
    private val assetMapper: AssetMapper,
) {
    /**
     * Both APIs are created once from the injected Retrofit, and every request in this class goes
     * through them.
     */
    private val folderApi: FolderApi = retrofit.create(FolderApi::class.java)
    private val purserApi: PurserApi = retrofit.create(PurserApi::class.java)

    /**
     * Any failing step ends the Single with that error and skips the later steps. The whole chain
     * is wrapped by rxNetwork's single transformer, so whatever it applies covers every request
     * made here.
     */
    fun loadMediaItems(parenId: String): Single<List<MediaItem>> {
        return getPaywall.mapBillingErrors()
            .flatMap { paywall -> fetchOwnedProductsFolder(parenId, paywall) }
            .let { rxNetwork.singleTransformer().transform(it) }
    }

    /**
     * Owned products are fetched once and then reused for the folder mapping and for every track
     * mapping.
     */
    private fun fetchOwnedProductsFolder(parenId: String, paywall: Paywall): Single<List<MediaItem>> =
        purserApi.ownedProducts()
            .flatMap { ownedProducts -> fetchFolder(parenId, paywall, ownedProducts) }

    private fun fetchFolder(
        parenId: String,
        paywall: Paywall,
        ownedProducts: OwnedProductsDto,
    ): Single<List<MediaItem>> = folderApi.getFolder(parenId)
        .flatMap { folderResponse ->
            fetchFolderTracks(parenId, paywall, ownedProducts, folderResponse)
        }

    /**
     * Requests the first page of "Track" files with PAGE_SIZE. The folder response from the
     * previous step is carried along so both can be combined in the final map.
     */
    private fun fetchFolderTracks(
        parenId: String,
        paywall: Paywall,
        ownedProducts: OwnedProductsDto,
        folderResponse: FolderDtoResponse,
    ): Single<List<MediaItem>> = folderApi.getFiles(parenId, PAGE_SIZE, "Track")
        .mapFilesToTracks(paywall, ownedProducts)
        .map { tracks ->
            buildFolderItems(
                response = folderResponse,
                parentId = parenId,
                paywall = paywall,
                ownedProductsDto = ownedProducts,
                tracks = tracks,
            )
        }

    /**
     * This map can issue more page requests itself, through collectAllTracks.
     */
    private fun Single<AssetsDtoResponse>.mapFilesToTracks(
        paywall: Paywall,
        ownedProductsDto: OwnedProductsDto,
    ): Single<List<Asset.Track>> = map { response ->
        collectAllTracks(paywall, ownedProductsDto, response)
    }

    private fun buildFolderItems(
        response: FolderDtoResponse,
        parentId: String,
        paywall: Paywall,
        ownedProductsDto: OwnedProductsDto,
        tracks: List<Asset.Track>,
    ): List<MediaItem> {
        // A response without a folder is not treated as an error. Building falls back to
        // Folder(parentId), so the items are still produced.
        val folder = response.folder
            ?.let { folderDto ->
                folderMapper.toFolder(
                    folderDto,
                    paywall,
                    ownedProductsDto,
                    Configuration.Navigation(),
                )
            } ?: Folder(parentId)
        return buildMediaItems(folder = folder, tracks = tracks)
    }

    /** Collects the first page and all following pages. */
    private fun collectAllTracks(
        paywall: Paywall,
        ownedProductsDto: OwnedProductsDto,
        response: AssetsDtoResponse,
    ): List<Asset.Track> {
        // For example, a first page with meta.next "t1" triggers one more request. If that page's
        // meta.next is null, the loop stops and both pages' tracks are returned in order.
        var nextPageToken = response.meta?.next
        val tracks = mutableListOf<Asset.Track>()
        tracks.addAll(extractTracks(response, paywall, ownedProductsDto))

        // Paging stops on a null or blank token. Inside the loop the token is non-blank, so
        // orEmpty only satisfies the type.
        while (!nextPageToken.isNullOrBlank()) {
            // blockingGet runs each follow-up request synchronously on the thread executing the
            // map. A failure is thrown out of the map and fails the whole Single.
            val response = folderApi.getNextFiles(nextPageToken.orEmpty(), PAGE_SIZE).blockingGet()
            nextPageToken = response.meta?.next
            tracks.addAll(extractTracks(response, paywall, ownedProductsDto))
        }

        return tracks
    }

    /**
     * Null assets give an empty list. Every asset is mapped first, then anything that is not an
     * Asset.Track is dropped, so the result can be shorter than the page.
     */
    private fun extractTracks(
        response: AssetsDtoResponse,
        paywall: Paywall,
        ownedProductsDto: OwnedProductsDto,
    ): List<Asset.Track> =
        response.assets.orEmpty().map { assetMapper(it, paywall, ownedProductsDto) }.filterIsInstance<Asset.Track>()

    private fun buildMediaItems(folder: Folder, tracks: List<Asset.Track>): List<MediaItem> {
        val items = mutableListOf<MediaItem>()

        tracks.forEach { track ->
            val trackId = track.id
            val title = track.name
            val isFree = track.premiumStatus is PremiumStatus.Free

            // Premium tracks and tracks without a name are skipped without notice, so the item
            // list can be shorter than tracks.
            if (title != null && isFree) {
                val coverUri = folder.coverImage
                    ?.versions
                    .orEmpty()
                    .get("width_720")
                    ?.baseUrl
                    ?.let { Uri.parse(it) }

                // The track's width_720 thumbnail wins. Without it the folder's width_720 cover is
                // used, and with neither the artwork is null.
                val thumbnailUri = track.thumbnail
                    ?.versions
                    .orEmpty()
                    .get("width_720")
                    ?.baseUrl
                    ?.let { Uri.parse(it) }

                val finalUri = thumbnailUri ?: coverUri

                // The media id is the track id. The request metadata carries the track's file URL
                // as the media URI and the folder id under the "parentId" extra.
                items += MediaItem.Builder()
                    .setMediaId(trackId)
                    .setRequestMetadata(
                        MediaItem.RequestMetadata.Builder()
                            .setMediaUri(Uri.parse(track.fileUrl))
                            .setExtras(bundleOf("parentId" to folder.id))
                            .build(),
                    )
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setArtist(track.artistsNames.joinToString())
                            .setTitle(title)
                            .setArtworkUri(finalUri)
                            .setIsBrowsable(false)
                            .setIsPlayable(true)
                            .build(),
                    )
                    .build()
            }
        }

        return items
    }

    private companion object {
        /**
         * Used for both the first-page request and every follow-up page request.
         */
        const val PAGE_SIZE = 50
    }
}
