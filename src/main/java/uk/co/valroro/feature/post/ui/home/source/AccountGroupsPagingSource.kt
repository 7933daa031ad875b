/*
 * Loads the account's groups as one page for the Paging library. It takes only the first emission
 * of ObserveAccountGroups and wraps that page's data with no previous or next key, so no further
 * pages are requested. Any stream error becomes LoadResult.Error. A stream that completes without
 * emitting also becomes LoadResult.Error, because firstOrError reports it as an error.
 */
package uk.co.valroro.feature.post.ui.home.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.lib.pagination.domain.Page

class AccountGroupsPagingSource @Inject constructor(
    private val observeAccountGroups: ObserveAccountGroups,
) : RxPagingSource<String, Group>() {
    override fun loadSingle(params: PagingSource.LoadParams<String>): Single<PagingSource.LoadResult<String, Group>> {
        return observeAccountGroups
            .invoke()
            .take(1)
            .firstOrError()
            .map(::toPageResult)
            .onErrorReturn(::toErrorResult)
    }

    /**
     * The load never reads params.key, so returning null on refresh simply reloads the same single
     * page.
     */
    override fun getRefreshKey(state: PagingState<String, Group>): String? = null

    private fun toPageResult(groups: Page<Group>): PagingSource.LoadResult<String, Group> = PagingSource.LoadResult.Page<String, Group>(
        data = groups.data,
        prevKey = null,
        nextKey = null,
    )

    private fun toErrorResult(error: Throwable): PagingSource.LoadResult<String, Group> = PagingSource.LoadResult.Error<String, Group>(error)
}
