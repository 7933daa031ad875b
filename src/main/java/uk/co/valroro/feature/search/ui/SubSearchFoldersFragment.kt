/*
 * Shows folder search results for a query kept in saved state, loading them page by page from the
 * network. The fragment gives its base class a view model, hint and header text, an empty-state
 * message and a click handler. In the view model, each new query value replaces the pager, and its
 * paging source calls the folder search, builds a row element for each folder and works out the
 * next page key from the total count. A click navigates only when the clicked key is a folder key.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.component.folder.FolderKey
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.IndexedBasedPaging
import uk.co.valroro.lib.pagination.PagingKeyFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R as LibResources

@AndroidEntryPoint
class SubSearchFoldersFragment : Hilt_SubSearchFoldersFragment() {

    @HiltViewModel
    class SubSearchFoldersViewModel @Inject constructor(
        private val application: Application,
        private val folderPageElementFactoryFactory: FolderPageElementFactory.Factory,
        private val searchFolders: NetworkSearchFolders,
        savedStateHandle: SavedStateHandle
    ) : ViewModel(), SubSearchViewModel {

        /**
         * Backed by SavedStateHandle under ARG_QUERY, so the query survives recreation; until a
         * value is set, switchMap below emits nothing.
         */
        override val query: MutableLiveData<String> = savedStateHandle.getLiveData(ARG_QUERY)

        // A new pager is created for every query change
        override val pagingData: LiveData<PagingData<PageElement>> = query.switchMap {
            // switchMap stops observing the old pager's LiveData on each query change, so pages
            // from an earlier query no longer reach the list.
            getPagingLiveData(this, it)
        }

        private fun createPager(query: String): Pager<Int, PageElement> {
            // The same config is passed to createPagingSource, so IndexedBasedPaging computes keys
            // with this page size of 10.
            val config = PagingConfig(pageSize = 10)

            return Pager(
                config,
                pagingSourceFactory = { createPagingSource(query, this, config) }
            )
        }

        companion object {
            const val ARG_QUERY = "ARG_QUERY"

            private fun createPagingSource(
                query: String,
                viewModel: SubSearchFoldersViewModel,
                config: PagingConfig
            ): PagingSource<Int, PageElement> {
                return FoldersSource(
                    query,
                    viewModel.searchFolders,
                    viewModel.folderPageElementFactoryFactory.create(ColorFamily.Post(viewModel.application)),
                    IndexedBasedPaging(config.pageSize)
                )
            }

            private fun getPagingLiveData(
                viewModel: SubSearchFoldersViewModel,
                query: String
            ): LiveData<PagingData<PageElement>> {
                return viewModel.createPager(
                    query
                ).liveData.cachedIn(viewModel)
            }
        }

        class FoldersSource(
            private val query: String,
            private val searchFolders: NetworkSearchFolders,
            private val folderPageElementFactory: FolderPageElementFactory,
            private val pagingKeyFactory: PagingKeyFactory<PageElement>
        ) : RxPagingSource<Int, PageElement>() {
            /**
             * Key selection after invalidation is left entirely to the shared paging key helper.
             */
            override fun getRefreshKey(state: PagingState<Int, PageElement>): Int? {
                return pagingKeyFactory.getRefreshKey(state)
            }

            override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> {
                return searchFolders
                    .search(
                        query,
                        page = params.key ?: 1
                    )
                    .map { result ->
                        result.data.map { folderPageElementFactory.createFolderRow(it) }.toLoadResult(
                            params,
                            result
                        )
                    }
                    .onErrorReturn {
                        // Turning the failure into LoadResult.Error lets Paging show an error and
                        // allow a retry, instead of the Single terminating with an exception.
                        LoadResult.Error(it)
                    }
            }

            private fun List<PageElement>.toLoadResult(
                params: LoadParams<Int>,
                page: Page<Folder>
            ): LoadResult<Int, PageElement> {
                // prevKey is always null, so the list only pages forward; nextKey comes from the
                // request params, the loaded folders and the reported total.
                return LoadResult.Page(
                    data = this,
                    prevKey = null,
                    nextKey = pagingKeyFactory.createPage(params, page.data, page.meta.totalCount).nextKey
                )
            }
        }
    }

    private val foldersViewModel: SubSearchFoldersViewModel by viewModels()
    override val viewModel: SubSearchViewModel
        get() = foldersViewModel

    override val queryHint: CharSequence
        get() = getString(LibResources.string.search_folders_query_hint)

    override val listHeader: CharSequence
        get() = getString(LibResources.string.search_folders_list_header)

    override val noResults: Int
        get() = LibResources.string.search_folders_no_results

    override val onItemClick: (item: PageElement.Key) -> Unit
        get() = { item -> onItemClick(this, item) }

    /**
     * Navigation is attached when the fragment is constructed, so it is ready before any row can
     * be clicked.
     */
    private val navigation = with(SearchNavigation) { attachTo() }

    private companion object {
        /**
         * Forwards the click to the fragment's private openItem.
         */
        private fun onItemClick(fragment: SubSearchFoldersFragment, item: PageElement.Key) {
            fragment.openItem(
                item
            )
        }
    }

    private fun openItem(item: PageElement.Key) {
        // Keys of any other type are ignored, so those rows do nothing when clicked.
        if (item is FolderKey) {
            navigation.navigateToFolder(item.folder)
        }
    }
}
