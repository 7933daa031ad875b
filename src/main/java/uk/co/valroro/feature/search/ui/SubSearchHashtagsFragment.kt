/*
 * Searches hashtags and opens the one the user taps. The view model keeps the query in
 * SavedStateHandle, and every query change builds a new Pager whose source runs one SearchHashtags
 * call and turns each result into a hashtag row. A tap on a row with a HashtagKey sends an
 * analytics event with the session id, the current query and the tag, then opens that hashtag. The
 * overrides supply the hint, header and no-results texts, expose the view model, and route item
 * clicks.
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
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.search.analytics.SearchHashtagClick
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory
import uk.co.valroro.feature.search.ui.key.HashtagKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.resources.R
import javax.inject.Inject

@AndroidEntryPoint
class SubSearchHashtagsFragment : Hilt_SubSearchHashtagsFragment() {

    /**
     * Scoped to this fragment, and the viewModel override hands out this same instance.
     */
    private val hashtagsViewModel by viewModels<SubSearchHashtagsViewModel>()

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    override val viewModel: SubSearchViewModel get() = hashtagsViewModel

    override val queryHint: CharSequence get() = getString(R.string.search_hashtags)

    override val listHeader: CharSequence get() = getString(R.string.search_hashtags)

    override val noResults: Int get() = R.string.search_hashtags_no_results

    /**
     * Each read of this property returns a new lambda that only forwards the key to
     * onPageElementClick.
     */
    override val onItemClick: (PageElement.Key) -> Unit get() = {
        onPageElementClick(it)
    }

    private fun onPageElementClick(key: PageElement.Key) {
        handleHashtagClick(key)
    }

    private fun handleHashtagClick(item: PageElement.Key) {
        // Keys of any other type are ignored, so no event is sent and no navigation happens.
        if (item is HashtagKey) {
            val hashtag = item.tag
            // The analytics event is sent before navigation is requested.
            trackHashtagClick(hashtag.text)
            navigationHandler.openHashtag(hashtag.text)
        }
    }

    private fun trackHashtagClick(hashtag: String) {
        // sessionId and query.value can both be null, and toString then sends the text "null"
        // rather than failing.
        analyticsClient.send(
            SearchHashtagClick(
                hashtagsViewModel.sessionId.toString(),
                hashtagsViewModel.query.value.toString(),
                hashtag
            )
        )
    }

    @HiltViewModel
    class SubSearchHashtagsViewModel @Inject constructor(
        private val application: Application,
        private val hashtagPageElementFactoryFactory: HashtagPageElementFactory.Factory,
        private val savedStateHandle: SavedStateHandle,
        private val searchHashtags: SearchHashtags
    ) : ViewModel(), SubSearchViewModel {

        /**
         * getLiveData writes each new value back into saved state, so the query survives
         * recreation, and every assignment here triggers the switchMap below.
         */
        override val query: MutableLiveData<String> =
            savedStateHandle.getLiveData(QUERY_ARG)

        // A new pager is created for every query change
        override val pagingData: LiveData<PagingData<PageElement>> =
            query.switchMap { query ->
                createPagingLiveData(query)
            }

        /**
         * Read from saved state on each access, and null when no session id was stored under
         * SESSION_ID_ARG.
         */
        val sessionId
            get() = savedStateHandle.get<String>(SESSION_ID_ARG)

        companion object {
            const val QUERY_ARG = "ARG_QUERY"
            const val SESSION_ID_ARG = "ARG_SESSION_ID"

            // cachedIn ties the cached pages to this view model's scope, so observers that
            // reattach after a configuration change reuse pages already loaded.
            private fun SubSearchHashtagsViewModel.createPagingLiveData(query: String) =
                createPager(query).liveData.cachedIn(this)

            // The source ignores the requested load size and key, so these settings do not change
            // what is fetched. When the source is invalidated, the factory builds a fresh one for
            // the same query.
            private fun SubSearchHashtagsViewModel.createPager(query: String) =
                Pager(
                    config = PagingConfig(
                        pageSize = Int.MAX_VALUE,
                        prefetchDistance = 62
                    ),
                    pagingSourceFactory = {
                        createPagingSource(query)
                    }
                )

            private fun SubSearchHashtagsViewModel.createPagingSource(
                query: String
            ): PagingSource<Int, PageElement> =
                createHashtagsSource(query)

            // Each source gets its own row factory, built with the Post colour family from the
            // application context.
            private fun SubSearchHashtagsViewModel.createHashtagsSource(
                query: String
            ): PagingSource<Int, PageElement> =
                HashtagsSource(
                    query = query,
                    searchHashtags = searchHashtags,
                    hashtagPageElementFactory = hashtagPageElementFactoryFactory.create(
                        ColorFamily.Post(application)
                    )
                )
        }

        class HashtagsSource(
            private val query: String,
            private val searchHashtags: SearchHashtags,
            private val hashtagPageElementFactory: HashtagPageElementFactory
        ) : RxPagingSource<Int, PageElement>() {

            /**
             * params is never read, so the initial load, a refresh and any later load all repeat
             * the same full search.
             */
            override fun loadSingle(
                params: LoadParams<Int>
            ): Single<LoadResult<Int, PageElement>> =
                searchHashtags.search(query)
                    .map { items ->
                        buildPage(items)
                    }
                    .onErrorReturn {
                        // Turning the failure into LoadResult.Error lets the pager show an error
                        // state instead of ending the stream with an exception.
                        buildErrorResult(it)
                    }

            /**
             * A null refresh key makes a refresh start from the initial load again, which here
             * means the whole search.
             */
            override fun getRefreshKey(state: PagingState<Int, PageElement>): Int? = null

            // All results arrive in a single page without further keys
            private fun buildPage(items: List<HashtagItem>): LoadResult<Int, PageElement> =
                PagingSource.LoadResult.Page<Int, PageElement>(
                    items.map { hashtagPageElementFactory.createHashtagRow(it, false) },
                    prevKey = null,
                    nextKey = null
                )

            /**
             * Keeps the original throwable, so the UI can inspect the cause of the failure.
             */
            private fun buildErrorResult(error: Throwable) = PagingSource.LoadResult.Error<Int, PageElement>(error)
        }
    }
}
