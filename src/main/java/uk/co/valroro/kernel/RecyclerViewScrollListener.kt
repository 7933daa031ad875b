/*
 * Scroll listener that runs on every scroll event unless loading is true. It reports either the
 * end of a LinearLayoutManager list or the count of items left after the visible ones, then the
 * visible position range.
 */
package uk.co.valroro.kernel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewScrollListener(private val layoutManager: LinearLayoutManager): RecyclerView.OnScrollListener() {

    /**
     * While true, onScrolled returns before any hook, so repeated scrolls during a page load
     * trigger nothing.
     */
    var loading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        if (loading) {
            return
        }

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        val visibleEnd = firstVisible + layoutManager.childCount
        // With first visible 40, 10 children and 50 items, visibleEnd is 50 and onEndReached
        // fires; with 60 items, onApproachingEnd(10) fires.
        val scrolledToBottom = visibleEnd >= totalItemCount

        if (scrolledToBottom) {
            onEndReached()
        } else {
            val remaining = totalItemCount - visibleEnd

            onApproachingEnd(remaining)
        }

        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            // The range comes from the RecyclerView's own layout manager, not the constructor one,
            // and is skipped when that is not a LinearLayoutManager.
            onVisibleRangeChanged(it.findFirstVisibleItemPosition(), it.findLastVisibleItemPosition())
        }
    }

    open fun onEndReached() {}
    open fun onApproachingEnd(remaining: Int) {}
    open fun onVisibleRangeChanged(first: Int, last: Int) {}
}
