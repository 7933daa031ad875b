/*
 * Reports the index of each item currently on screen every time the list scrolls, so callers
 * receive the same index many times.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls action for each visible item on every scroll event.
 */
class VisibilityScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val onItemVisible: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()

        // For example, first 3 and last 5 calls the action with 3, 4 and 5.
        if (firstVisibleIndex <= lastVisibleIndex) {
            for (i in firstVisibleIndex..lastVisibleIndex) {
                onItemVisible(i)
            }
        }
    }
}
