/*
 * Builds ConcreteStateAdapter instances for one PagingDataAdapter. Each create method pairs a
 * LoadState predicate with the caller's layout factory. It then registers a listener on the paging
 * adapter that copies either the refresh or the append state from each CombinedLoadStates update
 * into the new adapter's loadState. All predicate and dispatch helpers live in the companion
 * object and keep no state, so the shared PagingDataAdapter and each returned adapter hold the
 * only state.
 */
package uk.co.valroro.lib.pagination

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Every adapter built here listens to this pagingDataAdapter. Each create call adds one more
 * listener, and nothing in this class removes them.
 */
class LoadStateAdapterFactory constructor(
    val pagingDataAdapter: PagingDataAdapter<*, *>
) {

    /**
     * The listener feeds this adapter CombinedLoadStates.append, not prepend. Its predicate is
     * true only for LoadState.Error.
     */
    fun createPrependLoadStateAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory): LoadStateAdapter<RecyclerView.ViewHolder> {
        val predicate = { loadState: LoadState -> isErrorState(loadState) }
        val adapter = ConcreteStateAdapter(predicate, layoutFactory)
        // This runs on every load state change of the paging adapter, overwriting the adapter's
        // loadState each time.
        pagingDataAdapter.addLoadStateListener { loadStates -> dispatchAppendStateInternal(adapter, loadStates) }
        return adapter
    }

    /**
     * The predicate matches LoadState.Loading, and the adapter receives the append state.
     */
    fun createAppendLoadStateAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory): LoadStateAdapter<RecyclerView.ViewHolder> {
        val adapter = ConcreteStateAdapter({ loadState: LoadState -> isLoadingState(loadState) }, layoutFactory)
        pagingDataAdapter.addLoadStateListener { loadStates -> dispatchAppendStateHelper(adapter, loadStates) }
        return adapter
    }

    fun createRefreshLoadStateAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory): LoadStateAdapter<RecyclerView.ViewHolder> {
        // The local copy is what the predicate lambda captures, so its item count is read when the
        // predicate runs, not when the adapter is created.
        val pagingDataAdapter = pagingDataAdapter
        val predicate = { loadState: LoadState ->
            isEmptyNotLoading(pagingDataAdapter, loadState)
        }
        val adapter = ConcreteStateAdapter(predicate, layoutFactory)
        // Unlike the other builders, this one can leave loadState unchanged on some updates (see
        // dispatchRefreshOrAppendState).
        pagingDataAdapter.addLoadStateListener { loadStates -> dispatchRefreshOrAppendState(adapter, loadStates) }
        return adapter
    }

    /**
     * The predicate matches LoadState.Error, and the adapter receives the refresh state.
     */
    fun createSourceLoadStateAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory): LoadStateAdapter<RecyclerView.ViewHolder> {
        val predicate = { loadState: LoadState -> isErrorStateHelper(loadState) }
        val adapter = ConcreteStateAdapter(predicate, layoutFactory)
        pagingDataAdapter.addLoadStateListener { loadStates -> dispatchRefreshStateOnly(adapter, loadStates) }
        return adapter
    }

    /**
     * The predicate matches LoadState.Loading, and the adapter receives the refresh state.
     */
    fun createEmptyLoadStateAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory): LoadStateAdapter<RecyclerView.ViewHolder> {
        val adapter = ConcreteStateAdapter({ loadState: LoadState -> isLoadingStateHelper(loadState) }, layoutFactory)
        pagingDataAdapter.addLoadStateListener { loadStates -> dispatchRefreshStateInternal(adapter, loadStates) }
        return adapter
    }

    companion object {
        private fun isErrorState(loadState: LoadState): Boolean = loadState is LoadState.Error

        private fun dispatchRefreshStateInternal(
            adapter: ConcreteStateAdapter,
            loadStates: CombinedLoadStates
        ) {
            adapter.loadState = loadStates.refresh
        }

        private fun dispatchAppendStateInternal(
            adapter: ConcreteStateAdapter,
            loadStates: CombinedLoadStates
        ) {
            adapter.loadState = loadStates.append
        }

        private fun isLoadingState(loadState: LoadState): Boolean {
            return loadState is LoadState.Loading
        }

        private fun isEmptyNotLoading(
            adapter: PagingDataAdapter<*, *>,
            it: LoadState
        ): Boolean {
            // For example, NotLoading with endOfPaginationReached true and itemCount 0 gives true.
            // The same state with itemCount 3 gives false, and any Loading or Error state gives
            // false.
            return it is LoadState.NotLoading && it.endOfPaginationReached && adapter.itemCount == 0
        }

        private fun isErrorStateHelper(loadState: LoadState) = loadState is LoadState.Error

        private fun dispatchRefreshStateOnly(
            adapter: ConcreteStateAdapter,
            states: CombinedLoadStates
        ) {
            adapter.loadState = states.refresh
        }

        private fun isLoadingStateHelper(loadState: LoadState) = loadState is LoadState.Loading

        private fun dispatchAppendStateHelper(
            adapter: ConcreteStateAdapter,
            loadStates: CombinedLoadStates
        ) {
            adapter.loadState = loadStates.append
        }

        // Shows the refresh state while it loads, otherwise the append state once the end is reached.
        private fun dispatchRefreshOrAppendState(
            adapter: ConcreteStateAdapter,
            loadStates: CombinedLoadStates
        ) {
            val refresh = loadStates.refresh
            val isRefreshLoading = refresh is LoadState.Loading
            // endOfPaginationReached is read on the append state whatever its subtype, so an
            // append in Loading or Error can also count if that flag is set.
            val isAppendNotLoadingAtEnd = refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached

            // If neither case holds, loadState keeps its previous value. Examples are a refresh in
            // Error, or a refresh NotLoading while append is not yet at the end.
            when {
                isRefreshLoading -> adapter.loadState = refresh
                isAppendNotLoadingAtEnd -> adapter.loadState = loadStates.append
            }
        }
    }
}
