package uk.co.valroro.kernel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewScrollListener(private val layoutManager: LinearLayoutManager): RecyclerView.OnScrollListener() {

    var loading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        // No callbacks fire while loading is true. It must be set back to false, or callbacks stop
        // for good.
        if (loading) {
            return
        }

        val firstVisible = layoutManager.P()
        val totalItemCount = layoutManager.f()
        val visibleEnd = firstVisible + layoutManager.h2()
        // onEndReached fires again on every scroll event while at the bottom.
        val scrolledToBottom = visibleEnd >= totalItemCount

        if (scrolledToBottom) {
            onEndReached()
        } else {
            // Example: totalItemCount 50 and visibleEnd 45 give remaining 5.
            val remaining = totalItemCount - visibleEnd

            onApproachingEnd(remaining)
        }

        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            onVisibleRangeChanged(it.h2(), it.k2())
        }
    }

    open fun onEndReached() {}
    open fun onApproachingEnd(remaining: Int) {}
    open fun onVisibleRangeChanged(first: Int, last: Int) {}
}
