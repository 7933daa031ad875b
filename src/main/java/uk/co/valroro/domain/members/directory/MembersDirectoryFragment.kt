/*
 * Shows a paged two-column grid of members whose data comes from MembersDirectoryVM and is drawn
 * by MembersDirectoryAdapter. The view model's LiveData streams feed the adapter and navigation.
 * Scrolling to the end, pull-to-refresh and returning from the filters screen call back into the
 * view model for pages. Every navigation away (profile, conversation, friend account) first calls
 * saveAndClearFilters. A toolbar badge shows the selected-filter count and is refreshed on each
 * resume.
 */
package uk.co.valroro.domain.members.directory

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.ActivityMembersDirectoryBinding
import uk.co.valroro.domain.members.filters.attachFiltersNavigation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.FiltersDataSource
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.fragment.BaseRecyclerFragment2
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.kernel.messages.MessagePipeHandlerObserver
import uk.co.valroro.kernel.messages.attachMessagePipeObserver
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.view.setVisible

abstract class MembersDirectoryFragment : BaseRecyclerFragment2() {

    @Inject
    lateinit var viewModelProvider: Provider<MembersDirectoryVM>

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    @Inject
    lateinit var navigationHandler: NavigationHandler
    
    private val binding by viewBinding(ActivityMembersDirectoryBinding::bind)
    private lateinit var adapter: MembersDirectoryAdapter
    private var messagePipeObserver: MessagePipeHandlerObserver? = null
    private var filterCountView: TextView? = null

    /**
     * Lazy, so the injected provider is only read after injection has run. Scoping to this
     * fragment keeps one view model across configuration changes.
     */
    private val viewModel: MembersDirectoryVM by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))
            .get(MembersDirectoryVM::class.java)
    }
    private val filtersNavigation = attachFiltersNavigation()

    override fun getLayoutResId() = R.layout.f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is rebuilt for every new view. Clicks on a member go to onMemberClicked, and
        // clicks on its message action go to onMessageClicked.
        adapter = MembersDirectoryAdapter(::onMemberClicked, ::onMessageClicked)

        binding.recyclerView.run {
            setAdapter(adapter)
        }

        // Each emitted list replaces the grid's contents and stops both the swipe indicator and
        // the centered progress views. An empty list shows the no-results view.
        viewModel.membersLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.swipeRefresh.isRefreshing = false
            binding.noResults.setVisible(it.isEmpty())
            setRefreshing(false)
        }

        viewModel.conversationLiveData.observe(viewLifecycleOwner) {
            // getContentIfNotHandled hands out each event once, so a value re-delivered to a
            // recreated view does not navigate again.
            it.getContentIfNotHandled()?.let { conversation ->
                viewModel.saveAndClearFilters()
                navigationHandler.startConversation(
                    conversationId = conversation.id.toLong(),
                    userId = conversation.recipient.user.userId
                )
            }
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                viewModel.saveAndClearFilters()
                navigationHandler.startFriendAccountActivity(
                    userId = it.toLong(),
                    isVip = true
                )
            }
        }

        // The field stays null when attachMessagePipeObserver returns null, and then observePipe
        // is never called.
        messagePipeObserver = attachMessagePipeObserver(
            viewGroup = binding.contentLayout,
            anchorView = activity?.findViewById(android.R.id.content)
        )?.apply {
            observePipe(viewLifecycleOwner, viewModel)
        }

        // When the grid has no items, saved members are restored before the first page is
        // requested.
        if (adapter.itemCount == 0) {
            viewModel.restoreSavedMembers()
            viewModel.loadFirstPage()
        }

        setupActionBar()
    }

    override fun createLayoutManager(): LinearLayoutManager = GridLayoutManager(i2(), 2).apply {
        J2(GridLayoutManager.VERTICAL)
        // Every position takes one span, so each member fills one of the two columns.
        setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = 1
        })
    }

    override fun onScrolledToEnd() {
        // The loading-more state is set before the request so the footer shows while the next page
        // loads.
        setLoadingMore(true)
        viewModel.loadNextPage()
    }

    override fun onRefresh() {
        setRefreshing(true)
        viewModel.loadFirstPage()
    }

    override fun setRefreshing(refreshing: Boolean) {
        super.setRefreshing(refreshing)
        // The progress bar and label appear only when the grid is empty and a refresh is running.
        // With 20 members shown, a refresh shows just the swipe indicator.
        binding.progressBar.setVisible(adapter.itemCount == 0 && refreshing)
        binding.loadingLabel.setVisible(adapter.itemCount == 0 && refreshing)
    }

    private fun onMemberClicked(member: MemberDirectoryListItem) {
        // The profile opens only when getCurrentAccount returns an account; otherwise the click
        // does nothing.
        accountRepository.getCurrentAccount()?.let {
            viewModel.saveAndClearFilters()
            navigationHandler.openProfileById(member.id)
        }
    }

    private fun onMessageClicked(member: MemberDirectoryListItem) {
        viewModel.createConversation(member.id)
    }

    private fun setupActionBar() {
        binding.toolbar.setTitle(ResourcesR.string.v3)

        // Adds an always-visible filter item with a custom action view. Tapping its inner view
        // clears saved members, opens the filters, and reloads the first page in the callback
        // given to launch.
        val filterItem = binding.toolbar.menu.add(0, R.id.X3, 0, ResourcesR.string.w3).apply {
            setActionView(R.layout.V)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            actionView?.run {
                findViewById<View>(R.id.K5)?.setOnClickListener {
                    viewModel.clearSavedMembers()
                    filtersNavigation.launch {
                        viewModel.loadFirstPage()
                    }
                }
            }
        }

        // Kept so onResume can update the badge after the toolbar is built.
        filterCountView = filterItem.actionView?.findViewById(R.id.f2)
    }

    override fun onResume() {
        super.onResume()
        filterCountView?.run {
            // With 3 selected filters the badge shows "3"; with 0 it is hidden.
            visibility = if (filtersDataSource.countSelectedFilters() > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = filtersDataSource.countSelectedFilters().toString()
        }
    }

    // Concrete Hilt-injected variant of the abstract fragment.
    @AndroidEntryPoint
    class EntryPoint : MembersDirectoryFragment()
}
