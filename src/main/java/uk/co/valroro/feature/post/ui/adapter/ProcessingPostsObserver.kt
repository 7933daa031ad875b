package uk.co.valroro.feature.post.ui.adapter

import androidx.lifecycle.Observer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt

class ProcessingPostsObserver(
    private val processingAdapter: ListAdapter<WallItem, *>,
    private val recyclerView: RecyclerView,
    private val pagingAdapter: PagingDataAdapter<*, *>
) : Observer<List<WallItem>> {

    // Scrolls back to the top once the paged list has finished reloading, then detaches itself.
    private fun attachLoadStateListener() {
        // An object rather than a lambda, so that `this` inside it is this same listener instance,
        // the one handed over below.
        val listener: (CombinedLoadStates) -> Unit = object : (CombinedLoadStates) -> Unit {
            private var refreshStarted = false

            override fun invoke(loadStates: CombinedLoadStates) {
                onLoadStatesChanged(loadStates)
            }

            private fun onLoadStatesChanged(loadStates: CombinedLoadStates) {
                // This runs on every load-state change, so the scroll happens once loading
                // has started and is no longer in progress.
                if (CombinedLoadStatesExt.isLoading(loadStates)) {
                    refreshStarted = true
                } else if (refreshStarted) {
                    recyclerView.scrollToPosition(0)
                    pagingAdapter.removeLoadStateListener(this)
                }
            }
        }
        pagingAdapter.addLoadStateListener(listener)
        pagingAdapter.refresh()
    }

    override fun onChanged(value: List<WallItem>) {
        recyclerView.scrollToPosition(0)
        // The callback runs only after the diff is committed, so the listener is attached once the
        // processing items are displayed.
        processingAdapter.submitList(value) {
            attachLoadStateListener()
        }
    }
}
