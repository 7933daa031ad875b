package uk.co.valroro.feature.post.ui.common

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Reads of a paging adapter's combined load states.
 */
object CombinedLoadStatesExt {

    /** True while the list is (re)loading from the start. */
    fun isRefreshing(loadStates: CombinedLoadStates): Boolean =
        loadStates.refresh is LoadState.Loading

    /** True while any page (first, next or previous) is loading. */
    fun isLoading(loadStates: CombinedLoadStates): Boolean =
        loadStates.refresh is LoadState.Loading ||
            loadStates.append is LoadState.Loading ||
            loadStates.prepend is LoadState.Loading
}
