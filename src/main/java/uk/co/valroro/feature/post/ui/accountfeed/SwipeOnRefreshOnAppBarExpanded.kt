/*
 * Enables a SwipeRefreshLayout only while an AppBarLayout is fully expanded. attachTo creates the
 * listener and registers it as a lifecycle observer on the swipe layout's view-tree lifecycle.
 * ON_CREATE starts listening to the app bar's offset, and ON_DESTROY stops it, so the listener
 * cannot outlive that lifecycle.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Class handles enabling the refresh swipe on the swipeLayout view only when particular appBarLayout
 * is fully expanded.
 */
class SwipeOnRefreshOnAppBarExpanded private constructor(
    private val appBarLayout: AppBarLayout,
    private val swipeRefreshLayout: SwipeRefreshLayout
) : AppBarLayout.OnOffsetChangedListener, LifecycleEventObserver {

    /**
     * An offset of 0 means fully expanded; any scroll that collapses the bar gives a negative
     * offset, such as -40, and disables the swipe.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        swipeRefreshLayout.isEnabled = verticalOffset == 0
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            appBarLayout.addOnOffsetChangedListener(this)
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            appBarLayout.removeOnOffsetChangedListener(this)
        }
    }

    companion object {
        fun AppBarLayout.attachTo(
            swipeToRefresh: SwipeRefreshLayout
        ): SwipeOnRefreshOnAppBarExpanded {
            return SwipeOnRefreshOnAppBarExpanded(this, swipeToRefresh).let {
                // With no view-tree lifecycle owner the observer is never added, so offset
                // listening never starts; an owner already past CREATED still replays ON_CREATE.
                swipeToRefresh.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(it)
                return@let it
            }
        }
    }
}
