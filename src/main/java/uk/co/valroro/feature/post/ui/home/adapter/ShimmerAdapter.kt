/*
 * Builds the loading placeholder for a paged list: a horizontal row of count shimmer views, made
 * by the given factory, inside a HorizontalScrollView. createViewHolder builds the row, fills it
 * through addShimmerViews, and returns it in a plain ViewHolder. The load state argument is not
 * read.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import uk.co.valroro.lib.pagination.ConcreteStateAdapter

class ShimmerAdapter(
    private val count: Int,
    private val createShimmerView: (Context) -> View
) : ConcreteStateAdapter.LayoutFactory {
    override fun createViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val nestedRecyclerView = LinearLayout(parent.context)
        nestedRecyclerView.orientation = LinearLayout.HORIZONTAL
        nestedRecyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        addShimmerViews(nestedRecyclerView)

        val scrollView = HorizontalScrollView(parent.context)
        scrollView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Together with isFillViewport, children can draw past the padding and the row stretches
        // to at least the scroll view's width.
        scrollView.clipToPadding = false
        scrollView.isFillViewport = true
        scrollView.isHorizontalScrollBarEnabled = false

        scrollView.addView(nestedRecyclerView)

        return object : RecyclerView.ViewHolder(scrollView) {}
    }

    private fun addShimmerViews(nestedRecyclerView: LinearLayout) {
        val isLtr = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR

        // Add shimmer item views
        val shimmerCount = count
        repeat(shimmerCount) { index ->
            val shimmerItemView = createShimmerView(nestedRecyclerView.context)
            val density = Density(nestedRecyclerView.context)
            // Precondition: the factory must set MarginLayoutParams on the view it returns, or
            // this cast throws.
            val layoutParams = shimmerItemView.layoutParams as ViewGroup.MarginLayoutParams
            // no end margin on the item at the outer edge for the locale's layout direction
            if (isLtr) {
                // Example with count 3: items 0 and 1 get a 16dp end margin and item 2 gets 0. At
                // density 2, 16dp becomes 32px.
                layoutParams.marginEnd = with(density) { (if (index == shimmerCount - 1) 0 else 16).dp.roundToPx() }
            } else {
                // marginEnd is relative to layout direction, so the same values give right-side
                // gaps in left-to-right layouts and left-side gaps in right-to-left layouts.
                layoutParams.marginEnd = with(density) { (if (index == shimmerCount - 1) 0 else 16).dp.roundToPx() }
            }
            shimmerItemView.layoutParams = layoutParams

            nestedRecyclerView.addView(shimmerItemView)
        }
    }
}
