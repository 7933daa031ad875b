/*
 * A search screen lists articles matching a query, paging results from a network search and
 * routing taps by each article's premium status. The fragment overrides the hint, empty-state
 * text, header and click handler, while its nested view model turns the saved query into a stream
 * of paged list elements. Every query change builds a new pager whose source fetches one page per
 * load, starting at page 1, maps articles to rows and asks a key factory for the neighbouring
 * keys. Taps are logged to analytics before the article is opened, bought or gated behind the
 * paywall.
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
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogExt
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToFragment
import uk.co.valroro.feature.search.analytics.SearchArticleClick
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory
import uk.co.valroro.feature.search.ui.key.ArticleKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.IndexedBasedPaging
import uk.co.valroro.lib.pagination.PagingKeyFactory
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R as LibResources

@AndroidEntryPoint
class SubSearchArticlesFragment : Hilt_SubSearchArticlesFragment() {
    @Inject
    internal lateinit var navigationHandler: INavigationHandler

    @Inject
    internal lateinit var analyticsClient: AnalyticsClient

    /**
     * Created as a property initializer, so it exists before any click can call launch on it.
     */
    private val paywallNavigation = attachToFragment()

    private val articlesViewModel: SubSearchArticlesViewModel by viewModels()

    override val viewModel: SubSearchViewModel
        get() = articlesViewModel

    override val queryHint: CharSequence
        get() = getString(LibResources.string.search_articles_query_hint)

    override val noResults: Int
        get() = LibResources.string.search_articles_no_results

    /**
     * Each read returns a new lambda; keys other than ArticleKey are ignored. Tracking runs before
     * handling, so a click is logged even when the paywall or purchase dialog stops the article
     * from opening.
     */
    override val onItemClick: (PageElement.Key) -> Unit
        get() = { item ->
            when (item) {
                is ArticleKey -> item.article.run {
                    trackArticleClick(id)
                    handleArticleClick(this)
                }
                else -> Unit
            }
        }

    override val listHeader: CharSequence
        get() = getString(LibResources.string.search_articles_list_header)

    // Premium articles are unlocked either by an in-app purchase or through the subscription paywall.
    private fun handleArticleClick(article: Asset.Article) {
        // Free articles open at once. In-app purchases show a buy dialog and only refresh on
        // success, without opening the article. Subscriptions open the paywall and both refresh
        // and navigate only on a successful result.
        when (val premiumStatus = article.premiumStatus) {
            PremiumStatus.Free -> navigateToArticle(article)
            is PremiumStatus.InAppPurchase -> {
                with(BuyInAppProductDialogExt) { showBuyInAppProductDialogOnSuccess(premiumStatus.productName) {
                    refresh()
                } }
            }
            is PremiumStatus.Subscription -> {
                paywallNavigation.launch(
                    PaywallNavigation.Args(
                        PaywallNavigation.SourceType.FOLDER,
                        PaywallNavigation.SourceId.FOLDER,
                        premiumStatus.requiredPlans
                    )
                ) result@ { result ->
                    if (result !is PaywallNavigation.Result.Success) return@result
                    // Any result other than Success has already returned above, so a cancelled or
                    // failed paywall neither reloads the list nor opens the article.
                    refresh()
                    navigateToArticle(article)
                }
            }
        }
    }

    private fun trackArticleClick(articleId: String) {
        // Both values are nullable, and Kotlin's toString on null gives the text "null", so a
        // missing session id or unset query is sent in that form.
        analyticsClient.send(
            SearchArticleClick(
                session = articlesViewModel.sessionId.toString(),
                query = articlesViewModel.query.value.toString(),
                articleId = articleId
            )
        )
    }

    private fun navigateToArticle(article: Asset.Article) {
        // The title falls back from name to title, then to an empty string.
        navigationHandler.openArticle(article.id, article.name ?: article.title.orEmpty(), article.displayUrl)
    }

    @HiltViewModel
    class SubSearchArticlesViewModel @Inject constructor(
        private val application: Application,
        private val articlePageElementFactoryFactory: ArticlePageElementFactory.Factory,
        private val searchArticle: NetworkSearchArticles,
        savedStateHandle: SavedStateHandle
    ) : ViewModel(), SubSearchViewModel {

        /**
         * Backed by the saved state handle, so the query survives process recreation, and setting
         * a value writes it back into the handle.
         */
        override val query: MutableLiveData<String> = savedStateHandle.getLiveData(QUERY_ARG)

        /**
         * Read once at construction; it stays null if the argument was never supplied.
         */
        val sessionId: String? = savedStateHandle[SESSION_ID_ARG]

        /**
         * Each new query value drops the previous pager's stream and builds a fresh one, so
         * results never mix queries. Query values must be non-null, or the !! throws.
         */
        override val pagingData: LiveData<PagingData<PageElement>> = query.switchMap { observePagingData(it!!) }

        private fun observePagingData(query: String): LiveData<PagingData<PageElement>> {
            val pagingLiveData = createPager(query).liveData
            // Caching in the view model scope lets a recreated fragment reuse already loaded pages
            // instead of fetching them again.
            return pagingLiveData.cachedIn(this)
        }

        private fun createPager(query: String): Pager<Int, PageElement> {
            // A page size of 10 is also handed to the key factory, so its key arithmetic matches
            // the page size the pager asks for.
            val pagingConfig = PagingConfig(10)

            // The factory lambda runs on every invalidation, for example after refresh, producing
            // a new source for the same query.
            return Pager(
                config = pagingConfig,
                pagingSourceFactory = { createArticlesPagingSource(query, pagingConfig) }
            )
        }

        private fun createArticlesPagingSource(query: String, pagingConfig: PagingConfig): ArticlesSource {
            return ArticlesSource(
                query,
                searchArticle,
                articlePageElementFactoryFactory.create(ColorFamily.Post(application)),
                IndexedBasedPaging(pagingConfig.pageSize)
            )
        }

        companion object {
            /**
             * Keys under which the session id and query are read from the saved state handle.
             */
            const val SESSION_ID_ARG = "ARG_SESSION_ID"
            const val QUERY_ARG = "ARG_QUERY"
        }

        class ArticlesSource(
            private val query: String,
            private val searchArticle: NetworkSearchArticles,
            private val articlePageElementFactory: ArticlePageElementFactory,
            private val pagingKeyFactory: PagingKeyFactory<PageElement>
        ) : RxPagingSource<Int, PageElement>() {
            override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> {
                // The first load has no key, so it requests page 1; page numbers are therefore
                // 1-based.
                val page = params.key ?: 1
                return searchArticle.searchArticles(query, page)
                    .map { mapPage(params, it) }
                    .onErrorReturn(::mapError)
            }

            private fun mapPage(
                params: LoadParams<Int>,
                page: Page<Asset.Article>
            ): LoadResult<Int, PageElement> {
                val pageElements = page.data.map(articlePageElementFactory::createArticleRow)
                // The factory derives the previous and next keys from the request, the items
                // returned and the total count reported by the server.
                val pageKeys = pagingKeyFactory.createPage(params, page.data, page.meta.totalCount)
                return LoadResult.Page(pageElements, pageKeys.prevKey, pageKeys.nextKey)
            }

            override fun getRefreshKey(state: PagingState<Int, PageElement>): Int? {
                // Delegated to the same factory that builds the page keys, so a refresh resumes
                // with keys consistent with the loaded pages.
                return pagingKeyFactory.getRefreshKey(state)
            }

            private fun mapError(error: Throwable): LoadResult<Int, PageElement> = LoadResult.Error(error)
        }
    }
}
