/*
 * Scroll listener for a LinearLayoutManager that reports, on each scroll while not loading, either
 * the end of the list through onLoadMore or the number of items left, plus the visible range.
 */
package uk.co.valroro.feature.post.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewScrollListener(
  private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

  private var isLoading: Boolean = false

  open fun onLoadMore() {
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    if (!isLoading) {
      val visibleItemCount = layoutManager.childCount

      val totalItemCount = layoutManager.itemCount
      val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

      // Position just past the last laid-out child: with 5 children starting at 10 out of 20 items
      // this gives 15, so onRemainingItems gets 5; starting at 15 it gives 20, which triggers
      // onLoadMore.
      val lastDisplayedItemPosition = visibleItemCount + firstVisibleItem

      val remainingItemCount = totalItemCount - lastDisplayedItemPosition

      if (lastDisplayedItemPosition >= totalItemCount) {
        onLoadMore()
      } else {
        onRemainingItems(remainingItemCount)
      }

      // Reads the RecyclerView's own layout manager, not the one given to the constructor, and
      // reports a range only when it is a LinearLayoutManager.
      val layoutManager = recyclerView.layoutManager
      if (layoutManager is LinearLayoutManager) {
        onVisibleRangeChanged(
          layoutManager.findFirstVisibleItemPosition(),
          layoutManager.findLastVisibleItemPosition()
        )
      }
    }
  }

  open fun onVisibleRangeChanged(firstItem: Int, lastItem: Int) {
  }

  open fun onRemainingItems(remainingItemCount: Int) {
  }
}
