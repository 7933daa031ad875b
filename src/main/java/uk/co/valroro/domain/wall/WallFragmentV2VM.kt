/*
 * Drives a group wall screen by building one feed controller and a set of sub view models for
 * posts and cards, then merging their outputs into a single wallItems list. Property initialisers
 * run in order, so group is worked out from the saved state first, and each sub view model is
 * built with that initial group and the group key. The init block subscribes to the event buses
 * and to subscription state, then calls bindGroup. bindGroup settles on a group, either one
 * already held, a local one or one fetched through getGroup, and setGroup passes it to the sub
 * view models and loads the first page of posts. Every Rx subscription here goes into
 * requestTrash, which onCleared empties along with the sub view models' own disposables.
 */
package uk.co.valroro.domain.wall

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.domain.RxBus
import uk.co.valroro.domain.RxEvent
import uk.co.valroro.domain.groupInfo.MemberGroup
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.domain.wall.adapter.mergeWith
import uk.co.valroro.domain.wall.controller.FeedControllerImpl
import uk.co.valroro.domain.wall.model.NewPostData
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.hashtag.domain.GetFollowedHashtags
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.startup.domain.SubscriptionRepository
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.filter.HottestLatestController
import uk.co.valroro.widgets.wall.filter.HottestLatestFilter
import uk.co.valroro.widgets.wall.filter.HottestLatestWidgetVM
import uk.co.valroro.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.widgets.wall.wrapFeedController

@HiltViewModel
class WallFragmentV2VM @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val subscriptionRepository: SubscriptionRepository,
    private val groupsRepository: GroupsRepository,
    private val getGroup: GetGroup,
    private val accountRepository: AccountRepository,
    private val discipleEventBus: DiscipleEventBus,
    private val subscriptionVM: SubscriptionVM,
    private val hasScheduledPosts: HasScheduledPosts,
    applicationContext: Application,
    memberGroupFactory: MemberGroup.Factory,
    getConfiguration: GetConfiguration,
    getFollowedHashtags: GetFollowedHashtags,
    getPaywall: GetPaywall,
    heptic: Heptic,
    postsRepository: PostsRepositoryV2
) : ViewModel() {
    companion object {
        /**
         * Page size passed to every loadPosts call, both when a group is bound and when the filter
         * changes.
         */
        private const val PAGE_LIMIT = 10
    }

    /**
     * Must be initialised before the sub view models below, which read it as initialGroup. It is
     * non-null at this point only for a missing key or "onefeed", and otherwise stays null until
     * setGroup runs.
     */
    private var group: Group? = createInitialGroup()
    val messagePipe = MessagePipe.create()
    /**
     * Holds the disposables of every subscription made here and by each filter widget. The feed
     * controller reads it lazily through a provider lambda.
     */
    val requestTrash = RequestTrash.create()

    /**
     * One controller instance is shared by the members, groups and posts sub view models, so
     * deletions and polling all pass through it. entityId falls back to an empty string when no
     * key resolves.
     */
    val feedController: FeedController = wrapFeedController(
        feedController = FeedControllerImpl(
            applicationContext = applicationContext,
            postsRepository = postsRepository,
            message = messagePipe.message,
            requestTrashProvider = { requestTrash },
            isPostable = false,
            feedType = FeedType.GROUP,
            entityId = getGroupKey().orEmpty()
        )
    )

    val membersCardSubVM = MembersCardSubVM(
        groupsRepository = groupsRepository,
        getConfiguration = getConfiguration,
        memberGroupFactory = memberGroupFactory,
        feedController = feedController,
        groupKey = getGroupKey().orEmpty(),
        initialGroup = group
    )

    val digestEmailSubVM = DigestEmailSubVM(
        getConfiguration = getConfiguration,
        accountRepository = accountRepository,
        initialGroup = group
    )

    val groupsCardSubVM = GroupsCardSubVM(
        groupsRepository = groupsRepository,
        hasScheduledPosts = hasScheduledPosts,
        feedController = feedController,
        initialGroup = group,
    )

    val actionbarSubVM = ActionbarSubVM(
        applicationContext = applicationContext,
        getFollowedHashtags = getFollowedHashtags,
        groupKey = getGroupKey().orEmpty(),
    )

    val inviteCardSubVM = InviteCardSubVM(getConfiguration = getConfiguration)
    private val groupHeaderSubVM = GroupHeaderSubVM()
    val groupRequestMembershipSubVM = GroupRequestMembershipSubVM()

    val postsSubVM = PostsSubVM(
        applicationContext = applicationContext,
        getPaywall = getPaywall,
        heptic = heptic,
        postsRepository = postsRepository,
        feedController = feedController,
        groupKey = getGroupKey().orEmpty(),
        initialGroup = group,
        messagePipe = messagePipe,
        wallType = getWallType()
    )

    /**
     * Starts as HOTTEST. setGroup switches it to RECENT for groups without hottest sorting, and
     * the filter widget can set either value.
     */
    var sortType = SortType.HOTTEST
        private set

    val loadingState = MutableLiveData<Boolean>()
    val membershipRequests = MutableLiveData<GroupMembershipRequestsResponse>()
    private val errorState = MutableLiveData<BasicError>()
    /**
     * Emits 0 on every filter change, before the first page for the new sort is requested.
     */
    val pageResetSubject: PublishSubject<Int> = PublishSubject.create()
    val refreshSubject: PublishSubject<Unit> = PublishSubject.create()

    private val newPostEvent = SingleLiveData<NewPostData>()
    val newPostLiveData: LiveData<NewPostData> = newPostEvent

    /**
     * The Boolean is true when the user asked to join through requestJoin, and false when setGroup
     * found the user not a member or with a pending request.
     */
    val joinRequestSubject = PublishSubject.create<Pair<Group, Boolean>>()
    val hashtagSubject = PublishSubject.create<String>()
    /**
     * Holds the hottest/latest filter widget item, or null when no widget is shown.
     */
    private val headerItems = MutableLiveData<WallItem?>()

    // Each card source is merged into the post list at the given position
    val wallItems = postsSubVM.postsList
        .mergeWith(inviteCardSubVM.states, 5)
        .mergeWith(membersCardSubVM.groupItems, 2)
        .mergeWith(membersCardSubVM.appItems, 2)
        .mergeWith(digestEmailSubVM.digestWallItem, 1)
        .mergeWith(groupsCardSubVM.wallItems, 0)
        .mergeWith(headerItems, 0)
        .mergeWith(groupRequestMembershipSubVM.requestMembershipItems, 0)
        .mergeWith(groupHeaderSubVM.headerItems, 0)

    /**
     * Shared as the controller of each HottestLatestWidgetVM created in updateHottestLatestWidget.
     */
    private val filterController = object : HottestLatestController {
        override fun onRefresh() {
            refreshSubject.onNext(Unit)
        }

        override fun onFilterSelected(filter: HottestLatestFilter) {
            // For example, choosing LATEST sets RECENT, emits a page reset of 0, then loads 10
            // posts for the bound group. If group is still null, only the reset is emitted.
            sortType = when(filter) {
                HottestLatestFilter.HOTTEST -> SortType.HOTTEST
                HottestLatestFilter.LATEST -> SortType.RECENT
            }

            pageResetSubject.onNext(0)
            group?.run {
                postsSubVM.loadPosts(sortType, PAGE_LIMIT, this)
            }
        }
    }

    /**
     * Reads subscriptionVM.events on each access rather than keeping a copy.
     */
    val subscriptionState
        get() = subscriptionVM.events

    /**
     * Runs after every property initialiser, so the sub view models and wallItems already exist.
     * bindGroup is called only after all the subscriptions are set up.
     */
    init {
        loadingState.p(false)
        postsSubVM.viewCreated()
        observeDiscipleEventBus()
        observePostDeletedEvent()
        observePostRefreshEvent()
        observeSubscriptionStateChange()
        bindGroup()
    }

    private fun observePostRefreshEvent() {
        // A RefreshPost event from the app-wide RxBus refreshes that one post by id. Errors are
        // only logged.
        RxBus.ofType(RxEvent.RefreshPost::class.java)
            .subscribe(
                { postsSubVM.refreshPost(it.postId) },
                { Timber.f(it, "Failed to observe post refresh event") }
            )
            .addTo(requestTrash.trash)
    }

    private fun observeSubscriptionStateChange() {
        // Subscription state changes are moved to the main thread and update which posts are
        // visible.
        subscriptionRepository.subscriptionState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { postsSubVM.updatePostVisibility(it) },
                { Timber.f(it, "Failed to observe subscription state change") }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * HASHTAG only when the bound group reports isHashtag. A null group gives GROUP.
     */
    private fun getFeedType(): FeedType = if (group?.isHashtag == true) FeedType.HASHTAG else FeedType.GROUP

    /**
     * The saved-state argument takes priority over the bound group's key. The result is null only
     * when both are absent.
     */
    private fun getGroupKey(): String? = savedStateHandle.get<String>("ARG_GROUP_KEY") ?: group?.key

    /**
     * A missing WALL_TYPE argument means FEED. A name that matches no WallType makes valueOf throw
     * IllegalArgumentException.
     */
    private fun getWallType(): WallType {
        val wallType = savedStateHandle.get<String>("WALL_TYPE")
        return WallType.valueOf(wallType ?: WallType.FEED.name)
    }

    private fun createInitialGroup(): Group? {
        val groupKey = getGroupKey()
        return when {
            // After group holds this placeholder, getGroupKey falls back to its key, so the feed
            // controller and the sub view models built after it receive "default" rather than an
            // empty key.
            groupKey == null -> {
                Group(
                    key = "default",
                    membership = UserMembership.MEMBER,
                    membershipType = MembershipType.PUBLIC,
                    isVisible = true
                )
            }

            groupKey == "onefeed" -> {
                Group(
                    groupKey,
                    membership = UserMembership.MEMBER,
                    membershipType = MembershipType.PUBLIC,
                    isVisible = true
                )
            }

            else -> {
                // Any other key starts with a null group, which bindGroup later fills as a local
                // group or from the server.
                null
            }
        }
    }

    /**
     * Rebinding reloads the first page of posts for the current sort. After that, the groups card
     * is refreshed and the digest email is checked again. Bus events for new or deleted posts call
     * this.
     */
    fun reloadContent() {
        bindGroup()
        groupsCardSubVM.refresh()
        digestEmailSubVM.checkDigestEmail()
    }

    /**
     * Does nothing for a missing key or a local group, and emits only once a group is bound.
     */
    fun requestJoin() {
        val groupKey = getGroupKey() ?: return

        if (Group.isLocalGroup(groupKey)) {
            return
        }

        group?.let {
            joinRequestSubject.onNext(it to true)
        }
    }

    fun emitHashtagKey() {
        val groupKey = getGroupKey() ?: return
        hashtagSubject.onNext(groupKey)
    }

    fun isCurrentGroupPostable(): Boolean {
        return group?.isPostable ?: false
    }

    /**
     * Reads only the group field, never the saved-state argument, so it stays empty until some
     * group is held.
     */
    private fun groupKeyOrEmpty(): String {
        return group?.key.orEmpty()
    }

    /**
     * The group is stored first so that fetchMembershipRequests and the filter callback see it.
     * Members load posts and receive every card; a non-member or pending requester only triggers a
     * join prompt and gets no posts.
     */
    private fun setGroup(group: Group) {
        this.group = group

        fetchMembershipRequests()

        val activeAccount = accountRepository.getActiveAccount()
        if (group.membership != UserMembership.NOT_MEMBER && group.membership != UserMembership.REQUESTED) {
            // True only when the active account manages the group and the group is not local. For
            // example, a manager viewing a remote group gives true, while the same manager on a
            // local group gives false.
            val isLoading = activeAccount != null && group.isManagedBy(activeAccount.id) && !Group.isLocalGroup(group.key)
            loadingState.n(isLoading)
            updateHottestLatestWidget(group)
            // For example, a group without hottest sorting while sortType is HOTTEST loads RECENT
            // instead. The sort stays RECENT for later binds.
            if (!group.isHottestAvailable && sortType == SortType.HOTTEST) {
                sortType = SortType.RECENT
            }
            postsSubVM.loadPosts(sortType, PAGE_LIMIT, group)

            inviteCardSubVM.setGroup(group)
            actionbarSubVM.setGroup(group)
            digestEmailSubVM.setGroup(group)
            membersCardSubVM.setGroup(group)
        } else {
            joinRequestSubject.onNext(group to false)
        }
    }

    /**
     * Only the server path calls this, so preset and local groups never get a header item.
     */
    private fun updateGroupHeader(group: Group) {
        groupHeaderSubVM.showGroupHeader(group)
    }

    /**
     * Returns at once when no key resolves. SCHEDULED walls load scheduled posts and a default
     * title without calling setGroup, so membership checks and cards are skipped. Other walls try
     * the held group first, then a local group, then the server.
     */
    fun bindGroup() {
        val groupKey = getGroupKey() ?: return
        when (getWallType()) {
            WallType.SCHEDULED -> {
                postsSubVM.loadScheduledPosts()
                actionbarSubVM.showDefaultTitle()
            }
            else -> {
                when {
                    group != null -> {
                        // Once a group is held, later binds reuse it instead of fetching it again.
                        setGroup(group!!)
                    }
                    Group.isLocalGroup(groupKey) -> {
                        setGroup(Group.createLocalGroup(groupKey))
                    }
                    else -> {
                        loadGroupFromServer()
                    }
                }
            }
        }
    }

    /**
     * The "default" group clears the widget. Otherwise a widget is created only while headerItems
     * is null, so later binds keep the first widget even if hottest availability changes. Keys
     * containing "#" without hottest sorting get no widget.
     */
    private fun updateHottestLatestWidget(group: Group) {
        when {
            group.key == "default" -> {
                headerItems.n(null)
            }
            headerItems.value == null -> {
                val isHashtag = group.key.contains("#")
                val isHottestAvailable = group.isHottestAvailable

                if (isHashtag && !isHottestAvailable) {
                    // no filter widget on hashtag walls without hottest sorting
                } else {
                    // Each widget reuses this view model's filter callback and disposal container.
                    val w = HottestLatestWidgetVM(hasScheduledPosts = hasScheduledPosts, controller = filterController, trash = requestTrash.trash)
                    w.sourceLiveData.n(group.isHottestAvailable)
                    headerItems.n(WallItem.HottestLatest(w))
                }
            }
        }
    }

    /**
     * Gives an empty list while the merged list has no value yet.
     */
    fun getWallItemList(): List<WallItem> = wallItems.value ?: listOf()

    /**
     * The result is moved to the main thread. On success the group is bound and its header shown;
     * a failure is sent to messagePipe as an error.
     */
    private fun loadGroupFromServer() {
        val groupKey = getGroupKey() ?: return

        getGroup(groupKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    setGroup(it)
                    updateGroupHeader(it)
                },
                onError = { messagePipe.showError(BasicError(it)) }
            ).addTo(requestTrash.trash)
    }

    /**
     * The key may be null here. The postable flag is false when no group is held.
     */
    fun postNewPostEvent() {
        newPostEvent.p(NewPostData(getGroupKey(), group?.isPostable ?: false))
    }

    /**
     * Positions at or beyond the list size are ignored, and nothing is logged while the group key
     * is empty. For example, position 3 in a 2-item list does nothing.
     */
    fun logPostClick(position: Int, logEvent: (String, FeedType, CharSequence) -> Unit) {
        if (position < getWallItemList().size) {
            val item = getWallItemList()[position]
            val groupKey = groupKeyOrEmpty()
            if (groupKey.isNotEmpty()) {
                logEvent(item.id, getFeedType(), groupKey)
            }
        }
    }

    /**
     * Each item from the feed controller's pollEvents is passed to removePost. Errors are only
     * logged.
     */
    private fun observePostDeletedEvent() {
        feedController.pollEvents
            .subscribe(
                { postsSubVM.removePost(it) },
                { Timber.f(it, "Failed to observe post deleted event") }
            )
            .addTo(requestTrash.trash)
    }

    /**
     * Events are moved to the main thread. Member events refetch membership requests only when
     * they concern the current group key.
     */
    private fun observeDiscipleEventBus() {
        discipleEventBus
            .observeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    when (event) {
                        is InAppEvent.MemberEvent -> {
                            if (event.concernsGroup(groupKeyOrEmpty())) {
                                fetchMembershipRequests()
                            }
                        }
                        is InAppEvent.NewPost -> {
                            // For example, a new post in another group still reloads this wall
                            // when the current group is postable. A non-postable group reloads
                            // only for posts in itself.
                            if (isCurrentGroupPostable() || event.isPostedIn(groupKeyOrEmpty())) {
                                reloadContent()
                            }
                        }
                        is InAppEvent.DeletePost -> {
                            if (isCurrentGroupPostable() || event.isDeletedFrom(groupKeyOrEmpty())) {
                                reloadContent()
                            }
                        }
                    }
                },
                { Timber.f(it, "Failed to observe disciple event bus") }
            ).addTo(requestTrash.trash)
    }

    /**
     * Tears down the sub view models that hold their own disposables, and this view model's
     * requestTrash.
     */
    override fun onCleared() {
        membersCardSubVM.dispose()
        postsSubVM.disposables.e()
        groupsCardSubVM.disposables.e()
        requestTrash.clearTrash()
        actionbarSubVM.clearDisposables()
    }

    /**
     * Requests are fetched only for private groups where the user's role is ADMIN. The result goes
     * to membershipRequests and a failure to errorState.
     */
    private fun fetchMembershipRequests() {
        group?.run {
            if (membershipType == MembershipType.PRIVATE &&
                userRole == UserRole.ADMIN
            ) {
                groupsRepository
                    .getMembershipRequests(key = key)
                    .subscribeBy(
                        onSuccess = { membershipRequests.n(it) },
                        onError = { errorState.n(BasicError(it)) }
                    ).addTo(requestTrash.trash)
            }
        }
    }
}
