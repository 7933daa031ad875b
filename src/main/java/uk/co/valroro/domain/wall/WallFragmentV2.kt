/*
 * Shows a group's post feed in a RecyclerView with endless paging and wires it to a
 * fragment-scoped view model. onViewCreated builds the list adapter, the paging scroll listener
 * and the message-pipe observer. It then observes view-model fields and subscribes to many
 * view-model subjects under the VIEW subscriber scope, so each event is routed to a navigation,
 * paywall, follow/unfollow or reload helper here. Toolbar items are added once per id and
 * afterwards only shown, hidden or re-wired as settings arrive. onDestroyView undoes the
 * view-scoped wiring, and onResume reconciles the post last opened from the feed with the posts
 * cache.
 */
package uk.co.valroro.domain.wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.activity.attachBottomNavigationEvents
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.WallFragmentV2Binding
import uk.co.valroro.domain.groupselect.attachSelectGroupNavigation
import uk.co.valroro.domain.members.list.MembersFragment
import uk.co.valroro.domain.wall.account.WallEndlessScrollListener
import uk.co.valroro.domain.wall.adapter.WallEndlessList
import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation
import uk.co.valroro.domain.wall.controller.WallFeedNavigation
import uk.co.valroro.domain.wall.model.LoadingState
import uk.co.valroro.domain.wall.model.NewPostData
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.FiltersDataSource
import uk.co.valroro.feature.account.ui.showDialogIfUnconfirmed
import uk.co.valroro.feature.account.ui.showFragmentDialogIfUnconfirmed
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse
import uk.co.valroro.feature.hashtag.domain.FollowHashTag
import uk.co.valroro.feature.invite.analytics.InviteLinkMoreMenuItemOpen
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachPaywallNavigation
import uk.co.valroro.feature.post.domain.PostsV2Cache
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel
import uk.co.valroro.fragment.WithRefreshEvent
import uk.co.valroro.fragment.WithWallNavigation
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.kernel.RecyclerViewScrollListener
import uk.co.valroro.kernel.SubscriberScope
import uk.co.valroro.kernel.messages.MessagePipeHandlerObserver
import uk.co.valroro.kernel.messages.attachMessagePipeHandlerObserver
import uk.co.valroro.kernel.observeField
import uk.co.valroro.kernel.nonNullObserverOf
import uk.co.valroro.kernel.booleanObserverOf
import uk.co.valroro.kernel.subscribeFunction
import uk.co.valroro.kernel.subscribeKFunction
import uk.co.valroro.kernel.subscribeDelayed
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUse
import uk.co.valroro.lib.dialog.showMessageDialog
import uk.co.valroro.view.DiscipleRecyclerViewListener
import uk.co.valroro.widgets.wall.members.OpenMembersData
import javax.inject.Inject
import kotlin.math.roundToInt
import uk.co.valroro.lib.resources.R as ResourcesR

open class WallFragmentV2 : Fragment(),
    FieldObserver,
    WithRefreshEvent,
    WithWallNavigation {

    /**
     * Holds the Rx subscriptions from follow, unfollow and member loading; cleared in
     * onDestroyView so their callbacks stop once the view is gone.
     */
    private val disposables = CompositeDisposable()
    @Inject
    lateinit var followHashTag: FollowHashTag
    @Inject
    lateinit var postsV2Cache: PostsV2Cache
    /**
     * Adapter of the current view: null before onViewCreated and after onDestroyView, and
     * onItemViewed treats null as a list of length 0.
     */
    private var wallList: (WallEndlessList)? = null
    private var scrollListener: RecyclerViewScrollListener? = null
    /**
     * Stored by setDisposable and handed back by getDisposable, as the FieldObserver contract
     * requires.
     */
    private var viewDisposable: Disposable? = null
    private var messagePipeObserver: MessagePipeHandlerObserver? = null
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory
    @Inject
    lateinit var filtersDataSource: FiltersDataSource
    @Inject
    lateinit var analyticsClient: AnalyticsClient
    @Inject
    lateinit var buttonNavigation: ButtonNavigation
    @Inject
    lateinit var navigationHandler: NavigationHandler
    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation
    /**
     * Map handed out by getSubscriptions for the FieldObserver helpers to keep their state in.
     */
    private val results = mutableMapOf<Any, Any>()
    val binding: WallFragmentV2Binding by viewBinding(WallFragmentV2Binding::bind)
    /**
     * Created as field initializers, so these helpers exist before any view callback launches
     * them.
     */
    private val paywallNavigation = attachPaywallNavigation()
    private val selectGroupNavigation = attachSelectGroupNavigation()
    private val bottomNavigationEvents = attachBottomNavigationEvents()
    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor

    /**
     * Scoped to this fragment, so it outlives view recreation and keeps feed state across it.
     */
    val viewModel: WallFragmentV2VM by viewModels()

    /**
     * Lazy so it is built on first use, after injection has set deepLinkExecutor and the other
     * dependencies it reads.
     */
    open val wallFeedNavigation: WallFeedNavigation by lazy {
        WallFeedNavigation(
            fragment = this,
            controller = viewModel.feedController,
            messagePipe = viewModel.messagePipe,
            deepLinkExecutor = deepLinkExecutor,
            accountRepository = accountRepository,
            buttonNavigation = buttonNavigation,
            deepLinkArgumentsFactory = deepLinkArgumentsFactory
        )
    }

    /**
     * Returns the toolbar menu item with [itemId], adding it first if the menu doesn't have it yet.
     */
    fun maybeAddMenuItem(
        itemId: Int,
        titleRes: Int,
        iconRes: Int? = null,
        order: Int = 0,
        showAsAction: Int = 2,
        onClick: ((MenuItem) -> Unit)? = null
    ): MenuItem {
        val toolbar = binding.toolbar
        val menu = toolbar.menu
        // An existing item is returned untouched: title, icon, order and onClick are only applied
        // when the item is first added, so repeated setActionBarSettings calls never duplicate
        // items.
        val existingItem = menu.findItem(itemId)
        if (existingItem != null) return existingItem

        val item = menu.add(Menu.NONE, itemId, order, titleRes)
        iconRes?.let { item.setIcon(it) }
        // The default 2 equals MenuItem.SHOW_AS_ACTION_ALWAYS.
        item.setShowAsAction(showAsAction)
        // Returning true marks the click as consumed.
        onClick?.let { item.setOnMenuItemClickListener { onClick(it); true } }
        return item
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears FLAG_LAYOUT_NO_LIMITS so this screen lays out inside the system bars; onResume
        // clears it again on each return.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // The layout comes from the overridable getLayoutId; the binding delegate binds to this
        // inflated view.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pipe = viewModel.messagePipe
        // The adapter follows the view lifecycle and is kept in wallList for updateList and
        // onItemViewed.
        val list = WallEndlessList(analyticsClient).also {
            viewLifecycleOwner.lifecycle.addObserver(it)
            wallList = it
        }.apply {
            bindPipe(pipe)
        }
        val layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = list
        }

        // Asks postsSubVM for the next page as the user nears the end; kept so onDestroyView can
        // remove it.
        scrollListener = WallEndlessScrollListener(
            layoutManager,
            list
        ) { viewModel.postsSubVM.loadNextPage() }.also {
            binding.recyclerView.addOnScrollListener(it)
        }

        binding.recyclerView.setListener(getRecyclerViewListener())

        // The pipe is observed only when a non-null observer comes back.
        messagePipeObserver = attachMessagePipeHandlerObserver(
            binding.coordinator,
            activity?.findViewById(android.R.id.content)
        )?.also { it.observePipe(this, pipe) }
        // The digest dialog is shown only when the event still yields content from
        // getContentIfNotHandled.
        observeField(viewModel.digestEmailSubVM.digestSentEvent) { event ->
            if (event.getContentIfNotHandled() != null) {
                showDigestEmailDialog()
            }
        }
        observeField(viewModel.wallItems, nonNullObserverOf(::updateList))
        observeField(viewModel.postsSubVM.loadingState, nonNullObserverOf(::loadingStateChange))
        observeField(viewModel.showCreatePostButton, booleanObserverOf(::showCreatePost))
        observeField(viewModel.actionbarSubVM.settings) { settings ->
            if (settings != null) {
                setActionBarSettings(settings)
            }
        }
        observeField(viewModel.membershipRequests, nonNullObserverOf(::groupMemebershipHandle))

        // Attached before the subscriptions below and detached in onDestroyView.
        wallFeedNavigation.attach(this)
        // Every subscription below uses this scope, so unsubscribe(SubscriberScope.VIEW) in
        // onDestroyView drops them together.
        val subscriberScope = SubscriberScope.VIEW

        // Edit requests without a postId are ignored. The editor opens centred on the tapped
        // location raised by the R.dimen.b height, e.g. location [300, 900] with a 56px dimension
        // gives centerX 300, centerY 844; when the editor returns the feed reloads.
        subscribeFunction(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.feedController.editPostEvents,
            onAction = { data ->
                data.postId?.let { postId ->
                    postOnWallNavigation.attach(
                        fragment = this,
                        args = PostOnWallViewModel.Args(
                            key = postId,
                            actionType = PostOnWallViewModel.ActionType.EDIT,
                            contentUri = data.contentUri,
                            caption = data.caption,
                            shouldChangePostGroup = false,
                            centerX = data.location[0],
                            centerY = data.location[1] - resources.getDimension(R.dimen.b).toInt(),
                            postImageRadius = data.postImageRadius,
                            allowComments = data.allowComments
                        )
                    ) {
                        viewModel.reloadContent()
                    }
                }
            },
            pipe = pipe
        )

        // New-post requests arrive as LiveData bound to the view lifecycle rather than through the
        // subject helpers.
        viewModel.newPostLiveData.observe(viewLifecycleOwner, ::openNewPost)
        subscribeKFunction(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.groupsCardSubVM.immersiveWallEvents,
            action = ::openImmersiveWall,
            pipe = pipe
        )

        subscribeFunction(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.groupsCardSubVM.refreshEvents,
            onAction = { reloadFeed() },
            pipe = pipe
        )

        // Each event pairs the selected group with whether the flow began on the splash screen.
        subscribeFunction(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.joinRequestSubject,
            onAction = { onGroupSelectedResult(it.first, it.second) },
            pipe = pipe
        )
        subscribeKFunction(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.hashtagSubject,
            action = ::openMembershipRequest,
            pipe = pipe
        )
        subscribeFunction(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.inviteCardSubVM.inviteEvents,
            onAction = { openInviteLink() },
            pipe = pipe
        )
        subscribeKFunction(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.membersCardSubVM.newMembersEvents,
            action = ::openNewMembers,
            pipe = pipe
        )
        subscribeFunction(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.groupRequestMembershipSubVM.refreshEvents,
            onAction = { refreshFeed() },
            pipe = pipe
        )
        subscribeKFunction(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.feedController.paywallEvents,
            action = ::openPaywallWithComments,
            pipe = pipe
        )
        subscribeFunction(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.groupsCardSubVM.membershipEvents,
            onAction = { navigationHandler.refreshSelection() },
            pipe = pipe
        )
        subscribeFunction(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.refreshSubject,
            onAction = { navigationHandler.refreshSelection() },
            pipe = pipe
        )

        viewModel.subscriptionState.observe(viewLifecycleOwner, ::handleSubscriptionEvent)
        // Scrolls to the reset position 500 ms after the event rather than at once.
        subscribeDelayed(
            subscriber = this,
            subscriberScope = subscriberScope,
            subject = viewModel.pageResetSubject,
            action = ::scrollToPosition,
            delayMs = 500L,
            pipe = pipe
        )
        // Pull-to-refresh reloads without scrolling, unlike refresh().
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.reloadContent() }
        binding.floatingButton.apply {
            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.t))
            setOnClickListener { viewModel.onCreatePostClicked() }
        }
        // Each home-tab refresh event is consumed once, then scrolls to the top and reloads.
        bottomNavigationEvents.homeRefreshEvents
            .observeSingleUse(viewLifecycleOwner) {
                Timber.i("Consumed home refresh on feed event=$it")
                refresh()
            }
        val params = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        // The toolbar only scrolls away when the current group can be posted to
        val scrollFlags: Int =
            if (viewModel.isCurrentGroupPostable()) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            } else {
                0
            }
        // Assigning the params back is what applies the new scroll flags to the toolbar.
        params.scrollFlags = scrollFlags
        binding.toolbar.layoutParams = params
    }

    /**
     * onItemViewed reports only positions inside the current list, so an index from a stale layout
     * is dropped.
     */
    private fun getRecyclerViewListener(): DiscipleRecyclerViewListener =
        object : DiscipleRecyclerViewListener {
            override fun onItemViewed(position: Int) {
                val wallLength: Int = wallList?.items?.size ?: 0
                if (position >= 0 && position < wallLength) {
                    // The view model supplies the post id, feed type and group key for the
                    // analytics event.
                    viewModel.trackPostViewed(position) { id, feedType, groupKey ->
                        analyticsClient.send(
                            PostFeedView(id, feedType, FeedKey.Group(groupKey))
                        )
                    }
                }
            }

            override fun onScrollFinished() {
            }
        }

    /**
     * A subscription dialog runs onSuccess only after a successful paywall; a confirm-email event
     * shows the unconfirmed-account dialog.
     */
    private fun handleSubscriptionEvent(events: SubscriptionVMEvents) {
        when (events) {
            is SubscriptionVMEvents.SubscriptionDialog -> {
                paywallNavigation.launch(
                    args = PaywallNavigation.Args(
                        source = PaywallNavigation.SourceType.ACTIVITY_FEED,
                        sourceId = PaywallNavigation.SourceId.GROUP
                    )
                ) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        events.onSuccess
                            .invoke()
                    }
                }
            }
            is SubscriptionVMEvents.ConfirmEmailDialog -> {
                showFragmentDialogIfUnconfirmed(this)
            }
        }
    }

    /**
     * After a successful paywall the feed is reloaded first, then the post's comments are opened
     * with its id converted to Long.
     */
    private fun openPaywallWithComments(post: WallPost) {
        paywallNavigation.launch(
            args = PaywallNavigation.Args(
                source = PaywallNavigation.SourceType.ACTIVITY_FEED,
                sourceId = PaywallNavigation.SourceId.GROUP,
                groupKey = post.groupKey
            )
        ) { result ->
            if (result is PaywallNavigation.Result.Success) {
                viewModel.reloadContent()
                navigationHandler.openPostComments(post.id.toLong(), false)
            }
        }
    }

    override fun setDisposable(d: Disposable?) {
        viewDisposable = d
    }

    private fun navigateToCreatePost(data: NewPostData) {
        // The button centre is read before the groupKey check; with no groupKey nothing opens.
        val (x, y) = getFloatingButtonCenter()
        val groupKey = data.groupKey ?: return

        postOnWallNavigation.attach(
            fragment = this,
            args = PostOnWallViewModel.Args(
                key = groupKey,
                shouldChangePostGroup = data.selectGroup,
                centerX = x,
                centerY = y
            ),
            ::onPostChange
        )
    }

    /**
     * The string argument is ignored. HOTTEST only reloads, RECENT scrolls to the top and reloads,
     * and any other sort type leaves the feed as is.
     */
    open fun onPostChange(s: String?) {
        when (viewModel.sortType) {
            SortType.HOTTEST -> viewModel.reloadContent()
            SortType.RECENT -> refresh()
            else -> Unit
        }
    }

    /**
     * Scrolls to position 0 before asking the view model to reload.
     */
    open fun refresh() {
        val layoutManager = binding.recyclerView.layoutManager
        layoutManager?.scrollToPosition(0)
        viewModel.reloadContent()
    }

    private fun onGroupSelectedResult(group: Group, isComingFromSplashScreen: Boolean) {
        if (!isComingFromSplashScreen) {
            // Leaves the current back-stack entry unless the flow started on the splash screen.
            findNavController().popBackStack()
        }
        // The group is applied only while the fragment is attached to an activity.
        if (activity != null) {
            navigationHandler.setGroup(group)
        }
    }

    private fun openImmersiveWall(groupKey: String) {
        navigationHandler.setCurrentId(groupKey)
    }

    private fun openInviteLink() {
        if (activity != null) {
            navigationHandler.openInviteLink()
            analyticsClient.send(InviteLinkMoreMenuItemOpen())
        }
    }

    /**
     * Opens nothing when detached or when the key is null.
     */
    private fun openMembershipRequest(key: String?) {
        if (activity != null && key != null) {
            navigationHandler.openMembershipRequest(key, true)
        }
    }

    private fun openNewMembers(
        openMembersData: OpenMembersData
    ) {
        // GROUP_NEW needs a groupKey, so a null key does nothing at all; GROUP_NEW and APP_NEW
        // refresh the members only after their load completes, an error is only logged, and every
        // other type refreshes straight away.
        if (activity == null) return
        when (openMembersData.type) {
            MembersFragment.MembersType.GROUP_NEW -> {
                openMembersData.groupKey?.let {
                    val loadGroup = filtersDataSource.loadGroupMembers(it)
                        .observeOn(AndroidSchedulers.mainThread())
                    disposables.add(
                        loadGroup.subscribeBy(
                            onError = { error ->
                                Timber.e(error, "Error loading schema with new group members")
                            },
                            onComplete = {
                                navigationHandler.refreshMembers()
                            }
                        )
                    )
                }
            }
            MembersFragment.MembersType.APP_NEW -> {
                val loadApp = filtersDataSource.loadAppMembers()
                    .observeOn(AndroidSchedulers.mainThread())
                disposables.add(
                    loadApp.subscribeBy(
                        onError = { error ->
                            Timber.e(error, "Error loading schema with new community members")
                        },
                        onComplete = { navigationHandler.refreshMembers() }
                    )
                )
            }
            else -> {
                navigationHandler.refreshMembers()
            }
        }
    }

    private fun openNewPost(event: NewPostData?) {
        // Stops when showDialogIfUnconfirmed returns false; only after that is a null event
        // dropped.
        if (!showDialogIfUnconfirmed(requireContext(), parentFragmentManager)) return
        event ?: return
        if (event.selectGroup) {
            // When a group must be chosen first, the picked key is sent on with selectGroup set to
            // true.
            selectGroupNavigation.launch { groupKey ->
                navigateToCreatePost(NewPostData(groupKey.value, true))
            }
        } else {
            navigateToCreatePost(event)
        }
    }

    private fun reloadFeed() {
        navigationHandler.reloadFeed()
    }

    /**
     * Routes a membership-request refresh through the view model's new-post event.
     */
    private fun refreshFeed() {
        viewModel.postNewPostEvent()
    }

    /**
     * Applies the settings to the toolbar, then adds or shows the items; order values 20, 10 and 1
     * rank the items among themselves.
     */
    open fun setActionBarSettings(actionBarSettings: ActionBarSettings) {
        actionBarSettings.applyToToolbar(toolbar = binding.toolbar)
        maybeAddMenuItem(
            itemId = R.id.L5,
            titleRes = ResourcesR.string.u6,
            iconRes = R.drawable.n,
            order = 20
        ) { navigationHandler.reloadFeed() }
            .isVisible = actionBarSettings.isSearchIconMode()
        maybeAddMenuItem(
            itemId = R.id.f3,
            titleRes = ResourcesR.string.M3,
            iconRes = R.drawable.m,
            order = 10
        ) {
            viewModel.requestJoin()
        }
            .isVisible = actionBarSettings.isShowInfoIcon()
        setFollowButton(actionBarSettings.createFollowUnfollowButton())
    }

    /**
     * Both items are created hidden, re-wired on every call and then made visible by mode. A null
     * or blank hashtag keeps both hidden and leaves any earlier listeners in place.
     */
    fun setFollowButton(data: FollowUnfollowButton) {
        val followItem = maybeAddMenuItem(
            itemId = R.id.U3,
            titleRes = ResourcesR.string.X1,
            order = 1,
            showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT
        )
            .apply { isVisible = false }
        val unfollowItem = maybeAddMenuItem(
            itemId = R.id.Z3,
            titleRes = ResourcesR.string.Y1,
            order = 1,
            showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT
        )
            .apply { isVisible = false }
        val hashTag = data.hashtag

        if (hashTag.isNullOrBlank()) {
            followItem.isVisible = false
            unfollowItem.isVisible = false
            return
        }

        followItem.setOnMenuItemClickListener {
            followTag(
                tag = hashTag,
                unFollowItem = unfollowItem,
                followItem = followItem
            )
            true
        }
        unfollowItem.setOnMenuItemClickListener {
            unfollowTag(
                tag = hashTag,
                data = data,
                followItem = followItem,
                unfollowItem = unfollowItem
            )
            true
        }
        when (data.mode) {
            FollowUnfollowButton.Mode.FOLLOW -> {
                followItem.isVisible = true
                unfollowItem.isVisible = false
            }

            FollowUnfollowButton.Mode.UNFOLLOW -> {
                followItem.isVisible = false
                unfollowItem.isVisible = true
            }

            FollowUnfollowButton.Mode.NONE -> {
                followItem.isVisible = false
                unfollowItem.isVisible = false
            }

            else -> Unit
        }
    }

    private fun showCreatePost(visible: Boolean) {
        binding.floatingButton.isVisible = visible
    }

    fun showDigestEmailDialog() {
        // The dialog cannot be cancelled or dismissed by touching outside, so the user must pick a
        // button: positive records the dialog as shown and pending and posts a confirmation
        // message, negative only records it as shown.
        showMessageDialog {
            requestNegativeButton(getString(ResourcesR.string.r4))
            requestPositiveButton(getString(ResourcesR.string.f4))
            requestTitle(getString(ResourcesR.string.K0))
            requestMessage(getString(ResourcesR.string.L0))
            requestPositiveClickListener {
                viewModel.digestEmailSubVM.setDigestEmailStatus(
                    dialogShown = true,
                    pending = true
                )
                val message = this@WallFragmentV2.viewModel
                    .messagePipe
                val string = requireActivity().getString(
                    ResourcesR.string.M0
                )
                message.showMessage(string)
            }
            requestNegativeClickListener {
                viewModel.digestEmailSubVM.setDigestEmailStatus(
                    dialogShown = true
                )
            }
            onCreated {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }.show()
    }

    /**
     * Asks for confirmation first. The unfollow item stays disabled while the request runs; an
     * error re-enables it and shows a message, success swaps it for an enabled follow item.
     */
    fun unfollowTag(
        tag: String,
        data: FollowUnfollowButton,
        followItem: MenuItem,
        unfollowItem: MenuItem
    ) {
        DialogHelper.showReportDialog(
            activity = requireView().context,
            title = requireView().context.getString(ResourcesR.string.Z1, data.hashtag),
            message = requireView().context.getString(ResourcesR.string.Y1),
            listener = { _, _ ->
                unfollowItem.isEnabled = false
                followHashTag.follow(tag, false)
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribeBy(
                        onError = {
                            unfollowItem.isEnabled = true
                            viewModel.messagePipe.showError(getString(ResourcesR.string.a4))
                        },
                        onComplete = {
                            unfollowItem.isVisible = false
                            followItem.isVisible = true
                            followItem.isEnabled = true
                        }
                    )
                    .addTo(disposables)
            }
        )
    }

    private fun updateList(list: List<Any>) {
        // refreshDiff = true asks the adapter to diff against its current items.
        wallList?.setItems(list, refreshDiff = true)
    }

    fun getFloatingButtonCenter(): Pair<Int, Int> {
        val button = binding.floatingButton
        // width / 2 is integer division before adding to the float x: x 900.0 and width 157 give
        // 900.0 + 78 = 978.0, rounded to 978.
        val x = (button.x + (button.width / 2)).roundToInt()
        val y = (button.y + (button.height / 2)).roundToInt()
        return x to y
    }

    fun followTag(
        tag: String,
        unFollowItem: MenuItem,
        followItem: MenuItem
    ) {
        // Disabled until the request ends, so repeated taps don't start more requests; failure
        // re-enables it with an error message, success shows an enabled unfollow item instead.
        followItem.isEnabled = false
        followHashTag.follow(tag, true)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeBy(
                onError = {
                    followItem.isEnabled = true
                    viewModel.messagePipe.showError(getString(ResourcesR.string.a4))
                },
                onComplete = {
                    unFollowItem.isVisible = true
                    unFollowItem.isEnabled = true
                    followItem.isVisible = false
                }
            )
            .addTo(disposables)
    }

    override fun getDisposable(): Disposable? = viewDisposable

    override fun getSubscriptions(): MutableMap<Any, Any> = results

    /**
     * Overridable so subclasses can inflate another layout.
     */
    open fun getLayoutId(): Int = R.layout.i0

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every view-bound reference, subscription and listener so nothing holds the
        // destroyed view; the view model keeps its state for the next view.
        wallList = null
        disposables.clear()
        unsubscribe(SubscriberScope.VIEW)
        wallFeedNavigation.detach()
        binding.recyclerView.adapter = null
        binding.recyclerView.setListener(null)
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.swipeRefreshLayout.setOnRefreshListener(null)
        scrollListener = null
    }

    override fun onPause() {
        super.onPause()
        disposeAndClear()
    }

    override fun onResume() {
        // Cleared before super.onResume, as in onCreateView.
        activity?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        super.onResume()
        // Checks on every resume whether the digest-email dialog should appear.
        viewModel.digestEmailSubVM.checkDigestEmail()
        // Apply changes made to the post that was opened from this feed
        wallFeedNavigation.currentId?.let { id ->
            val post = postsV2Cache.getPost(wallFeedNavigation.currentId)
            // A cached post replaces its feed entry and a missing one is removed; currentId is
            // then cleared so each return is handled once.
            if (post != null) {
                viewModel.postsSubVM.updatePost(id, post)
            } else {
                viewModel.postsSubVM.removePost(id)
            }
            wallFeedNavigation.currentId = null
        }
        wallFeedNavigation.currentId?.let {
            val cacheResult = postsV2Cache.getPost(wallFeedNavigation.currentId)
            if (cacheResult != null) {
                viewModel.postsSubVM.updatePost(it, cacheResult)
            }
        }
    }

    private fun groupMemebershipHandle(response: GroupMembershipRequestsResponse) {
        val subVM = viewModel.groupRequestMembershipSubVM
        // A response without meta counts as 0 requests.
        val count: Int = response.meta?.totalCount ?: 0
        subVM.setRequestsCount(count)
    }

    private fun loadingStateChange(state: LoadingState) {
        // LOADING shows the refresh spinner and intercepts touches; other non-NONE states
        // intercept without the spinner; NONE turns both off.
        val isRefreshing = state == LoadingState.LOADING
        val shouldIntercept = state != LoadingState.NONE
        binding.recyclerView.setInterceptTouchEvent(shouldIntercept)
        binding.swipeRefreshLayout.isRefreshing = isRefreshing
    }

    private fun scrollToPosition(position: Int) {
        binding.recyclerView.smoothScrollToPosition(position)
    }

    @AndroidEntryPoint
    class EntryPoint : WallFragmentV2()

    companion object {
        private const val ARG_GROUP_KEY = "ARG_GROUP_KEY"
        private const val WALL_TYPE = "WALL_TYPE"

        /**
         * A null groupKey is stored as null, and the wall type is always "FEED".
         */
        fun createArgs(groupKey: String?): Bundle = Bundle().apply {
            putString(ARG_GROUP_KEY, groupKey)
            putString(WALL_TYPE, "FEED")
        }
    }
}
