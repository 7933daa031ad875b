/*
 * Lets a PagingSource keyed by Int pages delegate choosing its refresh key and turning a loaded
 * collection into a Page.
 */
package uk.co.valroro.lib.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState

interface PagingKeyFactory<T : Any> {

    fun getRefreshKey(state: PagingState<Int, T>): Int?

    fun createPage(
        params: PagingSource.LoadParams<Int>,
        data: Collection<*>,
        currentPage: Int
    ): PagingSource.LoadResult.Page<Int, T>
}
