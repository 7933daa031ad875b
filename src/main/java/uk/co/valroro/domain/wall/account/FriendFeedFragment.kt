/*
 * Shows another member's profile: a header with avatar, counts and friend or follow buttons, a
 * badges section, custom fields and a paged wall feed. onViewCreated connects each section to
 * LiveData or observable fields on FriendFeedViewModel. User actions go back as view-model calls,
 * and their results return through those observers and the view model's message pipe.
 * Subscriptions made under SubscriberScope.VIEW, the local CompositeDisposable, the adapter and
 * the scroll listener are all released in onDestroyView, so none of them outlives the view.
 */
package uk.co.valroro.domain.wall.account

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.dialog.showInfoDialog
import uk.co.valroro.dialog.showReportDialog
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.FragmentFriendFeedBinding
import uk.co.valroro.domain.wall.adapter.WallEndlessList
import uk.co.valroro.domain.wall.controller.WallFeedNavigation
import uk.co.valroro.domain.wall.model.LoadingState
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.FiltersDataSource
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.ReportUserRequest
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.member.follower.ui.FriendsListType
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.fragment.snackbars
import uk.co.valroro.fragment.WithWallNavigation
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.kernel.RecyclerViewScrollListener
import uk.co.valroro.kernel.SubscriberScope
import uk.co.valroro.kernel.nonNullObserverOf
import uk.co.valroro.kernel.observeField
import uk.co.valroro.kernel.subscribeFunction
import uk.co.valroro.kernel.subscribeKFunction
import uk.co.valroro.kernel.messages.createMessageObserver
import uk.co.valroro.lib.design.member.MemberAvatarExt
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.resources.R as ResR
import uk.co.valroro.theme.widget.dView
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.widgets.account.WidgetCustomField

/**
 * Abstract base; the nested FriendFeedEntryPoint is the concrete subclass that Hilt injects.
 */
abstract class FriendFeedFragment : Fragment(R.layout.v), FieldObserver, WithWallNavigation {

    @Inject lateinit var analyticsClient: AnalyticsClient
    @Inject lateinit var navigationHandler: NavigationHandler
    @Inject lateinit var filtersDataSource: FiltersDataSource
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var deepLinkExecutor: DeepLinkExecutor
    @Inject lateinit var buttonNavigation: ButtonNavigation
    @Inject lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    /**
     * Required by FieldObserver. Subscriptions are grouped per SubscriberScope so that
     * onDestroyView can reset just the VIEW entry.
     */
    override val disposables = mutableMapOf<SubscriberScope, CompositeDisposable>()
    /**
     * Bound to the current view, so it is only usable between onViewCreated and the super call in
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentFriendFeedBinding::bind)
    private val viewModel: FriendFeedViewModel by viewModels()
    private var snackbars: Snackbars? = null
    /**
     * Rebuilt on every header emission by setupMenuItems. It stays null until the first header
     * arrives, so menu-button taps before then do nothing.
     */
    private var popupMenu: ThemedPopupMenu? = null
    private var scrollListener: RecyclerViewScrollListener? = null
    /**
     * Set in setupWall and cleared in onDestroyView; updateList uses a null-safe call, so list
     * updates after the view is gone are dropped.
     */
    private var wallList: WallEndlessList? = null
    /**
     * Holds the filter-then-navigate chains started from custom fields, separate from the scope
     * map.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Lazy, so it is built on first use, after injection and view-model creation. It shares the
     * view model's feedController and messagePipe, so feed events report through the same pipe as
     * the rest of the screen.
     */
    override val wallFeedNavigation by lazy {
        WallFeedNavigation(
            this,
            viewModel.feedController,
            viewModel.messagePipe,
            deepLinkExecutor,
            accountRepository,
            buttonNavigation,
            deepLinkArgumentsFactory
        )
    }

    private fun setupBadges() = with(binding) {
        badgesSectionWidget.setOnBadgeClicked { showBadgeDialog(it) }
        // Either the event wrapper or its badge may be null, and then nothing is shown.
        // onBadgeShown runs only after the dialog has been created.
        viewModel.showBadgeLiveData.observe(viewLifecycleOwner) {
            val onShowBadge = it ?: return@observe
            val badge = onShowBadge.badge ?: return@observe
            showBadgeDialog(badge)
            onShowBadge.onBadgeShown?.invoke()
        }

        viewModel.badgesLiveData.observe(viewLifecycleOwner) { badges ->
            badgesSectionWidget.isVisible = badges.isNotEmpty()
            badgesSectionWidget.setData(badges)
        }
    }

    private fun setupCustomFields() = with(binding) {
        customFields.setOnSocialIconClicked { openUrlIcon(it) }
        customFields.setOnFilterClicked { openMembersDirectory(it) }
        viewModel.userFieldsLiveData.observe(viewLifecycleOwner) {
            customFields.setFields(it)
        }
    }

    private fun setupHeader() = with(binding) {
        backButton.setOnClickListener { popupMenu?.show() }
        // Every header emission re-renders the avatar, name, counts, action buttons and popup menu
        // from the same Header.
        viewModel.headerLiveData.observe(viewLifecycleOwner) { header ->
            val friend = header.friend
            memberAvatar.setAvatar(MemberAvatarExt.fromFriend(friend))
            emptyText.text = friend.name
            setupHeaderNumbers(friend)
            setupHeaderButtons(header)
            setupMenuItems(header)
        }
    }

    /**
     * Each new header means the previous request has finished, so every overlay's loading state is
     * reset to false here. A click sets its own overlay loading until the next header arrives. The
     * click listeners are re-registered each time, replacing the old ones.
     */
    private fun setupHeaderButtons(header: FriendFeedViewModel.Header) = with(binding) {
        buttonAcceptRequestOverlay.setLoading(false)
        thirdActionButton.setOnClickListener {
            buttonAcceptRequestOverlay.setLoading(true)
            viewModel.acceptFriendRequest()
        }
        buttonAddAsFriendOverlay.setLoading(false)
        fourthActionButton.setOnClickListener {
            buttonAddAsFriendOverlay.setLoading(true)
            viewModel.sendFriendRequest()
        }
        buttonCancelRequestOverlay.setLoading(false)
        fifthActionButton.setOnClickListener {
            buttonCancelRequestOverlay.setLoading(true)
            viewModel.cancelFriendRequest()
        }
        buttonIgnoreRequestOverlay.setLoading(false)
        secondActionButton.setOnClickListener {
            buttonIgnoreRequestOverlay.setLoading(true)
            viewModel.ignoreFriendRequest()
        }
        buttonFollowOverlay.setLoading(false)
        firstActionButton.setOnClickListener {
            buttonFollowOverlay.setLoading(true)
            // Uses the header captured at bind time. Because bindings are redone on every
            // emission, a follow tap unfollows when the latest header says isFollowing is true and
            // follows otherwise.
            if (header.friend.isFollowing) {
                viewModel.unfollowUser()
            } else {
                viewModel.followUser()
            }
        }

        labelSendMessage.setOnClickListener {
            viewModel.createConversationForCurrentUser()
        }

        // Accept and ignore both depend on hasIncomingRequest, so they always appear or disappear
        // together.
        labelSendMessage.isVisible = header.canMessage()
        buttonAcceptRequestOverlay.isVisible = header.friend.hasIncomingRequest
        buttonAddAsFriendOverlay.isVisible = header.canAddFriend()
        buttonCancelRequestOverlay.isVisible = header.friend.hasOutgoingRequest
        buttonIgnoreRequestOverlay.isVisible = header.friend.hasIncomingRequest
        buttonFollowOverlay.isVisible = header.canBlock()
        firstActionButton.setText(if (header.friend.isFollowing) ResR.string.Y5 else ResR.string.X5)
    }

    private fun setupToolbar() = with(binding) {
        // Title is the member name; subtitle and logo are cleared so nothing else shows in the
        // toolbar.
        viewModel.friendLiveData.observe(viewLifecycleOwner) { member ->
            toolbar.run {
                title = member.name
                subtitle = null
                logo = null
            }
        }
        SwipeOnRefreshOnAppBarExpanded.attach(accountAppBar, swipeRefresh)
    }

    // Forwards pipe messages to the fragment's view and the activity's content view
    private fun setupMessageObserver() {
        createMessageObserver(requireView(), activity?.findViewById<View>(android.R.id.content))
            .observe(viewLifecycleOwner, viewModel.messagePipe)
    }

    private fun setupWall() = with(binding) {
        val list = WallEndlessList(analyticsClient)
        // Tied to the view lifecycle, not the fragment's, so the list follows view creation and
        // destruction.
        viewLifecycleOwner.lifecycle.addObserver(list)
        wallList = list
        list.attachMessagePipe(viewModel.messagePipe)

        val layoutManager = LinearLayoutManager(root.context)
        wallListViewRecycler.layoutManager = layoutManager
        wallListViewRecycler.adapter = list
        // Paging is driven by scrolling: the listener asks postsViewModel for the next page.
        // Swipe-to-refresh reloads the friend instead.
        val listener = WallEndlessScrollListener(layoutManager, list, viewModel.postsViewModel::nextPage)
        wallListViewRecycler.addOnScrollListener(listener)
        // Kept so onDestroyView can remove exactly this listener.
        scrollListener = listener
        swipeRefresh.setOnRefreshListener { viewModel.refreshFriend() }
    }

    private fun showBadgeDialog(badge: Badge) {
        binding.wallListViewRecycler.v1(0)
        createBadgeDialog(this, badge).k()
    }

    /**
     * Example: LOADING turns the spinner on and blocks list touches. Any other state except NONE
     * blocks touches but shows no spinner. NONE clears both.
     */
    private fun loadingStateChange(loadingState: LoadingState) {
        val isLoading = loadingState == LoadingState.LOADING
        val isViewStateLoading = loadingState != LoadingState.NONE
        binding.wallListViewRecycler.setInterceptTouchEvent(isViewStateLoading)
        binding.swipeRefresh.isRefreshing = isLoading
    }

    /**
     * displayList feeds the adapter and the loading state drives the spinner. The four subjects
     * are subscribed in VIEW scope, each with the message pipe, so they are reset together in
     * onDestroyView.
     */
    private fun observeWidgetEvents() {
        val pipe = viewModel.messagePipe
        observeField(
            viewModel.displayList,
            this::updateList.nonNullObserverOf()
        )
        observeField(
            viewModel.postsViewModel.loadingStateData,
            this::loadingStateChange.nonNullObserverOf()
        )
        val scope = SubscriberScope.VIEW
        subscribeKFunction(scope, viewModel.messageSubject, this::showToast, pipe)
        subscribeKFunction(scope, viewModel.conversationSubject, this::openConversation, pipe)
        subscribeKFunction(scope, viewModel.unfollowSubject, this::showNotificationsDialog, pipe)
        subscribeFunction(scope, viewModel.blockSubject, { navigateBack() }, pipe)
        // At the latest, the lazy wallFeedNavigation is created here, once the view exists.
        wallFeedNavigation.observeFeed(this)
    }

    /**
     * Stores the tapped field's name and value in the filters data source. Only after that
     * completes, on the main thread, does it open the members directory. On error it only logs and
     * does not navigate.
     */
    private fun openMembersDirectory(customField: WidgetCustomField) {
        compositeDisposable.add(
            filtersDataSource.setFieldValue(customField.name, customField.value)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.f(it, "Error loading schema with custom filter") },
                    onComplete = {
                        NavigationHandler
                            .forActivity(requireActivity())
                            .openMembersDirectory()
                    }
                )
        )
    }

    private fun openUrlIcon(url: String) {
        // backToFeedEnabled is set so the web view can return to the feed.
        navigationHandler.openWebView(WebViewFragment.Args(url = url, backToFeedEnabled = true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh Snackbars is made for each new view.
        snackbars = Snackbars(view)

        setupToolbar()
        setupMessageObserver()
        // Must run before observeWidgetEvents: if displayList emits at once while wallList is
        // still null, the null-safe updateList would drop that first list.
        setupWall()
        setupHeader()
        setupBadges()
        setupCustomFields()
        observeWidgetEvents()
    }

    /**
     * The follower and following click listeners capture this Friend and are replaced on the next
     * header emission.
     */
    private fun setupHeaderNumbers(friend: Friend) {
        binding.profileHeaderNumbers.setData(
            ProfileHeaderNumbers.Data(
                friend.postsCount,
                friend.followersCount,
                friend.followingCount
            )
        )
        binding.profileHeaderNumbers.setOnFollowersClickedListener { showFollowers(friend) }
        binding.profileHeaderNumbers.setOnFollowingsClickedListener { showFollowing(friend) }
    }

    private fun setupMenuItems(header: FriendFeedViewModel.Header) = with(binding) {
        // The menu button is hidden when the header has no menu items.
        backButton.isVisible = header.menuItems.isNotEmpty()
        // A new popup replaces the previous one on every header emission. Selected ids not matched
        // below are ignored.
        popupMenu = ThemedPopupMenu(backButton, header.menuItems).apply {
            setOnItemSelected { menuItem ->
                when (menuItem.id) {
                    R.id.H0 -> {
                        // The confirmation's OK button calls blockUser; completion then arrives
                        // through blockSubject.
                        showConfirmationDialog()
                    }
                    R.id.N0 -> {
                        viewModel.onMenuActionSelected()
                    }
                    R.id.P0 -> {
                        showReportDialog()
                    }
                }
            }
        }
    }

    private fun showConfirmationDialog() {
        // Does nothing if the friend has not loaded yet; the same holds for showReportDialog.
        viewModel.friendLiveData.value?.let { member ->
            requireActivity().showInfoDialog(
                title = getString(ResR.string.n1),
                message = getString(ResR.string.m, member.name),
                okText = resources.getString(ResR.string.A1),
                okClickListener = { _, _ -> viewModel.blockUser() }
            )
        }
    }

    /**
     * The client name is put into the string and rendered as compact HTML. OK opens the
     * notification settings, and cancel only closes the dialog.
     */
    private fun showNotificationsDialog(clientName: String) {
        val message = HtmlCompat.fromHtml(
            getString(ResR.string.q1, clientName),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        requireActivity().showInfoDialog(
            title = getString(ResR.string.r1),
            message = message,
            okText = getString(ResR.string.N0),
            cancelText = getString(ResR.string.u),
            okClickListener = { _, _ -> navigationHandler.openNotificationSettings() }
        )
    }

    private fun showReportDialog() {
        viewModel.friendLiveData.value?.let { member ->
            requireActivity().showReportDialog(
                resources.getString(ResR.string.c6),
                resources.getString(ResR.string.j6, member.name),
                resources.getString(ResR.string.G5)
            ) { reason, addToBlock ->
                val request = ReportUserRequest(member.id, reason, addToBlock)
                viewModel.reportUser(request)
            }
        }
    }

    private fun showToast(toast: String) {
        // Colours come from the theme keys "post_tint" and "post_background". If snackbars()
        // returns null, no message is shown.
        snackbars()?.show(
            requireView(),
            toast,
            dView(requireActivity()).color("post_tint"),
            dView(requireActivity()).color("post_background")
        )
    }

    private fun updateList(displayList: List<Any>) {
        wallList?.updateItems(displayList, true)
    }

    /**
     * Teardown runs before super.onDestroyView because it still reads binding. Detaching the
     * adapter and scroll listener stops the RecyclerView from keeping them. Resetting the VIEW
     * scope stops the subjects subscribed in observeWidgetEvents.
     */
    override fun onDestroyView() {
        compositeDisposable.e()
        wallList = null
        with(binding.wallListViewRecycler) {
            adapter = null
            setListener(null)
            scrollListener?.let { removeOnScrollListener(it) }
        }
        resetScopeDisposable(SubscriberScope.VIEW)
        wallFeedNavigation.onViewActive()
        super.onDestroyView()
    }

    private fun openConversation(conversation: Conversation) {
        // Ids are converted to Long for the navigation handler; showFollowers and showFollowing do
        // the same.
        navigationHandler.startConversation(conversation.id.toLong())
    }

    /**
     * Opens the member's list with FOLLOWERS; showFollowing is identical except it uses FOLLOWING.
     */
    private fun showFollowers(friend: Friend) {
        navigationHandler.openFriendsList(
            memberId = friend.id.toLong(),
            memberName = friend.name,
            friendsListType = FriendsListType.FOLLOWERS
        )
    }

    private fun showFollowing(friend: Friend) {
        navigationHandler.openFriendsList(
            memberId = friend.id.toLong(),
            memberName = friend.name,
            friendsListType = FriendsListType.FOLLOWING
        )
    }

    private fun navigateBack() {
        // Called when blockSubject emits, so a completed block leaves this profile.
        navigationHandler.showSettings()
    }

    /**
     * Hilt generates the base class, which makes this the injectable concrete fragment.
     */
    @AndroidEntryPoint
    class FriendFeedEntryPoint : Hilt_FriendFeedFragment_FriendFeedEntryPoint()
}
