/*
 * Hosts the wall of posts: a paged list built by a presenter, a search action in the toolbar, a
 * button to write a post and swipe-to-refresh. The presenter is created in onViewCreated, and the
 * later paths end in its refresh: a pull on the swipe layout, reselecting the tab, or returning
 * from the post screen without a group key. Writing a post runs email confirmation, then group
 * selection, then the post screen, whose result decides between opening a group and refreshing.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.email.ensureEmailConfirmed
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.ui.GroupKey
import uk.co.valroro.feature.group.ui.rememberSelectGroupNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentWallFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.navigationui.BottomNavigationEvents
import uk.co.valroro.lib.resources.R as LibResources

/**
 * Base implementation of the ui displaying the wall with posts.
 */
abstract class WallFeedFragment : Fragment(R.layout.fragment_wall_feed) {

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var wallFeedPresenterFactory: WallFeedPresenter.Factory

    /**
     * Set in onViewCreated before any listener that refreshes is attached, so those listeners can
     * rely on it.
     */
    private lateinit var wallFeedPresenter: WallFeedPresenter

    private val binding by viewBinding(FragmentWallFeedBinding::bind)

    private val selectGroupNavigation = rememberSelectGroupNavigation()

    private fun addToolbarMenu() {
        binding.toolbar.menu.add(Menu.NONE, R.id.action_search, Menu.NONE, LibResources.string.search)
            .apply {
                setIcon(LibResources.drawable.ic_search)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                // Returning true marks the click as handled.
                setOnMenuItemClickListener {
                    navigationHandler.openSearch()
                    true
                }
            }
    }

    private fun observeBottomNavigationEvents() {
        with(BottomNavigationEvents) { attachToFragment() }
            .run { refreshEvents }
            .observeEvents(viewLifecycleOwner) { onUserTabSelected(it) }
    }

    private fun onUserTabSelected(navEvent: Long) {
        resetToolbarAndScrollTop()
    }

    private fun resetToolbarAndScrollTop() {
        binding.recyclerView.scrollToPosition(0)
        binding.toolbar
            .apply {
                val locatedLp = layoutParams as AppBarLayout.LayoutParams
                // Pins the toolbar with no-scroll flags while jumping to the top, then restores
                // the usual flags on a later pass of the main message queue, once the jump has
                // been laid out.
                locatedLp.scrollFlags = INITIAL_SCROLL_FLAGS
                // The posted action runs only after this block finishes, so the params assignment
                // below still comes first.
                binding.toolbar.post { restoreToolbarScrolling() }
                // Assigning the params back requests a new layout so the changed flags take
                // effect.
                layoutParams = locatedLp
            }
    }

    private fun restoreToolbarScrolling() {
        if (view == null) return // skip toolbar updates if the view is gone by now
        binding.toolbar
            .apply {
                val locatedLp = layoutParams as AppBarLayout.LayoutParams
                locatedLp.scrollFlags = RESTORED_SCROLL_FLAGS
                layoutParams = locatedLp
            }
        // The refresh waits until the toolbar scrolls normally again.
        refreshPresenter()
    }

    private fun refreshPresenter() {
        wallFeedPresenter.refresh()
    }

    private fun openCreatePost(groupKey: GroupKey) {
        postOnWallNavigation.open(
            fragment = this,
            args = PostOnWallArgs.fromView(
                view = binding.floatingActionButton,
                groupKey = groupKey.value
            )
        ) { handleSearchQuery(it) }
    }

    /**
     * A non-blank result is the key of the group the post went to, which is opened. A null or blank
     * result only refreshes the wall.
     */
    private fun handleSearchQuery(query: String?) {
        if (query != null && query.isNotBlank()) {
            navigationHandler.openGroup(query)
        } else {
            refreshPresenter()
        }
    }

    private fun openNewPost() {
        // Group selection starts only when email confirmation returns true; otherwise the tap does
        // nothing more here.
        if (ensureEmailConfirmed(requireContext(), parentFragmentManager)) {
            selectGroupNavigation.launch(onGroup = ::openCreatePost)
        }
    }

    private fun setupFloatingButton() {
        binding.floatingActionButton.setOnClickListener { openNewPost() }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener { refreshPresenter() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter needs the recycler view, so it can only be built once the view exists.
        wallFeedPresenter = wallFeedPresenterFactory.create(binding.recyclerView)

        // Links the swipe layout to the presenter's paging adapter; the list itself gets the
        // combined adapter on the next line.
        PagingAdapterExt.bindRefreshLayout(wallFeedPresenter.wallPagingDataAdapter, binding.swipeRefresh)
        binding.recyclerView.adapter = wallFeedPresenter.createConcatAdapter()

        addToolbarMenu()
        setupSwipeRefresh()
        setupFloatingButton()
        observeBottomNavigationEvents()
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_WallFeedFragment_EntryPoint()

    companion object {
        /**
         * The toolbar scrolls off with the content and comes back on any upward scroll.
         */
        private const val RESTORED_SCROLL_FLAGS = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        private const val INITIAL_SCROLL_FLAGS = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
    }
}
