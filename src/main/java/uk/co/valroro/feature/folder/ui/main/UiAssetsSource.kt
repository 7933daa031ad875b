/*
 * Paging source that turns a folder's assets into UiAsset pages, using either the remote archive
 * search or the locally downloaded assets. For an online folder, loadSingle reads one connection
 * value: when connected, it searches remotely and merges the results with a download snapshot.
 * Offline folders, or no connection, get every downloaded asset in one final page. Two mutable
 * fields carry state between loads of the same instance: the last search key, used for refresh,
 * and a running item count, used for itemsBefore.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.DownloadTasksSnapshot
import uk.co.valroro.feature.folder.data.SearchKey
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.rx.network.RxNetwork

class UiAssetsSource(
    private val folder: Folder,
    private val archiveRepository: ArchiveRepository,
    private val archiveItemDownloader: ArchiveItemDownloader,
    private val rxNetwork: RxNetwork,
    private val pageSize: Int,
) : RxPagingSource<String, UiAsset>() {

    /**
     * Key of the most recent remote load. It is null after a first-page load and is returned by
     * getRefreshKey for online folders.
     */
    private var searchQuery: String? = null

    /**
     * Sum of items from every remote page this instance has loaded. Each new page reports this sum
     * as its itemsBefore.
     */
    private var loadedCount: Int = 0

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, UiAsset>> {
        return if (!folder.isOffline) {
            // Only the first connection value is used. A stream that completes without emitting
            // makes this Single fail with NoSuchElementException, and that error is not converted
            // by the onErrorReturn in loadSearchResults.
            rxNetwork.observeConnection()
                .take(1)
                .firstOrError()
                .flatMap { connected ->
                    if (connected) loadSearchResults(params)
                    else loadFromDownloads()
                }
        } else loadFromDownloads()
    }

    private fun loadSearchResults(
        params: LoadParams<String>,
    ): Single<LoadResult<String, UiAsset>> {
        // A null or blank key means the first page, so the search goes by folder id; e.g., key
        // null gives SearchKey.Id(folder.id, pageSize). Any other key is treated as a page URL,
        // taken from the nextKey of an earlier page.
        val searchKey = when {
            params.key.isNullOrBlank() -> {
                searchQuery = null
                SearchKey.Id(
                    id = folder.id,
                    limit = pageSize,
                )
            }
            else -> {
                val path = params.key.orEmpty()
                searchQuery = path
                SearchKey.Url(
                    url = path,
                    limit = pageSize,
                )
            }
        }
        // Because onErrorReturn comes after flatMap, failures in the search and in the snapshot
        // both become LoadResult.Error instead of an error signal.
        return archiveRepository.searchAssets(searchKey)
            .flatMap<LoadResult<String, UiAsset>> { page ->
                archiveItemDownloader.snapshot()
                    .map { snapshot -> page.toPage(params.key, snapshot) }
            }
            .onErrorReturn { LoadResult.Error<String, UiAsset>(it) }
    }

    private fun loadFromDownloads(): Single<LoadResult<String, UiAsset>> {
        return archiveItemDownloader.loadAssets()
            .map<LoadResult<String, UiAsset>> { assets -> assets.toLoadResult() }
    }

    private fun Page<Asset>.toPage(
        key: String?,
        snapshot: DownloadTasksSnapshot,
    ): LoadResult.Page<String, UiAsset> {
        // itemsBefore is read before the count grows. With 20-item pages, the first page reports 0
        // and the second reports 20.
        val paginationMeta = meta
        val itemsBefore = loadedCount
        loadedCount += data.size
        return LoadResult.Page(
            data = data.toUiPage(
                snapshot = snapshot,
            ),
            prevKey = null,
            nextKey = paginationMeta.nextPageUrl,
            itemsBefore = itemsBefore,
        )
    }

    // Downloaded assets are served as a single page with no further keys.
    private fun List<Asset>.toLoadResult() =
        LoadResult.Page<String, UiAsset>(
            data = map { asset ->
                UiAsset(
                    asset = asset,
                    viewType = folder.viewType,
                    hideNames = folder.hideNames,
                    isDownloaded = true,
                    isDownloading = false,
                )
            },
            prevKey = null,
            nextKey = null,
        )

    private fun List<Asset>.toUiPage(
        snapshot: DownloadTasksSnapshot,
    ): List<UiAsset> {
        // Assets missing from the snapshot maps count as neither downloading nor downloaded.
        return map { asset ->
            UiAsset(
                asset = asset,
                viewType = folder.viewType,
                hideNames = folder.hideNames,
                isDownloading = snapshot.downloading[asset.id] ?: false,
                isDownloaded = snapshot.downloaded[asset.id] ?: false,
            )
        }
    }

    /**
     * Offline folders always refresh from a null key. Online folders resume from the last remote
     * key, which is null if the last load was the first page.
     */
    override fun getRefreshKey(state: PagingState<String, UiAsset>): String? =
        if (folder.isOffline) null else searchQuery
}
