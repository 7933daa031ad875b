/*
 * Builds paging results that carry only position data. Pages are indexed from 0 and each one is
 * offset by limit items, while nextKey is always null, so no further page is appended.
 */
package uk.co.valroro.lib.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState

class LimitedPaging<T : Any>(
    private val limit: Int
) : PagingKeyFactory<T> {

    override fun createPage(
        params: PagingSource.LoadParams<Int>,
        loadedItems: Collection<*>,
        total: Int
    ): PagingSource.LoadResult.Page<Int, T> {
        val pageIndex = params.key ?: 0
        val offset = limit * pageIndex
        val prevKey = if (pageIndex == 0) null else pageIndex - 1

        // Int.MIN_VALUE is the Paging library's COUNT_UNDEFINED, so no trailing count is reported;
        // key 3 with limit 20 gives itemsBefore 60 and prevKey 2.
        return PagingSource.LoadResult.Page(
            data = emptyList(),
            prevKey = prevKey,
            nextKey = null,
            itemsBefore = offset,
            itemsAfter = Int.MIN_VALUE
        )
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}
