package uk.co.valroro.feature.folder.ui.main

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.SearchKey
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.rx.network.RxNetwork

/**
 * Pages the child folders of folder. Keys are next-page URLs, and a null or blank key means the
 * first page, requested by folder id.
 */
class FoldersSource(
    private val folder: Folder,
    private val archiveRepository: ArchiveRepository,
    private val rxNetwork: RxNetwork,
    private val pageSize: Int
) : RxPagingSource<String, Folder>() {

    // last requested page url, returned as the refresh key
    private var searchQuery: String? = null
    // var to keep track of loaded items for correct indexing
    private var loadedCount = 0

    /**
     * Waits until the network is connected, then loads the page.
     */
    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Folder>> {
        // The load waits for the first connected value. If the connectivity stream ends without
        // one, firstOrError makes the load fail.
        return rxNetwork
            .observeConnection()
            .filter { isConnected -> isConnected }
            .take(1)
            .firstOrError()
            // Trigger it only when the network is actually available
            .flatMap { loadPage(params) }
    }

    /**
     * Create a [Single] that prepares the request and loads the next page.
     */
    private fun loadPage(it: LoadParams<String>): Single<LoadResult<String, Folder>> {
        val searchUrl = it.key
        val searchKey = if (searchUrl.isNullOrBlank())
            SearchKey.Id(folder.id, pageSize)
        else
            SearchKey.Url(searchUrl, pageSize)

        // The key is remembered so a refresh reloads the last requested page. The first page
        // stores null.
        searchQuery = if (searchUrl.isNullOrBlank()) null else searchUrl

        return archiveRepository
            .searchFolders(searchKey)
            .map<LoadResult<String, Folder>> { page ->
                val paginationMeta = page.meta
                val loadedItemsSize = page.data.size
                // Child folders inherit the parent's name hiding.
                val processedFolders = page.data.map {
                    it.copy(
                        hideNames = folder.hideNames
                    )
                }
                // itemsBefore counts items from earlier loads on this source. For example, two
                // pages of 20 give itemsBefore 0 and then 20.
                LoadResult.Page(
                    data = processedFolders,
                    prevKey = null,
                    nextKey = paginationMeta.nextPageUrl,
                    itemsBefore = loadedCount
                ).also {
                    // The count is added after the page is built, so this page's itemsBefore does
                    // not include its own items.
                    loadedCount += loadedItemsSize
                }
            }
            .onErrorReturn { LoadResult.Error(it) }
    }

    override fun getRefreshKey(state: PagingState<String, Folder>): String? {
        return searchQuery
    }
}
