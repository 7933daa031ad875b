package uk.co.valroro.lib.design.appbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import kotlin.math.max
import uk.co.valroro.lib.design.R

/**
 * AppToolbar positions the logo in the center of the space available between the views on
 * its start side (e.g. the navigation button) and the first view on its end side,
 * or the end of the toolbar.
 *
 * When the logo is laid out the gap available is computed and, if the logo does not fit,
 * the logo view is measured into the gap.
 * The title view is centered vertically.
 */
class AppToolbar : MaterialToolbar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * Returns the inner edges of the widest span around the center that no other visible child
     * covers. A child counts only if it lies wholly on one side of the center. One that straddles
     * the center is ignored.
     */
    private fun findCenterGap(view: View): Pair<Int, Int> {
        val width = measuredWidth
        val center = width / 2

        var start = paddingLeft
        var end = width - paddingRight

        for (index in 0 until childCount) {
            getChildAt(index)
                .also { child ->
                    if (child.visibility != GONE && child !== view) {
                        // Keeps the right-most edge among children that end left of the center.
                        // Children to the left of the current start cannot move it back.
                        if (child.right < center && child.right > start) {
                            start = child.right
                        }
                        if (child.left > center && child.left < end) {
                            end = child.left
                        }
                    }
                }
        }

        return start to end
    }

    /**
     * Keeps the view centered in the toolbar and trims it equally on both sides until it fits the
     * gap. With width 400, a logo 200 wide and a gap of 150..380, l=100, r=300 overlaps the start
     * by 50, so the logo becomes 150..250 (100 wide).
     */
    private fun centerInGap(view: View, pair: Pair<Int, Int>) {
        val (start, end) = pair
        val center = measuredWidth / 2
        val w = view.measuredWidth
        var l = center - (w / 2)
        var r = l + w

        val max = max(
            max(start - l, 0),
            max(r - end, 0)
        )
        if (max > 0) {
            l += max
            r -= max
            // The view must be re-measured at the trimmed width, or it would draw its content at
            // the old size into the smaller bounds.
            view.measure(
                MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(view.bottom - view.top, MeasureSpec.EXACTLY)
            )
        }

        view.layout(l, view.top, r, view.bottom)
    }

    private fun centerVertically(view: View) {
        val toolbarHeight = measuredHeight
        val viewHeight = view.measuredHeight
        // With a toolbar height of 56 and a view height of 20, top is 18.
        val top = toolbarHeight / 2 - (viewHeight / 2)
        view.layout(view.left, top, view.right, top + viewHeight)
    }

    @SuppressLint("RestrictedApi")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Super runs first so the children already have their positions before the logo is moved
        // over them.
        super.onLayout(changed, left, top, right, bottom)

        // These run on every layout because the toolbar may recreate these views, and each must
        // carry the id for findViewById.
        ToolbarExt.getLogo(this)?.apply {
            id = R.id.toolbar_logo
            centerInGap(this, findCenterGap(this))
        }
        ToolbarExt.getTitleView(this)?.apply {
            id = R.id.toolbar_title
            centerVertically(this)
        }
        ToolbarExt.getNavigationButton(this)?.apply {
            id = R.id.toolbar_navigation
        }
    }
}
