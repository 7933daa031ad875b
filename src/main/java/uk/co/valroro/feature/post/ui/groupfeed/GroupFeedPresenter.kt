/*
 * Builds and wires the RecyclerView adapters for a group's post feed inside a fragment. The list
 * has a header section (group header, scheduled-posts button, sort toggle), then posts still
 * processing, then the paged wall with its load-state rows. The presenter observes the fragment's
 * view lifecycle: on ON_CREATE it attaches the view model and starts the refresh observer, and on
 * each ON_RESUME it reloads the scheduled-post state. Callers get an instance from Factory and
 * call createAdapter, which registers the LiveData observers for header, membership, processing
 * posts and paging data. Analytics events for post views and action-button clicks are tagged with
 * the group feed type and the view model's group key.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.scopes.FragmentScoped
import java.util.Locale
import javax.inject.Inject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.adapter.HottestLatestButtonAdapter
import uk.co.valroro.feature.post.ui.adapter.PostListDataAdapter
import uk.co.valroro.feature.post.ui.adapter.ProcessingPostsObserver
import uk.co.valroro.feature.post.ui.adapter.SchedulePostsButtonAdapter
import uk.co.valroro.feature.post.ui.common.attach
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel
import uk.co.valroro.feature.post.ui.wallfeed.OpenNewMembers
import uk.co.valroro.feature.post.ui.wallfeed.PostLoadingMore
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.post.R as PostR

/**
 * The constructor is private, so instances come only from Factory. init reads
 * fragment.viewLifecycleOwner, so the presenter must be created while the fragment has a view.
 */
class GroupFeedPresenter private constructor(
    private val fragment: Fragment,
    private val analyticsClient: AnalyticsClient,
    private val navigationHandler: INavigationHandler,
    private val errorMapper: ErrorMapper,
    private val recyclerView: RecyclerView
) : LifecycleEventObserver {

    private val viewModel by fragment.viewModels<GroupFeedViewModel>()
    private val inAppEventViewModel by fragment.viewModels<InAppEventViewModel>()
    private val openNewMembers = OpenNewMembers(fragment)
    /**
     * Lazy because requireView throws when the fragment has no view. The snackbar host is created
     * on the first error shown, not when the presenter is built.
     */
    private val snackbars by lazy { Snackbars(fragment.requireView()) }

    /**
     * Action-button clicks send a PostFeedActionButtonClick event, and the group key is read at
     * click time, not when the handler is made. refreshAction lets wall widgets reload the paged
     * list through refresh.
     */
    private val wallWidgetEventHandler = WallWidgetEventHandler(fragment).apply {
        actionButtonHandler = { postId, _ ->
            analyticsClient.send(
                PostFeedActionButtonClick(postId, FeedType.GROUP, FeedKey.Group(viewModel.requireGroupKey()))
            )
        }
        refreshAction = this@GroupFeedPresenter::refresh
    }

    val pagingAdapter: GroupFeedPagingDataAdapter = createPagingAdapter()

    init {
        // Registering on the view lifecycle drives onStateChanged. LifecycleRegistry replays the
        // events up to the current state, so ON_CREATE is still delivered when the view is already
        // created.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    private fun trackPostVisibility(recyclerView: RecyclerView) {
        // Each post the tracker reports as visible becomes a PostFeedView event, with the group
        // key read per event.
        WallItemVisibilityTracker.attach(recyclerView) { postId ->
            analyticsClient.send(
                PostFeedView(postId, FeedType.GROUP, FeedKey.Group(viewModel.requireGroupKey()))
            )
        }
    }

    private fun createPagingAdapter(): GroupFeedPagingDataAdapter {
        return GroupFeedPagingDataAdapter(
            wallWidgetEventHandler,
            ::bindMembersCardWidget,
            ::bindRequestMembershipWidget,
        ).apply {
            // Every load-state change goes to resetScrollOnFilterChange, which decides whether to
            // jump to the top after a reload.
            addLoadStateListener { resetScrollOnFilterChange(it) }
        }
    }

    private fun bindMembersCardWidget(widget: MembersCardWidget) {
        widget.onMemberClicked = navigationHandler::openUserProfile
        widget.onSeeMoreMembersClicked = openNewMembers
    }

    private fun bindRequestMembershipWidget(widget: GroupRequestMembershipWallWidget) {
        // Tapping request membership opens the group info screen; no request is sent from here.
        widget.onRequestMembership = ::openGroupSettingsAction
    }

    private fun openGroupSettingsAction() {
        navigationHandler.openGroupInfo(viewModel.requireGroupKey())
    }

    private fun createHottestLatestButtonAdapter(): HottestLatestButtonAdapter =
        HottestLatestButtonAdapter(
            onClick = viewModel::cycleSortType
        ).apply {
            // Cleared first so no sort is shown until LiveData delivers. Both the sort-type stream
            // and the group result write selectedSortType, and whichever delivers last decides
            // what is shown.
            selectedSortType = null
            viewModel.getSortTypeLiveData().observe(fragment.viewLifecycleOwner) { sortType ->
                selectedSortType = sortType
            }
            viewModel.getGroupResultLiveData().observe(fragment.viewLifecycleOwner) { result ->
                result.onSuccess { group ->
                    val hottestAvailable = isHottestAvailable(group)
                    // Example: a group with isMember and isAdmin both true selects HOTTEST, and a
                    // member who is not an admin gets null.
                    selectedSortType = if (hottestAvailable) SortType.HOTTEST else null
                }
            }
        }

    private fun isHottestAvailable(group: Group): Boolean {
        // Membership alone is not enough; the admin role is also required.
        return group.isMember && group.isAdmin
    }

    private fun createSchedulePostsButtonAdapter(): SchedulePostsButtonAdapter =
        SchedulePostsButtonAdapter(
            onClick = navigationHandler::openSchedulePosts
        ).apply {
            // A failed scheduled-posts load is treated as having none, so setScheduled receives
            // false instead of the state being left unchanged.
            viewModel.getScheduledPostsLiveData().observe(fragment.viewLifecycleOwner) { result ->
                result.onSuccess { scheduled -> setScheduled(state = scheduled)  }
                result.onFailure { setScheduled(state = false)  }
            }
        }

    private fun observeJoinRequestState() {
        viewModel.getCancelJoinLiveData()
            .observe(fragment.viewLifecycleOwner) { state ->
                state.throwable?.let(::showError)
                // onConsume is invoked after any error is shown, whether or not the state carried
                // a throwable.
                state.onConsume?.invoke()
            }
    }

    private fun observeRefresh() {
        inAppEventViewModel
            .refresh()
            .observe(fragment.viewLifecycleOwner) { state ->
                state.scrollToPosition?.let(recyclerView::scrollToPosition)
                pagingAdapter.refresh()
                state.onConsume?.invoke()
            }
    }

    private fun observeGroupState() {
        viewModel.getLeaveGroupLiveData()
            .observe(fragment.viewLifecycleOwner) { state ->
                state.throwable?.let(::showError)
                // After a leave result with a private group the screen navigates back. For a
                // public group the feed stays open.
                state.group?.run {
                    if (isPrivate) {
                        navigationHandler.goBack()
                    }
                }
                state.onConsume?.invoke()
            }
    }

    private fun observeMembership() {
        viewModel.getJoinGroupLiveData()
            .observe(fragment.viewLifecycleOwner) { state ->
                state.throwable?.let(::showError)
                state.onConsume?.invoke()
            }
    }

    private fun showError(error: Throwable) {
        // The throwable is turned into a message by ErrorMapper and shown in a snackbar on the
        // fragment's view.
        snackbars.showSnackbar(errorMapper.getErrorMessage(error))
    }

    private fun runWhenViewReady(block: () -> Unit) {
        // Without a view, or below STARTED, the block is dropped rather than queued, so such an
        // update is lost.
        if (fragment.view == null) return
        if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // post defers the block to the view's message queue. The checks run again because the view
        // can be destroyed or stopped before the runnable runs.
        fragment.requireView().post {
            if (fragment.view == null) return@post
            if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                block()
            }
        }
    }

    private fun resetScrollOnFilterChange(states: CombinedLoadStates) {
        // States are ignored while the refresh load is still Loading. Once it settles, a pending
        // reload request is consumed and the list scrolls to position 0.
        if (states.refresh is LoadState.Loading) return
        // Comparing with true treats both false and null as no pending request.
        if (viewModel.consumeReloadRequest() == true) {
            recyclerView.scrollToPosition(0)
        }
    }

    private fun createGroupHeaderAdapter(): GroupFeedHeaderAdapter {
        val context = recyclerView.context
        val colorFamily = ColorFamily.Post(context)
        // The text is lowercased, then its first character is title-cased with the default locale,
        // so "LEAVE GROUP" becomes "Leave group".
        val leaveGroupText = context.getString(R.string.leave_group)
            .lowercase(Locale.getDefault())
            .replaceFirstChar { it.titlecase(Locale.getDefault()) }

        val leaveGroupPopupItem = ThemedPopupMenu.Item(PostR.id.leave_group, leaveGroupText)

        return GroupFeedHeaderAdapter(colorFamily).apply {
            // Click handlers are set on each holder as it is created. Each handler hides its
            // button and shows progress before calling the view model.
            onHolderCreated = { holder ->
                holder.onJoinClick = {
                    // The button is hidden before the request is sent, so repeated taps don't
                    // start a second join.
                    transformData { copy(showJoin = false, showProgress = true) }
                    viewModel.joinGroup()
                }
                holder.onCancelClick = {
                    transformData { copy(showCancel = false, showProgress = true) }
                    viewModel.cancelJoinGroupRequest()
                }
                holder.onMembershipClick = {
                    val popupMenu = ThemedPopupMenu(this, listOf(leaveGroupPopupItem))
                    popupMenu.setOnItemSelected {
                        // Leaving the group is confirmed in a dialog first
                        fragment.createMessageDialogForFragment { builder ->
                            builder.title = context.getString(R.string.leave_group_dialog_title)
                            builder.message = context.getString(R.string.leave_group_dialog_message)
                            builder.actionButtonText = context.getString(R.string.leave)
                            builder.onActionClick = {
                                // Hidden only once the dialog is confirmed. Dismissing the
                                // dialog leaves the button shown.
                                transformData { copy(showMember = false, showProgress = true) }
                                viewModel.leaveGroup()
                            }
                        }.show()
                    }
                    popupMenu.show(0, 0)
                }
            }
            // Join, leave and cancel-request results are observed here, and only their errors
            // surface as snackbars. The header itself is reset by the group-result observer below.
            observeMembership()
            observeGroupState()
            observeJoinRequestState()
            viewModel.getGroupResultLiveData().observe(fragment.viewLifecycleOwner) { result ->
                applyGroupHeader(this, result)
            }
        }
    }

    /**
     * Failures are ignored. On success the update goes through runWhenViewReady, so a result
     * delivered while the view is stopped does not change the header.
     */
    private fun applyGroupHeader(
        adapter: GroupFeedHeaderAdapter,
        result: Result<Group>
    ) = result.onSuccess { group ->
        runWhenViewReady {
            // A newly loaded group clears the button overrides set while a request ran.
            adapter.transformData { emptyCopy().copy(group = group)
            }

        }
    }

    /**
     * The returned list is ordered as the header section, then the posts still processing, then
     * the paged wall. PostListDataAdapter also observes the view lifecycle.
     */
    private fun buildConcatAdapter(
        headeBuilder: RecyclerView.Adapter<*>
    ): ConcatAdapter {
        trackPostVisibility(recyclerView)
        val dataAdapter = PostListDataAdapter(wallWidgetEventHandler)
            .also(fragment.viewLifecycleOwner.lifecycle::addObserver)

        // The lambda's receiver is handed to createWallAdapter as the LoadStateAdapterFactory that
        // builds the wall's load-state rows.
        val primaryAdapter = pagingAdapter.buildOnTop {
            createWallAdapter(this@GroupFeedPresenter, this)
        }

        // Each processing-posts update goes to ProcessingPostsObserver, together with the data
        // adapter, the list and the paging adapter.
        viewModel.getProcessingPostsLiveData().observe(
            fragment.viewLifecycleOwner,
            ProcessingPostsObserver(
                dataAdapter,
                recyclerView,
                pagingAdapter
            )
        )

        // New paging data is submitted bound to the view lifecycle, and only while the view is at
        // least STARTED. A PagingData delivered while stopped is not submitted.
        viewModel.getPagingDataLiveData().observe(fragment.viewLifecycleOwner) { pagingData ->
            runWhenViewReady {
                pagingAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
            }
        }

        return ConcatAdapter(headeBuilder, dataAdapter, primaryAdapter)
    }

    private fun createWallAdapter(
        presenter: GroupFeedPresenter,
        loadStateAdapterFactory: LoadStateAdapterFactory
    ): ConcatAdapter {
        val builder = LayoutFactories()
        val pagingDataAdapter = loadStateAdapterFactory.pagingDataAdapter
        // One error-row factory is built with the wall colour family and ErrorMapper messages. It
        // is shared by the source and prepend load-state adapters.
        val factory = builder.retryOnErrorLayout(
            pagingDataAdapter,
            -2,
            ColorFamily.Wall(presenter.fragment.requireView().context),
            presenter.errorMapper::getErrorMessage
        )

        val beforeAdapter = loadStateAdapterFactory.createEmptyLoadStateAdapter(PostLoadingMore())
        val headerAdapter = loadStateAdapterFactory.createSourceLoadStateAdapter(factory)
        val itemsAdapter = loadStateAdapterFactory.pagingDataAdapter
        val footerAdapter = loadStateAdapterFactory.createAppendLoadStateAdapter(PostLoadingMore())
        val errorFooterAdapter = loadStateAdapterFactory.createPrependLoadStateAdapter(factory)

        // Wall rows appear in this order: empty-state adapter, source load-state adapter, paged
        // items, append loading footer, prepend load-state adapter.
        return ConcatAdapter(
            beforeAdapter,
            headerAdapter,
            itemsAdapter,
            footerAdapter,
            errorFooterAdapter
        )
    }

    /**
     * Reloads the paged feed. It is also the widget handler's refreshAction.
     */
    fun refresh() {
        pagingAdapter.refresh()
    }

    /**
     * Each call builds a fresh header and wall and registers their observers. filtering only calls
     * enableFiltering on the group header.
     */
    fun createAdapter(filtering: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val groupFeedHeaderAdapter = createGroupHeaderAdapter()
        val schedulePostsButtonAdapter = createSchedulePostsButtonAdapter()
        val hottestLatestButtonAdapter = createHottestLatestButtonAdapter()

        if (filtering) {
            groupFeedHeaderAdapter.enableFiltering()
        }

        val header = ConcatAdapter(
            groupFeedHeaderAdapter,
            schedulePostsButtonAdapter,
            hottestLatestButtonAdapter
        )

        return buildConcatAdapter(headeBuilder = header)
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // attach and the refresh observer run once per view lifecycle. The scheduled-posts check runs on every
        // resume.
        if (event == Lifecycle.Event.ON_CREATE) {
            viewModel.attach(fragment, recyclerView)
            observeRefresh()
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.loadScheduledPostsState()
        }

    }

    /**
     * Fragment-scoped, so it receives the current fragment by injection. create is the only way to
     * build a presenter.
     */
    @FragmentScoped
    class Factory @Inject constructor(
        private val fragment: Fragment,
        private val analyticsClient: AnalyticsClient,
        private val navigationHandler: INavigationHandler,
        private val errorMapper: ErrorMapper
    ) {
        fun create(recyclerView: RecyclerView) =
            GroupFeedPresenter(
                fragment,
                analyticsClient,
                navigationHandler,
                errorMapper,
                recyclerView
            )
    }

}
