/*
 * Moves the immersive view forward by one step: advance() first checks whether the inner list's
 * last item is fully visible. If it is, the outer ViewPager2 moves on one page with animation;
 * otherwise the list smooth-scrolls one item further. The layout manager and adapter passed in
 * must belong to the same list.
 */
package uk.co.valroro.feature.post.ui.immersive

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Ensures that the pager view scrolls through the currently visible RecyclerView's items before
 * scrolling to the next page's viewholder.
 */
class BiDirectionalScroll(
    private val viewPager: ViewPager2,
    private val layoutManager: LinearLayoutManager,
    private val listAdapter: ListAdapter<*, RecyclerView.ViewHolder>
) {
    private fun isAtEnd(): Boolean {
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        // If no item is fully visible, the position is NO_POSITION (-1), so with 3 items -1 >= 2
        // is false and the list scrolls instead. An empty adapter gives -1 >= -1, which is true,
        // so the pager moves on.
        return lastVisibleItem >= listAdapter.itemCount - 1
    }

    private fun scrollToNextPage() {
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }

    private fun smoothScrollToNextItem() {
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        // Targets the item just after the last fully visible one, e.g. position 2 when 0 and 1 are
        // fully shown.
        val scroller =
            LinearSmoothScroller(viewPager.context).apply { setTargetPosition(lastVisibleItem + 1) }
        layoutManager.startSmoothScroll(scroller)
    }

    fun advance() {
        if (isAtEnd()) {
            scrollToNextPage()
        } else {
            smoothScrollToNextItem()
        }
    }

}
