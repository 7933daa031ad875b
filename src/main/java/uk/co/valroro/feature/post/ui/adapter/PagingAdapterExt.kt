package uk.co.valroro.feature.post.ui.adapter

import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt

/**
 * Simple delegate imported extensions.
 */

object PagingAdapterExt {

    // Let's bind this SwipeRefreshLayout to the loading state so
    // that any time that the load state progresses through a load
    // refresh, the `isRefreshing` property on SwipeRefreshLayout is
    // updated appropriately.
    private fun applyRefreshState(swipeToRefreshLayout: SwipeRefreshLayout, loadStates: CombinedLoadStates) {
        swipeToRefreshLayout.isRefreshing = CombinedLoadStatesExt.isRefreshing(loadStates)
    }

    /**
     * One-shot listener: the action runs for the first load-state update only, which may be the
     * current state delivered on registration.
     */
    fun doOnStateChange(adapter: PagingDataAdapter<*, *>, action: (CombinedLoadStates) -> Unit) {
        // An object expression is used so `this` inside invoke is the listener itself, letting it
        // remove itself.
        val listener = object: (CombinedLoadStates) -> Unit {
            override fun invoke(combinedLoadStates: CombinedLoadStates) {
                action(combinedLoadStates)
                adapter.removeLoadStateListener(this)
            }
        }
        adapter.addLoadStateListener(listener)
    }

    /**
     * This listener is never removed and stays for the adapter's lifetime.
     */
    fun bindRefreshLayout(adapter: PagingDataAdapter<*, *>, swipeToRefreshLayout: SwipeRefreshLayout) {
        val listener = { loadStates: CombinedLoadStates ->
            applyRefreshState(swipeToRefreshLayout, loadStates)
        }
        adapter.addLoadStateListener(listener)
    }
}
