/*
 * Shows a paged two-column grid of directory members driven by MembersDirectoryVM, with a
 * full-width first cell, pull-to-refresh, a scroll trigger that requests the next page at the end
 * of the list, and a toolbar filter action with an active-filter badge. Many small handle
 * functions forward to the functions that do the work. LiveData for member items, load errors,
 * conversation ids and deeplinks flows through observeViewModel into the adapter, a snackbar or
 * navigationHandler. Filters are saved in the view model before each navigation away and restored
 * when the view starts with an empty adapter.
 */
package uk.co.valroro.feature.member.ui.directory

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.databinding.ActivityMembersDirectoryBinding
import uk.co.valroro.feature.member.ui.filter.createNavigation
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R as libR
import uk.co.valroro.ui.Snackbars

abstract class MembersDirectoryFragment : Fragment(R.layout.activity_members_directory) {

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val binding by viewBinding(ActivityMembersDirectoryBinding::bind)
    private val viewModel by viewModels<MembersDirectoryVM>()

    private val filtersNavigation = createNavigation()
    /**
     * Set in setupToolbar from the menu action view; it stays null if that view has no
     * filter_count, and onResume then skips the badge update.
     */
    private var filterCountView: TextView? = null

    /**
     * Assigned in onViewCreated; refreshMembers and the empty check read it, so they need
     * onViewCreated to have run first.
     */
    private lateinit var adapter: MembersDirectoryAdapter

    private fun handleItemSelected(item: MemberDirectoryListItem) = openMemberProfile(item)

    private fun handleMemberClick(item: MemberDirectoryListItem) = onMemberActionRequested(item)

    private fun handleFilterClick(view: View) = onFilterClicked(view)

    private fun handleReload() = reloadMembers()

    private fun handleRefreshRequest() = triggerRefresh()

    private fun handleProfileEvent(event: SingleUseEvent<Long>) = onProfileOpenEvent(event)

    private fun handleNavigateEvent(event: SingleUseEvent<String>) = onNavigateEvent(event)

    private fun handleError(snackbars: Snackbars, e: Throwable?) = showError(snackbars, e)

    private fun submitMembers(list: List<MemberDirectoryListItem>) = applyMembers(list)

    private fun updateEmptyState(list: List<MemberDirectoryListItem>) = showEmptyState(list)

    private fun onScrolledToEnd() = loadNextPage()

    private fun onFilterClicked(view: View) {
        // Filters in the view model are cleared before the filter screen opens, and its callback
        // loads the first page again.
        viewModel.clearFilters()
        filtersNavigation.launchFilters { handleReload() }
    }

    private fun applyMembers(list: List<MemberDirectoryListItem>) {
        // The empty state is set in submitList's commit callback, so it reflects the list after
        // the diff has been applied.
        adapter.submitList(list) { updateEmptyState(list) }
    }

    private fun reloadMembers() {
        viewModel.loadFirstPage()
    }

    private fun triggerRefresh() {
        refreshMembers()
    }

    private fun showEmptyState(list: List<MemberDirectoryListItem>) {
        showLoading(show = false)
        // For example, an empty list shows noResults; showLoading has just hidden it, so this line
        // makes the final choice.
        binding.noResults.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
    }

    private fun onMemberActionRequested(item: MemberDirectoryListItem) {
        viewModel.createConversation(item.key)
    }

    private fun openMemberProfile(item: MemberDirectoryListItem) {
        // Saving before leaving lets restoreFilters bring the filters back when the view is
        // recreated with an empty adapter.
        viewModel.saveFilters()
        navigationHandler.openProfileById(item.key)
    }

    private fun onProfileOpenEvent(event: SingleUseEvent<Long>) {
        // Only a non-null value from consume saves the filters and starts a conversation with that
        // member id.
        event.consume()?.let { mid ->
            viewModel.saveFilters()
            navigationHandler.startConversation(mid)
        }
    }

    private fun onNavigateEvent(event: SingleUseEvent<String>) {
        event.consume()?.let { deeplink ->
            viewModel.saveFilters()
            navigationHandler.openUrl(deeplink)
        }
    }

    private fun showError(snackbars: Snackbars, e: Throwable?) {
        // Both loading indicators are hidden before the mapped error message is shown.
        showLoading(show = false)
        snackbars.showSnackbar(errorMapper.getErrorMessage(e!!))
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume so the badge follows changes made on the filter screen: 3 active
        // filters shows "3", and 0 hides the badge.
        filterCountView?.isVisible = filtersDataSource.countActiveFilters() > 0
        filterCountView?.text = filtersDataSource.countActiveFilters().toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = createLayoutManager()

        // Method references route the adapter's item tap to opening a profile and its member
        // action to creating a conversation.
        val itemCallback = this::handleItemSelected
        val membersCallback = this::handleMemberClick

        adapter = MembersDirectoryAdapter(itemCallback, membersCallback)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(createScrollListener(layoutManager))

        val listener = this::handleRefreshRequest
        binding.swipeRefresh.setOnRefreshListener(listener)

        observeViewModel()

        // When the adapter has no items, saved filters are restored before the first page is
        // requested.
        if (adapter.itemCount == 0) {
            viewModel.restoreFilters()
            viewModel.loadFirstPage()
        }

        // The background is the POST_DETAIL theme colour at 5% alpha.
        binding.noResults.setBackgroundColor(
            ThemeColor.POST_DETAIL
                .colorInt(view.context)
                .withAlpha(0.05f)
        )
        binding.noResults.visibility = View.GONE

        setupToolbar()
    }

    private fun createLayoutManager(): GridLayoutManager {
        // Two spans; position 0 spans both, so items 1 and 2 share the second row and items 3 and
        // 4 the third.
        return GridLayoutManager(requireContext(), 2).apply {
            orientation = RecyclerView.VERTICAL

            spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (position) {
                            0 -> 2 // Full width
                            else -> 1 // Half width
                        }
                    }
                }
        }
    }

    private fun createScrollListener(manager: LinearLayoutManager): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemCount = manager.childCount
                val totalItemCount = manager.itemCount
                val firstVisibleItem = manager.findFirstVisibleItemPosition()
                // For example, with first visible 18, 4 children and 22 items, 22 >= 22 calls
                // loadNextPage. This check runs on every scroll callback while the end is in view,
                // so repeated calls reach the view model.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    onScrolledToEnd()
                }
            }
        }

    private fun loadNextPage() {
        viewModel.loadNextPage()
    }

    private fun refreshMembers() {
        // if there are any items in the recycler view, show the refresh indicator
        if (adapter.itemCount != 0) {
            binding.swipeRefresh.isRefreshing = true
        } else {
            // An empty grid gets the full progress bar and loading label instead of only the swipe
            // spinner.
            showLoading(true)
        }
        viewModel.loadFirstPage()
    }

    /**
     * Turning loading on or off always hides noResults; showEmptyState calls this first and then
     * sets noResults from the list.
     */
    private fun showLoading(show: Boolean) {
        binding.swipeRefresh.isRefreshing = show
        binding.progressBar.isVisible = show
        binding.loadingLabel.isVisible = show
        binding.noResults.isVisible = false
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(libR.string.members_directory_title)

        // The filter item is added in code with a custom action view: its filter_button opens the
        // filters and its filter_count holds the badge.
        val filterItem =
            binding.toolbar.menu.add(
                Menu.NONE,
                R.id.menu_filter,
                0,
                libR.string.filter
            )

        with(filterItem) {
            setActionView(R.layout.menu_item_filter)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

            // Setup custom action view click
            actionView
                ?.findViewById<View>(R.id.filter_button)
                ?.setOnClickListener {
                    val listener = this@MembersDirectoryFragment::handleFilterClick
                    // Handle filter click
                    listener(it)
                }

            // Found here during onViewCreated, so the onResume that follows can fill in the count.
            filterCountView =
                actionView
                    ?.findViewById(R.id.filter_count)
        }
    }

    private fun observeViewModel() {
        // One Snackbars instance, bound to the current root view, serves every load-error emission
        // for this view.
        val snackbars = Snackbars(requireView())
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and added
        // again on the next onViewCreated.
        viewModel.loadError.observe(viewLifecycleOwner) { handleError(snackbars, it) }
        viewModel.memberItems.observe(viewLifecycleOwner) { handleMemberItems(it) }
        viewModel.conversationIds.observe(viewLifecycleOwner) { handleProfileEvent(it) }
        // Values from conversationErrors are treated as deeplink strings and opened as URLs.
        viewModel.conversationErrors.observe(viewLifecycleOwner) { handleNavigateEvent(it) }
    }

    private fun handleMemberItems(list: List<MemberDirectoryListItem>) {
        // Submit the list to the adapter
        this@MembersDirectoryFragment.submitMembers(list)
    }

    /**
     * The base class is generated by Hilt; this subclass is the one to instantiate so the injected
     * fields get filled.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_MembersDirectoryFragment_EntryPoint()
}
