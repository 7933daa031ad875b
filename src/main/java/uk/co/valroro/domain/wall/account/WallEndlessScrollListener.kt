/*
 * Adapts scroll callbacks for the wall list: the visible range goes to the adapter for visibility
 * tracking, and reaching the end requests the next page.
 */
package uk.co.valroro.domain.wall.account

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import uk.co.valroro.domain.wall.adapter.WallEndlessList
import uk.co.valroro.kernel.RecyclerViewScrollListener

class WallEndlessScrollListener(
    layoutManager: LinearLayoutManager,
    private val wallAdapter: WallEndlessList,
    private val onNextPage: () -> Unit,
) : RecyclerViewScrollListener(layoutManager) {

    private val handler = Handler(Looper.getMainLooper())

    override fun onEndReached() {
        // Posted to the main looper instead of called directly, so the page request and any list
        // update it causes run after the current scroll callback returns.
        handler.post(this::dispatchNextPage)
    }

    override fun onApproachingEnd(remaining: Int) {}

    override fun onVisibleRangeChanged(first: Int, last: Int) {
        wallAdapter.updateVisibleRange(first, last)
    }

    private fun dispatchNextPage() {
        onNextPage()
    }
}
