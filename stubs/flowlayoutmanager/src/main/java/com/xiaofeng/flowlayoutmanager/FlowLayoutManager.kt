// Stand-in for the FlowLayoutManager library (com.xiaofeng.flowlayoutmanager), which is not served
// from Maven Central: a RecyclerView layout manager that places items left to right and wraps them
// onto a new row when the next item does not fit the width.
package com.xiaofeng.flowlayoutmanager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FlowLayoutManager : RecyclerView.LayoutManager() {

    private var alignment: Alignment = Alignment.LEFT

    fun setAlignment(alignment: Alignment) {
        this.alignment = alignment
        requestLayout()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop
        var rowHeight = 0
        for (position in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val childWidth = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val childHeight = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            // Wrap when the item would pass the right edge, unless it is the first of its row.
            if (x > left && x + childWidth > right) {
                x = left
                y += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + childWidth, y + childHeight)
            x += childWidth
            rowHeight = maxOf(rowHeight, childHeight)
        }
    }
}
