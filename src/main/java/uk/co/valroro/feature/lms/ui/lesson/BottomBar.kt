/*
 * Provides a bottom bar that brings its own CoordinatorLayout behavior. When a sibling
 * WebViewWrapper exists, that behavior moves the bar and the scrolled content vertically in
 * response to nested vertical scrolls. Otherwise the bar gets a behavior with no overrides.
 * Behavior keeps shared state between callbacks: onLayoutChild measures barHeight, onNestedScroll
 * sets barHidden and scrollingView, and layoutDependsOn resets scrollingView while the bar is not
 * visible.
 */
package uk.co.valroro.feature.lms.ui.lesson

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import timber.log.Timber

@Suppress("MagicNumber")
class BottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    CoordinatorLayout.AttachedBehavior {

    /**
     * Returns the first direct child of this group that is of type [V], or null if there is none.
     */
    private inline fun <reified V : View> ViewGroup.findChild(): V? {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            // The reified check means the first match in child index order wins, so any later
            // WebViewWrapper siblings are ignored.
            if (child is V) return child
        }
        return null
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        // The cast requires the parent to be a ViewGroup. Each call looks up the sibling again and
        // builds a new behavior instance.
        val web = (parent as ViewGroup).findChild<WebViewWrapper>()
        return if (web != null) Behavior(web) else NoOP()
    }

    class Behavior(private val appWebView: WebViewWrapper) : CoordinatorLayout.Behavior<BottomBar>() {

        /**
         * The wrapper's padding is captured once, when the behavior is built, so each layout pass
         * can restore it after bottom padding has been added.
         */
        private val paddingLeft = appWebView.paddingLeft
        private val paddingRight = appWebView.paddingRight
        private val paddingTop = appWebView.paddingTop
        private val paddingBottom = appWebView.paddingBottom
        /**
         * When true, onNestedScroll has shifted the content up by barHeight and left the bar at
         * translation 0. When false, the bar is translated down by barHeight.
         */
        private var barHidden = false
        private var barHeight = 0f
        private var scrollingView: View? = null

        private fun measureHeight(child: BottomBar): Int {
            // Measuring at exactly the display width with an unspecified height gives the bar's
            // natural height whatever its current bounds are. For example, on a 1080 px wide
            // display the bar is measured as exactly 1080 wide.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                child.context.resources.displayMetrics.widthPixels,
                View.MeasureSpec.EXACTLY
            )
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            child.measure(widthMeasureSpec, heightMeasureSpec)
            return child.measuredHeight
        }

        /**
         * Changes the translationY property only if its value has changed from previous value.
         */
        private fun View.setTranslationYIfChanged(translationY: Float) {
            if (this.translationY != translationY) {
                this.translationY = translationY
            }
        }

        override fun layoutDependsOn(
            parent: CoordinatorLayout,
            child: BottomBar,
            dependency: View
        ): Boolean {
            // Resets the scrolled view when the bar is not visible.
            val webStateVisible = child.visibility == View.VISIBLE
            // The scrolling view is only known after a nested scroll, so before that this reset
            // does nothing.
            if (!webStateVisible && dependency is WebViewWrapper) {
                scrollingView?.setTranslationYIfChanged(0f)
            }
            // always return false
            return false
        }

        override fun onLayoutChild(
            parent: CoordinatorLayout,
            child: BottomBar,
            layoutDirection: Int
        ): Boolean {
            Timber.d("onLayoutChild: child = $child, layoutDirection = $layoutDirection")
            // The height is refreshed on every layout pass so the scroll offsets follow changes in
            // the bar's content.
            barHeight = measureHeight(child).toFloat()
            // Scrollable content restores the original padding and places the bar from barHidden.
            // Non-scrollable content leaves the bar at rest and reserves its minimum height as
            // bottom padding.
            if (appWebView.canScroll()) {
                if (barHidden) {
                    child.setTranslationYIfChanged(0f)
                } else {
                    child.setTranslationYIfChanged(barHeight)
                }
                appWebView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            } else {
                child.setTranslationYIfChanged(0f)
                appWebView.setPadding(paddingLeft, paddingTop, paddingRight, child.minimumHeight)
            }
            // Returning false lets CoordinatorLayout lay out the bar itself. Only translation and
            // padding are changed here.
            return false
        }

        override fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: BottomBar,
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
            consumed: IntArray
        ) {
            Timber.d(
                "onNestedScroll: target = $target, dxConsumed = $dxConsumed, dyConsumed = " +
                        "$dyConsumed, dxUnconsumed = $dxUnconsumed, dyUnconsumed = $dyUnconsumed, " +
                        "type = $type, consumed = $consumed"
            )

            // Scrolls are ignored while the page does not overflow vertically.
            if (appWebView.canScroll()) {
                // Only hide the bottomBar if the webView is trying to scroll down.
                barHidden = dyUnconsumed > 0
                // The scroll target's parent is what gets translated, so the target must have a
                // View parent.
                scrollingView = target.parent as View
                if (barHidden) {
                    // With barHeight 120, the content moves up 120 px while the bar sits at 0.
                    scrollingView?.setTranslationYIfChanged(-barHeight)
                    child.setTranslationYIfChanged(0f)
                } else {
                    scrollingView?.setTranslationYIfChanged(0f)
                    child.setTranslationYIfChanged(barHeight)
                }
            }
            super.onNestedScroll(
                coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type, consumed
            )
        }

        override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: BottomBar,
            directTargetChild: View,
            target: View,
            axes: Int,
            type: Int
        ): Boolean {
            Timber.d(
                "onStartNestedScroll: directTargetChild = $directTargetChild, target = " +
                        "$target, axes = $axes, type = $type"
            )

            // Equality means only a purely vertical scroll is accepted; vertical combined with
            // horizontal is rejected.
            return axes == View.SCROLL_AXIS_VERTICAL
        }
    }

    /**
     * Used when no WebViewWrapper sibling exists, so the bar gets the default behavior.
     */
    class NoOP : CoordinatorLayout.Behavior<BottomBar>()
}
