/*
 * Adapts the GetBookmarks use case to the RxJava2 paging source. Each load copies the stored
 * BookmarkGetParams with the requested key as the page, maps the bookmarks to page elements and
 * asks the injected PagingKeyFactory for the previous and next keys. Factory builds Pagers whose
 * lambda creates a fresh source on each request. The two Pagers differ only in the key strategy,
 * IndexedBasedPaging or LimitedPaging, both given a page size of 20.
 */
package uk.co.valroro.feature.bookmark.ui

import android.app.Application
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.data.GetBookmarks
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.IndexedBasedPaging
import uk.co.valroro.lib.pagination.LimitedPaging
import uk.co.valroro.lib.pagination.PagingKeyFactory

/**
 * Bridge between [GetBookmarks] and Paging library.
 * You should NOT use this directly, create the [androidx.paging.PagingSource] with a [BookmarksSource.Factory]
 */
class BookmarksSource(
    private val application: Application,
    private val getBookmarksUseCase: GetBookmarks,
    private val uiMapper: BookmarkUIMapper,
    private val params: BookmarkGetParams,
    private val pagingKeyFactory: PagingKeyFactory<PageElement>
) : RxPagingSource<Int, PageElement>() {
    /**
     * The params argument shadows the constructor field, so this.params is the stored query. On
     * the first load the key is null and is passed on as page. Failures become LoadResult.Error,
     * so paging shows an error state instead of the Single failing.
     */
    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> {
        return getBookmarksUseCase.observeBookmarks(this.params.copy(page = params.key))
            .map<LoadResult<Int, PageElement>> { page ->
                val color = ColorFamily.fromAttributes(application, null)
                // mapNotNull drops bookmarks the mapper returns null for, so data can be shorter
                // than page.data.
                val data = page.data.mapNotNull { uiMapper.toPageElement(bookmark = it, colorFamily = color) }
                // Keys come from the unfiltered page.data and the server's totalCount, not from
                // the mapped list.
                val pageKeys = pagingKeyFactory.createPage(params, page.data, page.meta.totalCount)
                LoadResult.Page(
                    data = data,
                    prevKey = pageKeys.prevKey,
                    nextKey = pageKeys.nextKey
                )
            }
            .onErrorReturn { error -> LoadResult.Error(error) }
    }

    /**
     * The same strategy that builds the keys picks where to resume after invalidation.
     */
    override fun getRefreshKey(state: PagingState<Int, PageElement>): Int? {
        return pagingKeyFactory.getRefreshKey(state)
    }

    /**
     * Factory to create [Pager] for bookmarks.
     */
    class Factory
    @Inject
    constructor(
        private val application: Application,
        private val getBookmarksUseCase: GetBookmarks,
        private val uiMapper: BookmarkUIMapper
    ) {

        /**
         * Create the [Pager] using index based paging.
         */
        fun createPager(
            getBookmarksParams: BookmarkGetParams
        ): Pager<Int, PageElement> {
            // A pageSize of 20 is shared with the key strategy, so its page arithmetic matches the
            // load size the Pager asks for.
            val config = PagingConfig(20)
            // The Pager calls this lambda whenever it needs a new source, such as after
            // invalidation, because a PagingSource cannot be reused.
            return Pager(config) {
                BookmarksSource(application, getBookmarksUseCase, uiMapper, getBookmarksParams, IndexedBasedPaging(config.pageSize))
            }
        }

        /**
         * Create the [Pager] using limited paging.
         */
        fun createFilteredPager(
            getBookmarksParams: BookmarkGetParams
        ): Pager<Int, PageElement> {
            val config = PagingConfig(20)
            // Same setup as createPager, except that LimitedPaging computes the keys.
            return Pager(config) {
                BookmarksSource(application, getBookmarksUseCase, uiMapper, getBookmarksParams, LimitedPaging(config.pageSize))
            }
        }
    }
}
