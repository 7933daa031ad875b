package uk.co.valroro.lib.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState
import timber.log.Timber

/**
 * Simplified paging implementation where pages are addressed by a page index and a fixed page size.
 */
class IndexedBasedPaging<T : Any>(
    private val pageSize: Int
) : PagingKeyFactory<T> {
    private companion object {
        const val START_PAGE = 1
    }

    override fun createPage(
        params: PagingSource.LoadParams<Int>,
        loadedItems: Collection<*>,
        total: Int
    ): PagingSource.LoadResult.Page<Int, T> {

        // Page indices start at START_PAGE (1). A null key means the initial load.
        val pageIndex = params.key ?: START_PAGE

        // the page only carries keys and counts, its data is left empty
        val filteredItems = emptyList<T>()

        // Example: pageSize 20 and key 3 give 40 items before. A null key counts as the first
        // page, with none before.
        var itemsBefore = if (params.key == null) 0 else (pageIndex - 1) * pageSize
        if (itemsBefore < 0) itemsBefore = 0

        // Example: total 50, with 40 before and 10 loaded, gives 0 after. Zero after leaves
        // nextKey null, which ends appending.
        var itemsAfter = total - (itemsBefore + loadedItems.size)
        if (itemsAfter < 0) itemsAfter = 0

        // Only the first page has no previous key.
        val prevKey = if (pageIndex == START_PAGE) null else pageIndex - 1
        val nextKey = if (itemsAfter == 0) null else pageIndex + 1

        Timber.tag("IndexedBasedPaging").d(
            "total=$total paramsKey=${params.key} pageIndex=$pageIndex " +
                "newCount=${loadedItems.size} prevKey=$prevKey nextKey=$nextKey " +
                "itemsBefore=$itemsBefore itemsAfter=$itemsAfter"
        )

        return PagingSource.LoadResult.Page(
            data = filteredItems,
            prevKey = prevKey,
            nextKey = nextKey,
            itemsBefore = itemsBefore,
            itemsAfter = itemsAfter
        )
    }

    /**
     * Integer division maps the anchor to a page index, clamped to at least START_PAGE. Anchor 45
     * with pageSize 20 gives 3, and anchors 0 to 19 give 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            (anchorPosition / pageSize + START_PAGE)
                .let { if (START_PAGE >= it) START_PAGE else it }
                .also { Timber.d("refreshKey=$it anchorPosition=$anchorPosition") }
        }
    }
}
