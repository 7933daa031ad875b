/*
 * Backs a search tab that lists posts matching a query, page by page, and opens a post when its
 * row is tapped, first sending the user through the paywall if the post needs plans. The nested
 * view model reads the query from saved state and builds a new Pager each time the query changes.
 * Each Pager's PostsSource fetches one page from the network search, turns every post into a row,
 * and gets its previous and next keys from an index-based key factory. The fragment exposes that
 * view model through the shared SubSearchViewModel contract.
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
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.component.post.PostKey
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToFragment
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.IndexedBasedPaging
import uk.co.valroro.lib.pagination.PagingKeyFactory
import uk.co.valroro.lib.resources.R as LibResources

@AndroidEntryPoint
class SubSearchPostsFragment : Hilt_SubSearchPostsFragment() {

    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var navigationHandler: INavigationHandler
    @Inject
    lateinit var analyticsClient: AnalyticsClient

    private val subSearchPostsViewModel by viewModels<SubSearchPostsViewModel>()
    private val paywallNavigation = attachToFragment()

    override val viewModel: SubSearchViewModel
        get() = subSearchPostsViewModel
    override val listHeader: CharSequence
        get() = getString(LibResources.string.search_posts_header)
    override val queryHint: CharSequence
        get() = getString(LibResources.string.search_posts_hint)
    override val noResults: Int
        get() = LibResources.string.search_posts_no_results
    /**
     * Builds a new lambda on every read. Only PostKey items are acted on; taps on any other key
     * type do nothing.
     */
    override val onItemClick: (PageElement.Key) -> Unit
        get() = { item ->
            when (item) {
                is PostKey -> {
                    when {
                        // An empty plan list means the post is free, so it opens straight away
                        // with no paywall.
                        item.post.requiredPlans.isEmpty() -> {
                            navigationHandler.openPost(item.post.id)
                        }

                        else -> {
                            // Posts behind a paywall open only after a successful purchase
                            paywallNavigation.launch(PaywallNavigation.Args(subscriptions = item.post.requiredPlans)) { result ->
                                if (result is PaywallNavigation.Result.Success) {
                                    // Nothing happens unless the result is Success, so a cancelled
                                    // or failed purchase leaves the post unopened.
                                    refresh()
                                    navigationHandler.openPost(item.post.id)
                                }
                            }
                        }
                    }
                }
            }
        }

    @HiltViewModel
    class SubSearchPostsViewModel @Inject constructor(
        private val application: Application,
        private val postPageElementFactoryFactory: PostPageElementFactory.Factory,
        savedStateHandle: SavedStateHandle,
        private val searchPosts: NetworkSearchPosts) : ViewModel(), SubSearchViewModel {

        companion object {
            /**
             * The saved-state key the query is stored under; a caller that puts a value under this
             * key sets the initial query.
             */
            const val ARG_QUERY_KEY = "ARG_QUERY"
        }

        /**
         * Saved-state backed, so a written query survives process recreation. With no value
         * stored, nothing is emitted and no pager is built.
         */
        override val query = savedStateHandle.getLiveData<String>(ARG_QUERY_KEY)
        /**
         * switchMap drops the previous query's paging stream, so results from an old query never
         * mix into the new list.
         */
        override val pagingData = query.switchMap {
            // Caching in the view model keeps loaded pages across configuration changes, and one
            // upstream is shared among observers.
            createPager(it).liveData.cachedIn(this)
        }

        private fun createPager(query: String): Pager<Int, PageElement> {
            // The page size of 10 is also handed to IndexedBasedPaging, so the key arithmetic uses
            // the same size that the config requests.
            return (PagingConfig(10)).let { config ->
                Pager(
                    config = config
                ) {
                    // Called again on each invalidation, so every refresh gets a new source with a
                    // new row factory.
                    PostsSource(
                        query,
                        searchPosts,
                        postPageElementFactoryFactory.create(ColorFamily.Post(application)),
                        IndexedBasedPaging(config.pageSize)
                    )
                }
            }
        }

        /**
         * Stateless apart from its constructor arguments, which fits Paging's need for a fresh
         * source after each invalidation.
         */
        class PostsSource(
            private val query: String,
            private val searchPosts: NetworkSearchPosts,
            private val postPageElementFactory: PostPageElementFactory,
            private val pagingKeyFactory: PagingKeyFactory<PageElement>) : RxPagingSource<Int, PageElement>() {

            /**
             * The first load has no key, so page 1 is requested. The request, the page's posts and
             * its total count go to the key factory to work out the neighbour keys.
             */
            override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> {
                return searchPosts
                    .searchPosts(query, params.key ?: 1)
                    .map<LoadResult<Int, PageElement>> { page ->
                        pagingKeyFactory.createPage(
                            params,
                            page.data,
                            page.meta.totalCount
                        ).let { pageKeys ->
                            PagingSource.LoadResult.Page(
                                page.data.map { post: Post ->
                                    postPageElementFactory.createPostRow(post)
                                },
                                pageKeys.prevKey,
                                pageKeys.nextKey
                            )
                        }
                    }
                    .onErrorReturn {
                        // Errors become a LoadResult.Error value instead of failing the Single, so
                        // Paging sees a load error instead of an exception.
                        LoadResult.Error(it)
                    }
            }

            /**
             * Uses the same key factory that produced the page keys, so refresh keys stay
             * consistent with them.
             */
            override fun getRefreshKey(state: PagingState<Int, PageElement>): Int? {
                return pagingKeyFactory.getRefreshKey(state)
            }

        }
    }

}
