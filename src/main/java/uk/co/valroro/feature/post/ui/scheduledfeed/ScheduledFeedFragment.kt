/*
 * Shows a paged list of scheduled posts with swipe-to-refresh. After the view is created it sets
 * the toolbar title, clears the logo and builds the list. Widget events from the
 * PostPagingDataAdapter go through WallWidgetEventHandler, with opening post details turned off.
 * The adapter is kept in a field so the handler's refresh action can reach it. Paging data from
 * the view model is submitted under the view lifecycle.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentScheduledFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.lib.resources.R as LibResources

abstract class ScheduledFeedFragment : Fragment(R.layout.fragment_scheduled_feed) {

    @Inject
    lateinit var feedLoadStateFactories: FeedLoadStateFactories

    private val binding by viewBinding(FragmentScheduledFeedBinding::bind)
    private val viewModel by viewModels<ScheduledFeedViewModel>()
    /**
     * The refresh action reads the adapter field only when it runs, so it does nothing until
     * setUpList has assigned the field.
     */
    private val wallWidgetEventHandler = WallWidgetEventHandler(this).apply {
        refreshAction = {
            this@ScheduledFeedFragment.adapter?.refresh()
        }
    }

    private var adapter: PostPagingDataAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.toolbar) {
            setTitle(LibResources.string.scheduled_feed_title)
            logo = null
        }

        setUpList()
    }

    private fun setUpList() {
        // Scheduled posts do not open post details
        val dispatchFunction = wallWidgetEventHandler.decorate { widget ->
            widget.onShowPostDetails = { }
        }
        val adapter = PostPagingDataAdapter(dispatchFunction)
        PagingAdapterExt.bindRefreshLayout(adapter, binding.swipeRefresh)
        this@ScheduledFeedFragment.adapter = adapter

        viewLifecycleOwner.lifecycle.addObserver(adapter)
        // The RecyclerView gets the factory's wrapper around the paging adapter, not the adapter
        // itself, and the scheduled-feed empty string is passed to that wrapper.
        binding.recyclerView.adapter = feedLoadStateFactories
            .buildWithEmptyState(
                pagingDataAdapter = adapter,
                emptyText = getString(LibResources.string.scheduled_feed_empty)
            )
        viewModel.pagingData
            .observe(viewLifecycleOwner) { data ->
                adapter.submitData(
                    viewLifecycleOwner.lifecycle,
                    data
                )
            }

        binding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
    }

    /**
     * The outer class is abstract, so this Hilt-annotated subclass is the one to instantiate, and
     * it gets injection through the generated base.
     */
    @AndroidEntryPoint
    class ScheduledFeedEntryPoint : Hilt_ScheduledFeedFragment_ScheduledFeedEntryPoint()
}
