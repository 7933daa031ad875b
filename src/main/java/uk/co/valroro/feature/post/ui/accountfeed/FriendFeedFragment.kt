/*
 * Shows a friend's profile, with a header (avatar, counts, badges, custom fields, friendship and
 * follow buttons) above a paged wall of that friend's posts. onViewCreated wires every view to
 * LiveData from FriendFeedViewModel, and each emission rebinds its part of the screen; a friend
 * emission also rebuilds the wall adapter. Button clicks put their button into a loading or
 * disabled state and call a view-model action, and the next header emission restores the buttons.
 * Rx event streams from the view model are subscribed in the VIEW scope and cleared in
 * onDestroyView, together with the filter subscriptions and the adapter. Hilt instantiates the
 * nested FriendFeedEntryPoint, and createArguments builds its argument bundle.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.ReportUserRequest
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentFriendFeedBinding
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.feature.post.ui.common.SubscriberScope
import uk.co.valroro.feature.post.ui.common.attachToFragment
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.lib.design.member.MemberAvatarExt.friendToMemberAvatar
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ReportDialog.createReportDialogForFragment
import uk.co.valroro.feature.post.ui.accountfeed.SwipeOnRefreshOnAppBarExpanded.Companion.attachTo
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.theme.widget.getThemeFromActivity
import uk.co.valroro.kernel.subscribeFunction
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.lib.resources.R as LibResources

/**
 * As a FieldObserver it supplies the disposables map and lifecycle owner that subscribeFunction
 * and resetScopeDisposable work on; being abstract, it is only created through the nested
 * FriendFeedEntryPoint.
 */
abstract class FriendFeedFragment : Fragment(R.layout.fragment_friend_feed), FieldObserver {

    /**
     * Rebuilt on every header emission; it stays null until the first header arrives, so an
     * earlier menu click does nothing.
     */
    private var popupMenu: ThemedPopupMenu? = null
    /**
     * Holds the newest wall adapter and is set to null in onDestroyView, so refreshWallAdapter is
     * then a no-op.
     */
    private var postAdapter: PostPagingDataAdapter? = null
    /**
     * Subscriptions grouped by SubscriberScope; only the VIEW entry is reset, in onDestroyView.
     */
    override val disposables: MutableMap<SubscriberScope, CompositeDisposable> = mutableMapOf()

    /**
     * Ties FieldObserver subscriptions to the view's lifecycle rather than the fragment's; reading
     * it while no view exists throws.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    private val binding by viewBinding(FragmentFriendFeedBinding::bind)

    private val viewModel: FriendFeedViewModel by viewModels()

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    @Inject
    lateinit var feedLoadStateFactories: FeedLoadStateFactories

    /**
     * Built once per fragment instance: action-button clicks go to analytics and refresh requests
     * go to whichever adapter is current; decorate is called again for each new adapter.
     */
    private val wallWidgetEventHandler = WallWidgetEventHandler(this).apply {
        actionButtonHandler = ::onActionButtonClicked
        refreshAction = ::refreshWallAdapter
    }

    private lateinit var snackbars: Snackbars

    /**
     * Kept apart from the scoped map; clear() disposes its contents but leaves it usable for the
     * next view.
     */
    private val filterDisposables = CompositeDisposable()

    /**
     * One stored instance is passed to both add and remove, so setupWallFeed detaches exactly the
     * listener it attached.
     */
    private val onLoadStateListener: (CombinedLoadStates) -> Unit = ::onLoadStateChanged

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackbars = Snackbars(view)

        // The spinner shows until the first load-state callback reports that the refresh is no
        // longer Loading.
        binding.swipeRefreshLayout.isRefreshing = true

        // Order: the recycler tracker and friend observer come first, then the message pipe,
        // header, badge and custom-field observers, and the event subscriptions last.
        setupHeaderObservers()
        setupMessagePipe()
        setupFollowButtons()
        setupBadges()
        setupCustomFields()
        observeWidgetEvents()
    }

    private fun setupBadges() {
        // A tap in the badge section opens the same dialog as a showBadge event.
        binding.badgesSection.onBadgeClicked = ::showBadgeDialog

        viewModel.showBadge.observe(viewLifecycleOwner) { handleShowBadge(it) }

        viewModel.badges.observe(viewLifecycleOwner) { updateBadges(it) }
    }

    private fun handleShowBadge(showBadgeEvent: FriendFeedViewModel.OnShowBadge?) {
        // A null event or an event without a badge does nothing; onBadgeShown runs only after the
        // dialog has been shown.
        val badge = showBadgeEvent?.badge ?: return

        showBadgeDialog(badge)
        showBadgeEvent.onBadgeShown?.invoke()
    }

    private fun updateBadges(badges: List<Badge>) {
        binding.badgesSection.apply {
            // An empty list hides the whole section.
            isVisible = badges.isNotEmpty()

            data = badges
        }
    }

    private fun setupCustomFields() {
        binding.customFields.apply {
            onSocialIconClicked = ::openUrlIcon
            onFilterClicked = ::openMembersDirectory
        }
        viewModel.userFields.observe(viewLifecycleOwner) { updateCustomFields(it) }
    }

    private fun updateCustomFields(customFieldsData: WidgetCustomField.Data) {
        binding.customFields.setFields(customFieldsData)
    }

    private fun setupFollowButtons() {
        // This button opens the popup menu built in setupPopupMenu; it does not navigate back.
        binding.toolbarBackButton.setOnClickListener { onMenuButtonClicked() }

        viewModel.header.observe(viewLifecycleOwner) { bindHeader(it) }
    }

    private fun setupHeaderObservers() {
        // Attached once per view, while setupWallFeed swaps adapters on every friend emission.
        WallItemVisibilityTracker.attach(binding.userRecyclerView, ::onPostDisplayed)
        viewModel.friend.observe(viewLifecycleOwner) { bindFriendHeader(it) }

        // The link between app bar and swipe layout is made once per view.
        binding.appBarLayout.attachTo(binding.swipeRefreshLayout)
    }

    private fun bindFriendHeader(friend: Friend) {
        setupWallFeed(friend)

        binding.toolbar.apply {
            title = friend.displayName
            // Subtitle and logo are cleared so that the toolbar shows only the display name.
            subtitle = null
            logo = null
        }
    }

    private fun bindHeader(header: FriendFeedViewModel.Header) {
        with(header.friend) {

            // Inside with(header.friend), friendToMemberAvatar and displayName resolve against the
            // friend.
            binding.memberAvatarView.avatar = friendToMemberAvatar()
            binding.userName.text = displayName

            setupProfileNumbers(this)
        }

        updateActionButtons(header)
        setupPopupMenu(header)
    }

    private fun updateActionButtons(header: FriendFeedViewModel.Header) {
        // Every header emission clears all loading overlays (and re-enables the add and cancel
        // buttons). A click sets its overlay to loading, and the next header from the view model
        // clears it.
        binding.buttonAccept.isLoading = false
        binding.buttonAccept.setOnClickListener { onAcceptRequestClicked() }

        binding.primaryButton.isEnabled = true
        binding.primaryButton.setOnClickListener { onAddFriendClicked() }

        binding.secondaryButton.isEnabled = true
        binding.secondaryButton.setOnClickListener { onCancelRequestClicked() }

        binding.buttonDecline.isLoading = false
        binding.buttonDecline.setOnClickListener { onIgnoreRequestClicked() }

        binding.buttonUnfollow.isLoading = false
        // The lambda captures this header, so a click acts on the followed flag as of the last
        // binding; the next header replaces it.
        binding.buttonFollow.setOnClickListener { onFollowClicked(header) }

        binding.buttonMessage.apply {
            setOnClickListener { onSendMessageClicked() }

            isVisible = header.canMessage
        }

        // Accept and decline appear together, only for a received request; cancel appears only for
        // a sent request. Example: a received request shows accept and decline and hides cancel.
        binding.buttonAccept.isVisible = header.friend.isPendingRequestReceived()
        binding.primaryButton.isVisible = header.canAddFriend
        binding.secondaryButton.isVisible = header.friend.isPendingRequestSent()
        binding.buttonDecline.isVisible = header.friend.isPendingRequestReceived()
        binding.buttonUnfollow.isVisible = header.canFollow

        // followed == true shows the unfollow text, otherwise the follow text.
        binding.buttonFollow.setText(
            if (header.friend.followed) LibResources.string.unfollow else LibResources.string.follow
        )
    }

    private fun onMenuButtonClicked() {
        popupMenu?.show()
    }

    private fun onAcceptRequestClicked() {
        // The overlay stays on until the next header emission clears it in updateActionButtons.
        binding.buttonAccept.isLoading = true

        viewModel.acceptFriendRequest()
    }

    private fun onAddFriendClicked() {
        // Disabled rather than loading; updateActionButtons re-enables it on the next header.
        binding.primaryButton.isEnabled = false

        viewModel.sendFriendRequest()
    }

    private fun onCancelRequestClicked() {
        binding.secondaryButton.isEnabled = false

        viewModel.cancelFriendRequest()
    }

    private fun onIgnoreRequestClicked() {
        binding.buttonDecline.isLoading = true

        viewModel.ignoreFriendRequest()
    }

    private fun onFollowClicked(header: FriendFeedViewModel.Header) {
        binding.buttonUnfollow.isLoading = true

        // Already followed turns notifications off, otherwise turns them on; in both cases the
        // buttonUnfollow overlay is shown.
        if (header.friend.followed) viewModel.turnOffNotifications() else viewModel.turnOnNotifications()
    }

    private fun onSendMessageClicked() {
        viewModel.createConversation()
    }


    private fun setupProfileNumbers(friend: Friend) {
        with(friend) {
            // Order of values: followed-users count, followers count, posts count.
            binding.profileHeaderNumbers.data =
                ProfileHeaderNumbers.Data(
                    followedUsersCount,
                    followersCount,
                    postsCount
                )

            // The followers tap goes through onAcceptFriend and followFriend, and the followings
            // tap through onIgnoreFriend and unfollowFriend; both end in
            // navigationHandler.startConversation with the friend id as a Long.
            binding.profileHeaderNumbers.setOnFollowersClickedListener {
                onAcceptFriend(friend)
            }

            binding.profileHeaderNumbers.setOnFollowingsClickedListener {
                onIgnoreFriend(friend)
            }
        }
    }

    private fun onAcceptFriend(friend: Friend) {
        followFriend(friend)
    }

    private fun onIgnoreFriend(friend: Friend) {
        unfollowFriend(friend)
    }

    private fun setupPopupMenu(header: FriendFeedViewModel.Header) {
        binding.toolbarBackButton.apply {
            // The button is hidden when there are no menu items; each header replaces the previous
            // popup.
            isVisible = header.menuItems.isNotEmpty()
            popupMenu = ThemedPopupMenu(this, header.menuItems).apply {
                setOnItemSelected(::onPopupItemSelected)
            }
        }
    }

    private fun onPopupItemSelected(item: ThemedPopupMenu.Item) {
        // Ids not listed are ignored; action_block opens the remove-friend dialog, whose confirm
        // calls blockUser.
        when (item.id) {
            R.id.action_block -> showReportDialog()
            R.id.action_message -> viewModel.createConversation()
            R.id.action_report -> showReportUserDialog()
        }
    }

    private fun setupMessagePipe() {
        // Gives the pipe handler the fragment view and the activity content view, which is null
        // when the fragment has no activity.
        val pipeHandler = attachToFragment(requireView(), activity?.findViewById<View>(android.R.id.content))

        pipeHandler.observePipe(viewLifecycleOwner, viewModel.messagePipe)
    }

    /**
     * This runs on every friend emission, so each one builds a fresh adapter, listener and
     * lifecycle observer after stopping the previous adapter. postAdapter always points at the
     * newest adapter.
     */
    private fun setupWallFeed(friend: Friend) {
        postAdapter?.let { previous ->
            // It stays a lifecycle observer, so its holders are still released at ON_DESTROY.
            previous.removeLoadStateListener(onLoadStateListener)
            previous.submitData(viewLifecycleOwner.lifecycle, PagingData.empty())
        }
        // Without this, the previous adapter's observer would keep receiving pages next to the new
        // one.
        viewModel.wallPosts.removeObservers(viewLifecycleOwner)

        // decorate wraps configureWallWidget so that each widget this adapter binds is configured.
        val adapter = PostPagingDataAdapter(wallWidgetEventHandler.decorate(::configureWallWidget))
            .also {
                it.addLoadStateListener(onLoadStateListener)
                postAdapter = it
                viewLifecycleOwner.lifecycle.addObserver(it)
            }

        // The adapter is wrapped with an empty state whose text includes the friend's display
        // name.
        binding.userRecyclerView
            .setAdapter(
                feedLoadStateFactories.buildWithEmptyState(
                    adapter,
                    getString(LibResources.string.profile_feed_empty, friend.displayName)
                )
            )

        // A pull calls viewModel.refresh(), not the adapter's own refresh.
        binding.swipeRefreshLayout.setOnRefreshListener(::onRefreshRequested)

        // Observation starts only after the adapter is attached to the RecyclerView.
        viewModel.wallPosts.observe(viewLifecycleOwner) { adapter.submitWallPages(it) }
    }

    private fun PostPagingDataAdapter.submitWallPages(wallItemsData: PagingData<WallItem>) {
        // Submitting against the view lifecycle stops the paging work for these pages when the
        // view is destroyed.
        submitData(viewLifecycleOwner.lifecycle, wallItemsData)
    }

    private fun configureWallWidget(widget: WallWidget) {
        // Avatar taps and post edits do nothing on this screen.
        widget.onAvatarClicked = ::ignoreString
        widget.onEditPost = ::ignoreArguments
    }

    private fun ignoreString(string: String) {
        // Ignore
    }

    private fun ignoreArguments(wallPost: WallPost, intArray: IntArray) {
        // Ignore
    }

    private fun onRefreshRequested() {
        viewModel.refresh()
    }

    private fun refreshWallAdapter() {
        postAdapter?.refresh()
    }

    private fun openMessages() {
        // Incoming conversation requests lead here, and the result is a back navigation.
        navigationHandler.goBack()
    }

    private fun openMembersDirectory(field: WidgetCustomField) {
        // The value is stored first and the directory opens only on completion, on the main
        // thread; on error it is logged and no navigation happens. The disposable is tracked so
        // that leaving the view cancels it.
        filtersDataSource.setField(field.name, field.value)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::logSchemaError,
                onComplete = { navigationHandler.openMembersDirectory() }
            ).let(filterDisposables::add)
    }

    private fun logSchemaError(error: Throwable) {
        Timber.e(error, "Error loading schema with custom filter")
    }

    override fun onDestroyView() {
        // Pending filter writes are cancelled and the RecyclerView's adapter and listener are
        // detached before super, so nothing from this view lingers on the list.
        filterDisposables.clear()
        postAdapter = null
        binding.userRecyclerView.adapter = null
        binding.userRecyclerView.listener = null
        // Stops the four subscriptions made in observeWidgetEvents.
        resetScopeDisposable(SubscriberScope.VIEW)
        super.onDestroyView()
    }

    private fun openUrlIcon(link: String) {
        navigationHandler.openWebView(link, true, true, false)
    }

    private fun openConversation(friendConversation: Conversation) {
        // Converts the conversation id to a Long for the navigation call.
        navigationHandler.openConversation(friendConversation.id.toLong())
    }

    private fun followFriend(friend: Friend) {
        navigationHandler.startConversation(friend.id.toLong())
    }

    private fun unfollowFriend(friend: Friend) {
        navigationHandler.startConversation(friend.id.toLong())
    }


    private fun onLoadStateChanged(loadState: CombinedLoadStates) {
        loadState.renderOn(binding)
    }

    private fun CombinedLoadStates.renderOn(binding: FragmentFriendFeedBinding) {
        // Example: refresh Loading shows the spinner; NotLoading or Error hides it. Append and
        // prepend states are ignored.
        binding.swipeRefreshLayout.isRefreshing = refresh is LoadState.Loading
    }


    private fun observeWidgetEvents() {
        val messagePipe = viewModel.messagePipe

        // Each stream is routed to its handler in the VIEW scope, with the same messagePipe passed
        // to every subscription.
        subscribeFunction(SubscriberScope.VIEW, viewModel.messages, ::showToast, messagePipe)

        subscribeFunction(SubscriberScope.VIEW, viewModel.conversationOpened, ::openConversation, messagePipe)

        subscribeFunction(SubscriberScope.VIEW, viewModel.notificationsOffMessages, ::showNotificationsDialog, messagePipe)

        // The request value is ignored; any emission navigates back through openMessages.
        subscribeFunction(SubscriberScope.VIEW, viewModel.conversationRequests, { openMessages() }, messagePipe)
    }

    private fun onPostDisplayed(postId: String) {
        // Reports a post view for the profile feed, keyed by the view model's userId.
        analyticsClient.send(PostFeedView(postId, FeedType.PROFILE, FeedKey.Profile(viewModel.userId)))
    }

    private fun showBadgeDialog(badge: Badge) {
        // Scrolls the list to the top before the badge dialog opens.
        binding.userRecyclerView.scrollToPosition(0)
        createBadgeDialog(badge).show()
    }

    private fun showReportDialog() {
        // Does nothing if no friend has been emitted yet.
        viewModel.friend.value?.let { friend ->
            createMessageDialogForFragment { builder ->
                buildRemoveFriendDialog(friend, builder)
            }.show()
        }
    }

    private fun buildRemoveFriendDialog(friend: Friend, builder: MessageDialogBuilder) {
        builder.apply {
            title = getString(LibResources.string.remove_friend_title)
            message = getString(LibResources.string.remove_friend_message, friend.displayName)
            actionButtonText = getString(LibResources.string.remove_friend_action)
            cancelButtonText = getString(LibResources.string.cancel)
            onActionClick = ::onRemoveFriendConfirmed
        }
    }

    private fun onRemoveFriendConfirmed(dialog: DialogInterface) {
        viewModel.blockUser()
    }

    private fun showNotificationsDialog(text: String) {
        // The text is inserted into the format string before HTML parsing, so any markup it
        // contains is parsed along with it.
        val spannedText = HtmlCompat.fromHtml(
            getString(LibResources.string.notifications_dialog_message, text),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        createMessageDialogForFragment { builder ->
            buildBlockDialog(spannedText, builder)
        }.show()
    }

    private fun buildBlockDialog(spannedText: Spanned, builder: MessageDialogBuilder) {
        builder.apply {
            title = getString(LibResources.string.notifications_dialog_title)
            message = spannedText
            actionButtonText = getString(LibResources.string.notifications_dialog_action)
            cancelButtonText = getString(LibResources.string.cancel)
            // Confirming the dialog opens settings.
            onActionClick = ::onDialogDismissed
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        navigationHandler.showSettings()
    }

    private fun showReportUserDialog() {
        // Without a loaded friend no dialog opens.
        val friend = viewModel.friend.value ?: return

        val titleText = getString(LibResources.string.report_user_title)
        val opponentText = getString(LibResources.string.report_user_message, friend.displayName)
        val opponentHint = getString(LibResources.string.report_user_hint)
        // The callback gets the typed reason and whether the user also chose to block.
        createReportDialogForFragment(titleText, opponentText, opponentHint) { reason, shouldBlock ->
            reportUser(friend, reason, shouldBlock)
        }.show()
    }

    private fun reportUser(friend: Friend, reason: String, shouldBlock: Boolean) {
        val reportUserRequest = ReportUserRequest(friend.id, reason, shouldBlock)
        viewModel.reportUser(reportUserRequest)
    }

    private fun showToast(toastText: String) {

        // Builds a new Snackbars on the current view for each call, with colours read from the
        // activity theme keys post_tint and post_background.
        val snackbar = Snackbars(requireView())
        val snackbarView = requireView()
        val tintColor = requireActivity().getThemeFromActivity().getColorValue("post_tint")
        val backgroundColor = requireActivity().getThemeFromActivity().getColorValue("post_background")

        snackbar.makeCustomSnackbar(snackbarView, toastText, tintColor, backgroundColor)

    }

    private fun onActionButtonClicked(postId: String, button: ActionButton) {
        // An action-button click is only reported to analytics, under the same profile feed key as
        // post views.
        analyticsClient.send(
            PostFeedActionButtonClick(
                postId,
                FeedType.PROFILE,
                FeedKey.Profile(viewModel.userId)
            )
        )
    }

    // Hilt-injected concrete form of this abstract fragment.
    @AndroidEntryPoint
    class FriendFeedEntryPoint : Hilt_FriendFeedFragment_FriendFeedEntryPoint()

    companion object {

        /**
         * Argument keys; createArguments stores a null badgeKey as null under ARG_BADGE_KEY.
         */
        const val ARG_USER_ID = "USER_ID"
        const val ARG_BADGE_KEY = "BADGE_KEY"
        const val ARG_REQUEST_FRIENDSHIP_ON_START = "REQUEST_FRIENDSHIP_ON_START"

        fun createArguments(
            userId: String,
            shouldRequestFriendshipOnStart: Boolean,
            badgeKey: String?,
        ): Bundle =
            bundleOf(
                ARG_USER_ID to userId,
                ARG_REQUEST_FRIENDSHIP_ON_START to shouldRequestFriendshipOnStart,
                ARG_BADGE_KEY to badgeKey
            )
    }
}
