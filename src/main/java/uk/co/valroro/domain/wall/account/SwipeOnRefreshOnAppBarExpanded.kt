/*
 * Lets a swipe-to-refresh gesture work only while an app bar is fully expanded, by listening to
 * the bar's offset. attach ties this listener to the lifecycle of the swipe layout's view tree
 * owner: the offset listener is added on ON_CREATE and removed on ON_DESTROY. If no owner is found
 * at attach time, nothing is registered.
 */
package uk.co.valroro.domain.wall.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

class SwipeOnRefreshOnAppBarExpanded private constructor(
    private val appBarLayout: AppBarLayout,
    private val swipeRefreshLayout: SwipeRefreshLayout,
) : AppBarLayout.OnOffsetChangedListener, LifecycleEventObserver {

    companion object {
        fun AppBarLayout.attach(swipeToRefresh: SwipeRefreshLayout): SwipeOnRefreshOnAppBarExpanded = SwipeOnRefreshOnAppBarExpanded(this, swipeToRefresh)
            .also { swipeOnRefreshOnAppBarExpanded ->
                swipeToRefresh.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(swipeOnRefreshOnAppBarExpanded)
            }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // An offset of 0 means fully expanded; any other offset, such as -40 while partly
        // collapsed, disables refresh.
        swipeRefreshLayout.isEnabled = (verticalOffset == 0)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // A lifecycle that is already past creation still delivers ON_CREATE to a newly added
        // observer, so attaching late still registers the listener.
        if (event == Lifecycle.Event.ON_CREATE) {
            appBarLayout.addOnOffsetChangedListener(this)
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            appBarLayout.removeOnOffsetChangedListener(this)
        }
    }
}
