/*
 * Base fragment that inflates a subclass-chosen layout holding a DiscipleRecyclerView and an
 * optional SwipeRefreshLayout, and turns scroll and swipe events into overridable hooks. A single
 * layout manager serves both the list and its scroll listener, and the swipe gesture calls
 * onRefresh. While the private refreshing flag is true, the scroll hooks stay silent. View fields
 * are null outside the view's lifetime.
 */
package uk.co.valroro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import uk.co.valroro.disciple.R
import uk.co.valroro.view.DiscipleRecyclerView
import uk.co.valroro.view.DiscipleRecyclerViewListener

open class BaseRecyclerFragment2 : Fragment() {

    var recyclerView: DiscipleRecyclerView? = null

    var swipeRefresh: SwipeRefreshLayout? = null

    var container: ViewGroup? = null

    private var refreshing: Boolean = false

    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The default of 0 names no layout, so subclasses must return a real layout resource for
     * onCreateView to inflate.
     */
    open val layoutResId: Int get() = 0

    open val recyclerViewListener: DiscipleRecyclerViewListener? get() = null

    open fun createLayoutManager(): LinearLayoutManager {
        return GridLayoutManager(Q(), 1)
    }

    fun createScrollListener(layoutManager: LinearLayoutManager): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Returns before either hook while refreshing is true, so scrolling during a
                // refresh reports nothing.
                if (refreshing) return

                val visibleItemCount = layoutManager.P()
                val totalItemCount = layoutManager.f()

                // Example: visibleItemCount 5 plus h2() 15 against a total of 20 gives 20 >= 20,
                // so onScrolledToEnd runs; with a total of 21, onScrolledAwayFromEnd runs. Either
                // hook can fire on every scroll event.
                if (visibleItemCount + layoutManager.h2() >= totalItemCount) {
                    onScrolledToEnd()
                } else {
                    onScrolledAwayFromEnd()
                }
            }
        }
    }

    protected open fun onScrolledToEnd() {
        // Default impl does nothing
    }

    protected fun onScrolledAwayFromEnd() {
        // Default impl does nothing
    }

    protected open fun onRefresh() {
        // Default impl does nothing
    }

    /**
     * Passes the flag to the list's setInterceptTouchEvent and to the swipe spinner, then records
     * it to pause the scroll hooks; setRefreshingState records only the flag.
     */
    protected open fun setRefreshing(refreshing: Boolean) {
        recyclerView?.setInterceptTouchEvent(refreshing)
        swipeRefresh?.setRefreshing(refreshing)
        this.refreshing = refreshing
    }

    protected fun setRefreshingState(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    private fun bindRefreshListener() {
        swipeRefresh?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { onRefresh() })
    }

    fun usesScrollListener(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(layoutResId, container, false)
        val manager = createLayoutManager()

        recyclerView = view.findViewById(R.id.m5)
        recyclerView?.setLayoutManager(manager)

        if (usesScrollListener()) {
            // Report when the list is scrolled to its end
            recyclerView?.let { list ->
                val listener = createScrollListener(manager)
                scrollListener = listener
                list.n(listener)
            }
        }

        this.container = view.findViewById(R.id.y1)
        this.swipeRefresh = view.findViewById(R.id.i6)

        bindRefreshListener()

        // Inside run, this is the subclass listener, and it is handed to the list only when
        // non-null.
        recyclerViewListener?.run { recyclerView?.setListener(this) }

        return view
    }

    override fun onDestroyView() {
        // The scroll listener is passed to m1 and the adapter is cleared while the list reference
        // still exists, before the fields are nulled.
        recyclerView?.run {
            scrollListener?.run { m1(this) }
            setAdapter(null)
        }
        swipeRefresh = null
        container = null
        scrollListener = null
        recyclerView = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        recyclerView?.resume()
    }

    override fun onPause() {
        super.onPause()

        recyclerView?.pause()
    }
}
