package uk.co.valroro.feature.post.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.ui.wallfeed.WallViewHolder
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

/**
 * Base implementation of a Adapter specific for displaying
 * a list of [uk.co.valroro.feature.post.ui.widgets.wall.WallWidget].
 * Basically a little boilerplate code implemented only for having a PagingDataAdapter<WallItem, ViewHolder>
 * which handles all the resources attached to its views with the [Lifecycle] of the view holder.
 */

open class PostPagingDataAdapter(private val configureWallWidget: (WallWidget) -> Unit) : LifecycleAwarePagingDataAdapter<WallItem, BasicEndlessVMWrapViewHolder>(WallItem.DiffUtilCallback) {

    /**
     * One pool shared by every WallWidget this adapter creates, so image views are reused across
     * rows and pages.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BasicEndlessVMWrapViewHolder {
        // configureWallWidget runs once per created widget, not per bind. viewType is ignored, so
        // every row is a WallViewHolder.
        val wallWidget = WallWidget(parent.context).also { configureWallWidget(it) }
        wallWidget.imageViewPool = recycledViewPool
        return WallViewHolder(wallWidget)
    }
}
