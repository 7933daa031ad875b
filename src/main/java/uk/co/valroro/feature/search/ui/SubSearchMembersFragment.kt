/*
 * Shows a paged list of member search results for a query held in saved state, and reacts to taps
 * on member rows. The view model turns each new query value into a fresh Pager whose source calls
 * searchPeople page by page, maps each friend to a page element and lets a paging key factory work
 * out the previous and next keys. A tap on a MemberKey first sends a SearchMemberClick analytics
 * event carrying the session id and current query, then opens that member's profile.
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
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.search.analytics.SearchMemberClick
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory
import uk.co.valroro.feature.search.ui.key.MemberKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.IndexedBasedPaging
import uk.co.valroro.lib.pagination.PagingKeyFactory
import uk.co.valroro.lib.resources.R

@AndroidEntryPoint
class SubSearchMembersFragment : Hilt_SubSearchMembersFragment() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    override val onItemClick: (PageElement.Key) -> Unit
        get() = ::handleElementClick

    override val queryHint: CharSequence
        get() = getString(R.string.search_members_hint)

    override val listHeader: CharSequence
        get() = getString(R.string.search_members_header)

    override val noResults: Int
        get() = R.string.search_members_empty

    private val viewModelLazy: SubSearchMembersViewModel by viewModels()

    override val viewModel: SubSearchViewModel
        get() = viewModelLazy

    /**
     * Only MemberKey is acted on; any other key type falls through the when and nothing happens.
     */
    private fun handleElementClick(item: PageElement.Key): Unit {
        when (item) {
            is MemberKey -> handleMemberElementClick(item)
        }
    }

    private fun handleMemberElementClick(member: MemberKey): Unit {
        // The analytics event is sent before the profile is opened.
        with(member.friend) {
            trackMemberClick(this)
            openMemberProfile(this)
        }
    }

    private fun openMemberProfile(friend: Friend): Unit =
        navigationHandler.openUserProfile(friend.id)

    /**
     * sessionId and query.value are both nullable, and toString turns a missing value into the
     * text "null" rather than throwing.
     */
    private fun trackMemberClick(friend: Friend): Unit =
        analyticsClient.send(
            SearchMemberClick(
                viewModelLazy.sessionId.toString(),
                viewModelLazy.query.value.toString(),
                friend.id
            )
        )

    @HiltViewModel
    class SubSearchMembersViewModel @Inject constructor(
        private val application: Application,
        private val memberPageElementFactoryFactory: MemberPageElementFactory.Factory,
        private val savedStateHandle: SavedStateHandle,
        private val searchMembers: NetworkSearchMembers
    ) : ViewModel(), SubSearchViewModel {

        // Backed by saved state, so setting this value both persists the query and drives
        // pagingData.
        override val query: MutableLiveData<String> =
            savedStateHandle.getLiveData(ARG_QUERY)

        // switchMap drops the previous query's paging stream and builds a new Pager whenever the
        // query value changes.
        override val pagingData: LiveData<PagingData<PageElement>> =
            query.switchMap { query -> createPagingLiveData(query) }

        class MembersSource(
            private val query: String,
            private val searchMembers: NetworkSearchMembers,
            private val memberPageElementFactory: MemberPageElementFactory,
            private val pagingKeyFactory: PagingKeyFactory<PageElement>
        ) : RxPagingSource<Int, PageElement>() {

            /**
             * Where a refresh restarts is left entirely to the key factory.
             */
            override fun getRefreshKey(state: PagingState<Int, PageElement>): Int? =
                pagingKeyFactory.getRefreshKey(state)

            // Pages are numbered from 1
            override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, PageElement>> =
                searchMembers.searchPeople(query, params.key ?: 1)
                    .map { page -> toPageLoadResult(params, page) }
                    .onErrorReturn { error -> toErrorLoadResult(error) }

            /**
             * Every friend on the page becomes one member row, in the order the server returned
             * them.
             */
            private fun toPageLoadResult(
                params: PagingSource.LoadParams<Int>,
                page: Friend.Page
            ): PagingSource.LoadResult<Int, PageElement> {
                val elements = page.data.map { friend -> memberPageElementFactory.createMemberRow(friend) }
                // Keys come from the factory, given the request, this page's items and the
                // server's total count; a null key ends paging in that direction.
                val pageKeys = pagingKeyFactory.createPage(params, page.data, page.meta.totalCount)
                return PagingSource.LoadResult.Page(elements, pageKeys.prevKey, pageKeys.nextKey)
            }

            /**
             * Failures become LoadResult.Error, so the Pager shows an error state instead of the
             * Single erroring out.
             */
            private fun toErrorLoadResult(error: Throwable): PagingSource.LoadResult<Int, PageElement> =
                PagingSource.LoadResult.Error(error)
        }

        // Read from saved state on every access; null when no session id was supplied under
        // ARG_SESSION_ID.
        val sessionId: String?
            get() = savedStateHandle.get<String>(ARG_SESSION_ID)

        // cachedIn ties the stream to the view model's scope, so it survives configuration changes
        // and later observers share the loaded pages.
        private fun createPagingLiveData(
            query: String
        ): LiveData<PagingData<PageElement>> =
            createPager(query).liveData.cachedIn(this)

        private fun createPager(query: String): Pager<Int, PageElement> {
            // The same pageSize of 10 is handed to IndexedBasedPaging, keeping request size and
            // key arithmetic in step.
            val config = PagingConfig(pageSize = 10)
            // The lambda builds a new MembersSource each time the Pager needs one, such as after
            // invalidation, since a paging source cannot be reused.
            return Pager(
                config,
                pagingSourceFactory = { createMembersSource(query, config) }
            )
        }

        // A new element factory is made for every source, using the Post colour family built from
        // the application.
        private fun createMembersSource(query: String, config: PagingConfig): PagingSource<Int, PageElement> =
            MembersSource(
                query,
                searchMembers,
                memberPageElementFactoryFactory.create(ColorFamily.Post(application)),
                IndexedBasedPaging(config.pageSize)
            )

        companion object {

            // Saved-state keys: the query and session id must be stored under these names to be
            // picked up.
            const val ARG_QUERY = "ARG_QUERY"

            const val ARG_SESSION_ID = "ARG_SESSION_ID"
        }
    }
}
