/*
 * Shows group search results for a query and opens a group when one of its rows is tapped. The
 * nested view model reads the query from saved state as live data. Each new query switches to a
 * fresh Pager whose source runs the network search once and turns every returned group into a page
 * element row. The paging stream is cached in the view model's scope. The fragment exposes it
 * through viewModel, along with header, hint and empty-result text.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.feature.search.ui.key.GroupKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.resources.R as LibResources

@AndroidEntryPoint
class SubSearchGroupsFragment : Hilt_SubSearchGroupsFragment() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @HiltViewModel
    class SubSearchGroupsViewModel @Inject constructor(
        private val application: Application,
        private val groupPageElementFactoryFactory: GroupPageElementFactory.Factory,
        private val networkSearchGroups: NetworkSearchGroups,
        savedStateHandle: SavedStateHandle
    ) : SubSearchViewModel, ViewModel() {

        // All results of a query are loaded as a single page
        private fun createPager(query: String): Pager<Int, PageElement> {
            // The source ignores params.key and returns null previous and next keys, so no further
            // page is ever requested after the first load.
            return Pager(PagingConfig(pageSize = Int.MAX_VALUE)) {
                createGroupsSource(query, this)
            }
        }

        override val query: MutableLiveData<String> = savedStateHandle.getLiveData<String>(
            QUERY_ARG_KEY
        )
        /**
         * switchMap drops the previous query's stream and builds a new Pager for each emitted
         * query. createSearchResults asserts the query with !!, so a null value from saved state
         * throws rather than producing empty results.
         */
        override val pagingData: LiveData<PagingData<PageElement>> =
            query.switchMap { this.createSearchResults(it, this) }

        private val Pager<Int, PageElement>.pagingData
            get() = liveData

        /**
         * cachedIn ties the paging stream to the view model's scope, so it survives configuration
         * changes and is shared by all observers.
         */
        private fun LiveData<PagingData<PageElement>>.toLiveData(viewModel: ViewModel): LiveData<PagingData<PageElement>> =
            cachedIn(viewModel)

        private fun createSearchResults(
            query: String?,
            model: SubSearchGroupsViewModel
        ): LiveData<PagingData<PageElement>> =
            model.createPager(query!!).pagingData.toLiveData(model)

        private fun createGroupsSource(query: String, factory: SubSearchGroupsViewModel) =
            GroupsSource(
                query,
                factory.networkSearchGroups,
                factory.groupPageElementFactoryFactory.create(ColorFamily.Post(factory.application))
            )

        class GroupsSource(
            private val query: String,
            private val networkSearchGroups: NetworkSearchGroups,
            private val groupPageElementFactory: GroupPageElementFactory
        ) : RxPagingSource<Int, PageElement>() {
            // Every load, including a refresh, runs one network search. A failure is mapped to
            // LoadResult.Error, so the Single never errors and the paging UI receives an error
            // state instead.
            override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> =
                networkSearchGroups
                    .search(query)
                    .map { it.toLoadResult() }
                    .onErrorReturn { it.toErrorResult() }

            // A null refresh key means a refresh starts from a null key, which this source ignores
            // in any case.
            override fun getRefreshKey(state: PagingState<Int, PageElement>): Int? = null

            private fun List<Group>.toLoadResult(): LoadResult<Int, PageElement> =
                LoadResult.Page(map { groupPageElementFactory.createGroupRow(it) }, null, null)

            private fun Throwable.toErrorResult(): LoadResult<Int, PageElement> =
                LoadResult.Error(this)
        }

        companion object {
            const val QUERY_ARG_KEY = "ARG_QUERY"
        }
    }

    override val viewModel: SubSearchViewModel
        get() = groupsViewModel

    /**
     * The lazy delegate fetches the view model from the fragment's store on first access, so the
     * same instance is reused while that store lives.
     */
    private val viewModelLazy = viewModels<SubSearchGroupsViewModel>()
    private val groupsViewModel: SubSearchGroupsViewModel
        get() = viewModelLazy.value

    override val listHeader: CharSequence
        get() = getString(LibResources.string.za)

    override val noResults: Int
        get() = LibResources.string.ra

    override val queryHint: CharSequence
        get() = getString(LibResources.string.za)

    override val onItemClick: (PageElement.Key) -> Unit
        get() = ::onGroupKeyClicked

    private fun onGroupKeyClicked(item: PageElement.Key) {
        // Clicks on keys that are not GroupKey do nothing.
        if (item is GroupKey) navigationHandler.openGroup(item.group.id)
    }
}
