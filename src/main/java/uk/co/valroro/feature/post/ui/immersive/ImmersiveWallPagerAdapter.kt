/*
 * Feeds a ViewPager2 with pages, each a vertical list of VerticalPost items shown through its own
 * VerticalPostContentAdapter. onCreateViewHolder builds that inner list with a layout manager, a
 * swipe-to-refresh layout and a BiDirectionalScroll. onBindViewHolder records the layout manager
 * and refresh layout by page position, so scrollPageToTop and stopRefreshing can reach them later.
 * updateActivePage turns playback on for the shown page and off for its neighbours. viewPager,
 * paywallNavigation and onRefresh are read when holders are created, so they must be set before
 * the pager lays out pages.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.abs
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.video.domain.VideoRepository

@FragmentScoped
class ImmersiveWallPagerAdapter @Inject constructor(
    private val analyticsClient: AnalyticsClient,
    private val openDeeplink: OpenDeeplink,
    private val videoRepository: VideoRepository,
    private val navigationHandler: INavigationHandler
) : RecyclerView.Adapter<ImmersiveWallPagerAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder; while it is null, scrollToTop starts no scroll.
     */
    private var context: Context? = null

    /**
     * Read only when a page holder is created; a null viewPager leaves that page without a
     * BiDirectionalScroll.
     */
    var paywallNavigation: PaywallNavigation? = null
    var viewPager: ViewPager2? = null

    private var pages = emptyList<List<VerticalPost>>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitPages(list: List<List<VerticalPost>>) {
        // Replaces all pages and rebinds every page, which resubmits each page's posts to its
        // inner adapter.
        pages = list
        notifyDataSetChanged()
    }

    /**
     * Given to each new holder's swipe layout and also called by the header action through
     * refreshAndReload.
     */
    var onRefresh: (() -> Unit)? = null
    /**
     * Invoked from onBindViewHolder whenever the last page is bound.
     */
    var onEndReached: (() -> Unit)? = null

    /**
     * Shared by every inner adapter, so subscriptions from all pages are cleared together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Keyed by adapter position and set on each bind, so each entry points at whichever holder
     * last bound that position.
     */
    private val layoutManagers = mutableMapOf<Int, LinearLayoutManager>()
    private val refreshLayouts = mutableMapOf<Int, SwipeRefreshLayout>()

    /**
     * A position with no laid-out page holder, off screen or past the end, is skipped by the safe
     * cast.
     */
    private fun setHolderActive(
        recyclerView: RecyclerView,
        position: Int,
        isActive: Boolean
    ) {
        (recyclerView.findViewHolderForLayoutPosition(position) as? ViewHolder)
            ?.setActive(isActive)
    }

    /**
     * Returns true when the list is not at its top. For example, a last fully visible index of 3
     * smooth-scrolls to item 0 and returns true, while 0 or NO_POSITION returns false with no
     * scroll.
     */
    private fun scrollToTop(layoutManager: LinearLayoutManager): Boolean {
        val lastVisibleIndex = layoutManager.findLastCompletelyVisibleItemPosition()
        return if (lastVisibleIndex > 0) {
            context?.run {
                val scroller = LinearSmoothScroller(this).apply {
                    targetPosition = 0
                }
                layoutManager.startSmoothScroll(scroller)
            }

            true
        } else {
            false
        }
    }

    /**
     * Shows the spinner before requesting new data; stopRefreshing is the matching call that hides
     * it.
     */
    private fun refreshAndReload(swipeLayout: SwipeRefreshLayout) {
        swipeLayout.isRefreshing = true
        onRefresh?.invoke()
    }

    /**
     * Null for an index outside the current pages.
     */
    fun getPage(index: Int): List<VerticalPost>? = pages.getOrNull(index)

    override fun getItemCount(): Int = pages.size

    /**
     * A page leaving the window stops playback, whatever updateActivePage last set.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.setActive(false)
    }

    /**
     * clear disposes the current subscriptions but keeps the container usable, so pages created
     * after a reattach can still add to it.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.clear()
    }

    /**
     * False when no holder was bound at this index or the page is already at its top.
     */
    fun scrollPageToTop(index: Int): Boolean =
        layoutManagers[index]?.let(::scrollToTop) ?: false

    /**
     * Deactivates the neighbours on each side before activating the current page, so only the
     * shown page plays. position + 1 past the end finds no holder and is skipped.
     */
    fun updateActivePage(recyclerView: RecyclerView, position: Int) {
        if (position - 1 >= 0) setHolderActive(recyclerView, position - 1, false)
        setHolderActive(recyclerView, position + 1, false)

        setHolderActive(recyclerView, position, true)
    }

    /**
     * Does nothing when no holder was bound at this index.
     */
    fun stopRefreshing(index: Int) {
        refreshLayouts[index]?.isRefreshing = false
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        layoutManagers[position] = holder.layoutManager
        refreshLayouts[position] = holder.swipeRefreshLayout

        getPage(position)?.let { posts ->
            holder.adapter.submitList(posts)
        }

        // True only for the last page: with 5 pages, position 4 passes (4 > 3 and 4 < 5), so more
        // pages are requested as soon as the last page binds.
        if (position > itemCount - 2 && position < itemCount) {
            onEndReached?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val layout = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.D,
                parent,
                false
            ) as ViewGroup

        val swipeRefreshLayout: SwipeRefreshLayout =
            layout.findViewById(R.id.R3)

        // Each page gets its own layout manager, shared by its RecyclerView, BiDirectionalScroll,
        // scrollToTop and playback updates.
        val layoutManager = LinearLayoutManager(parent.context)

        val posts = VerticalPostContentAdapter(
            layoutManager = layoutManager,
            analyticsClient = analyticsClient,
            openDeeplink = openDeeplink,
            videoRepository = videoRepository,
            compositeDisposable = disposables,
            paywallNavigation = paywallNavigation,
            navigationHandler = navigationHandler
        ).apply {
            // Reads the outer property once into a local for the null check inside apply.
            val viewPager = viewPager
            scroll = viewPager?.let { BiDirectionalScroll(it, layoutManager, this) }
            // Both actions capture this page's layout manager and refresh layout rather than a
            // position, so they still act on the right views after the holder is rebound.
            playerAction = { scrollToTop(layoutManager) }
            headerAction = { refreshAndReload(swipeRefreshLayout) }
        }

        return ViewHolder(layout, posts, layoutManager, swipeRefreshLayout, onRefresh)
    }

    /**
     * Wires one page's RecyclerView to its adapter and layout manager, and snaps it one item at a
     * time.
     */
    class ViewHolder(
        view: View,
        val adapter: VerticalPostContentAdapter,
        val layoutManager: LinearLayoutManager,
        val swipeRefreshLayout: SwipeRefreshLayout,
        onRefresh: (() -> Unit)? = null
    ) : RecyclerView.ViewHolder(view) {
        private val recyclerView = view.findViewById<RecyclerView>(R.id.j3)

        private fun createSnapHelper(onSnap: (RecyclerView.ViewHolder) -> Unit): PagerSnapHelper =
            object : PagerSnapHelper() {

                // A fling faster than the minimum in either axis first reports the target holder
                // to onSnap, then hands over to the default snapping. Slower flings only run the
                // default behaviour.
                override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                    val minFlingVelocity = recyclerView.getMinFlingVelocity()
                    return if (abs(velocityY) > minFlingVelocity ||
                        abs(velocityX) > minFlingVelocity
                    ) {
                        // The target is computed from the same velocities the snap will use; a
                        // target whose holder is not laid out yet is not reported.
                        findTargetSnapPosition(layoutManager, velocityX, velocityY).let {
                            if (it != RecyclerView.NO_POSITION) {
                                recyclerView.findViewHolderForLayoutPosition(it)
                                    ?.let { holder -> onSnap(holder) }
                            }
                        }

                        super.onFling(velocityX, velocityY)
                    } else {
                        super.onFling(velocityX, velocityY)
                    }
                }
            }

        init {
            // With a null onRefresh the listener is set to null, so pulling the list requests no
            // data.
            swipeRefreshLayout.setOnRefreshListener(onRefresh?.let { callback ->
                SwipeRefreshLayout.OnRefreshListener {
                    callback()
                }
            })
            swipeRefreshLayout.isRefreshing = false

            recyclerView.layoutManager = layoutManager
            recyclerView.setItemAnimator(null)
            // attachToRecyclerView throws IllegalStateException if a fling listener is already
            // set, so it is cleared first.
            recyclerView.onFlingListener = null

            // When a fling lands on the header, the header holder receives the adapter's current
            // item count.
            val snapHelper = createSnapHelper { updateHeaderHolder(it) }
            snapHelper.attachToRecyclerView(recyclerView)

            recyclerView.adapter = adapter
        }

        private fun updateHeaderHolder(headerHolder: RecyclerView.ViewHolder) {
            if (headerHolder is PostElementHeaderHolder) {
                headerHolder.onItemCountChanged(adapter.itemCount)
            }
        }

        /**
         * The inner adapter decides playback from this page's layout manager and list.
         */
        fun setActive(isActive: Boolean) {
            adapter.updatePlayback(
                layoutManager,
                recyclerView,
                isActive
            )
        }

    }
}
