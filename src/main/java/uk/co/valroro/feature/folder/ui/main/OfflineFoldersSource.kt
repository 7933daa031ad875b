package uk.co.valroro.feature.folder.ui.main

import android.app.Application
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.folder.data.ArchiveItemDownloader
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.resources.R as LibResources

/**
 * Locally downloaded folders.
 */
class OfflineFoldersSource(
    private val application: Application,
    private val archiveItemDownloader: ArchiveItemDownloader
) : RxPagingSource<String, Folder>() {

    /**
     * The offline entry is an empty folder renamed with the offline label. It always loads as one
     * page.
     */
    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Folder>> {
        val folder = Folder.createOffline().copy(
            name = application.getString(LibResources.string.offline_folder_name)
        )

        return archiveItemDownloader
            .loadItems(true)
            // Add a local folder to the list if at least 1 item exists
            .map { folder.toOfflineResult(it) }
    }

    /**
     * Everything loads in a single page, so no refresh key is needed.
     */
    override fun getRefreshKey(state: PagingState<String, Folder>): String? = null

    /**
     * Add a local folder to the list if at least 1 item exists
     */
    private fun Folder.toOfflineResult(downloadedItems: List<*>): LoadResult<String, Folder> {
        // The page holds one folder entry when any item has been downloaded, and is empty
        // otherwise. Both keys are null, so no further pages load.
        return LoadResult.Page(
            data = if (downloadedItems.isNotEmpty()) listOf(this) else emptyList(),
            prevKey = null,
            nextKey = null
        )
    }
}
