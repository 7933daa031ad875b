/*
 * Shows a paged list as one row of an outer RecyclerView, where that row is an inner horizontal
 * RecyclerView whose adapter comes from decorateAdapter. Data does not pass through the outer
 * adapter's binding directly: setting pagingData sends a notification for row 0, and binding that
 * row hands the current value to pagingAdapter through submitData, scoped to the given lifecycle.
 * getItemCount and the setter both key off whether pagingData is null, so the row exists only
 * while data is present.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.lib.recyclerview.DividerSpecs
import uk.co.valroro.lib.recyclerview.createItemDecoration

/**
 * Wraps a paging adapter in a single item holding a horizontally scrolling list.
 */
class CarouselAdapter<T : Any>(
    @IdRes private val layoutId: Int,
    private val lifecycle: Lifecycle,
    private val pagingAdapter: PagingDataAdapter<T, *>,
    private val decorateAdapter: () -> RecyclerView.Adapter<*>
) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    /**
     * Null to data inserts the single row, data to data rebinds it so the new data is submitted
     * again, and data to null removes it.
     */
    var pagingData: PagingData<T>? = null
        set(newPagingData) {
            if (field == null && newPagingData != null) {
                notifyItemInserted(0)
            } else if (field != null && newPagingData != null) {
                notifyItemChanged(0)
            } else if (field != null) {
                notifyItemRemoved(0)
            }
            // The field is written after notifying; the bind that notifyItemChanged triggers runs
            // on a later layout pass, so onBindViewHolder reads the new value.
            field = newPagingData
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val recyclerView = RecyclerView(
            parent.context,
            null,
        ).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // With clipping off, items scroll through the start padding to the edge, while the
            // first item rests inset by the padding.
            clipToPadding = false
            // Start padding of 16dp in pixels for this display; at density 2.0 that is 32px.
            setPadding(with(Density(parent.context)) { HORIZONTAL_ITEM_MARGIN.dp.roundToPx() }, 0, 0, 0)
            addItemDecoration(
                parent.context.createItemDecoration(0) {
                    configureDivider()
                },
            )
            layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            // The lambda runs on every holder creation, so each inner list gets whatever adapter
            // that call returns.
            adapter = decorateAdapter()
            id = layoutId
        }
        return ViewHolder(recyclerView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every bind resubmits the data, which is how a data-to-data change reaches pagingAdapter.
        pagingData?.let { pagingAdapter.submitData(lifecycle, it) }
    }

    override fun getItemCount(): Int = if (pagingData == null) 0 else 1

    /**
     * Uses the same constant as the start padding, so the gap between items matches the leading
     * inset value.
     */
    private fun DividerSpecs.configureDivider() {
        withDimension(HORIZONTAL_ITEM_MARGIN)
    }

    class ViewHolder(carouselView: View) : RecyclerView.ViewHolder(carouselView)

    companion object {

        private const val HORIZONTAL_ITEM_MARGIN = 16
    }
}
