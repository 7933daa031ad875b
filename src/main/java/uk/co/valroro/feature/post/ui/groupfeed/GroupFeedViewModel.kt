/*
 * Drives a group wall screen. It resolves a group key, loads the group, and serves a paged list of
 * wall items whose pager is rebuilt whenever the group or the sort held in the saved state
 * changes. The group key comes from the saved-state argument or, failing that, from the home
 * screen configuration, and is written back so later calls reuse it. Each loaded page is gated by
 * membership and gets new-member and membership-request widgets inserted at fixed indexes. Join,
 * cancel and leave report through LiveData events carrying an optional error and a consume
 * callback, and every Rx subscription sits in one CompositeDisposable.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.domain.GetWallPosts
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidgetVM
import uk.co.valroro.lib.pagination.domain.Page
import javax.inject.Inject

/**
 * The saved state handle holds both the group key and the sort type, so both persist in the saved
 * state and feed the paging chain.
 */
@HiltViewModel
class GroupFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val getGroup: GetGroup,
    private val hasScheduledPosts: HasScheduledPosts,
    private val membersRepository: MembersRepository,
    private val groupsRepository: GroupsRepository,
    private val getWallPosts: GetWallPosts,
    private val wallItemFactory: WallItem.Factory,
    private val memberGroupFactory: MemberGroup.Factory,
    private val processingPosts: ProcessingPosts
) : ViewModel(), MessagePipe.Holder {

    /**
     * A null throwable means the join completed; on failure onConsume reloads the group.
     */
    data class OnJoinGroupRequest(
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    /**
     * On success every field stays null; on failure onConsume reloads the group.
     */
    data class OnCancelJoinGroupRequest(
        val done: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    /**
     * group is the group reused or fetched after leaving; onConsume posts an empty event in both
     * outcomes.
     */
    data class OnLeaveGroupRequest(
        val group: Group? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    /**
     * Its message LiveData is handed to every wall item created here, so all items of this screen
     * share it.
     */
    override val messagePipe = MessagePipe.create()

    /**
     * Set only on the main thread by processGroup; each new value restarts the paging chain below.
     */
    private val groupLiveData = MutableLiveData<Group>()
    private val groupResultLiveData = MutableLiveData<Result<Group>>()
    private val scheduledPostsLiveData = MutableLiveData<Result<Boolean>>()
    private val joinGroupLiveData = MutableLiveData<OnJoinGroupRequest>()
    private val cancelJoinLiveData = MutableLiveData<OnCancelJoinGroupRequest>()
    private val leaveGroupLiveData = MutableLiveData<OnLeaveGroupRequest>()

    private val disposables = CompositeDisposable()

    /**
     * In these two nested switchMaps, a new group or a new saved sort discards the previous pager
     * and builds a fresh one, so nothing is paged until the first group arrives. A null saved sort
     * falls back to RECENT. cachedIn keeps the paged data for the lifetime of this ViewModel.
     */
    private val pagingDataLiveData: LiveData<PagingData<WallItem>> =
        groupLiveData.switchMap { group ->
            savedStateHandle.getLiveData<SortType?>(ARG_SORT_TYPE).switchMap { sortType ->
                val sort = sortType ?: SortType.RECENT
                createPager(sort, group).liveData.cachedIn(this)
            }
        }

    private val processingPostsLiveData = MutableLiveData<List<WallItem>>()

    /**
     * Each assignment also writes the saved state handle, which makes the inner switchMap create a
     * new pager; the current sort is read back through sortTypeArg.
     */
    private var sortType: SortType? = null
        set(value) {
            field = value
            savedStateHandle[ARG_SORT_TYPE] = value
        }

    /**
     * Null when no reload is pending, true after a sort change; consumeReloadRequest reads and
     * resets it.
     */
    private var reloadRequested: Boolean? = null

    /**
     * Both start by resolving the group key; loadGroup then sets the sort and the group that start
     * paging.
     */
    init {
        loadGroup()
        observeProcessingPosts()
    }


    fun getGroupResultLiveData(): MutableLiveData<Result<Group>> = groupResultLiveData

    fun getScheduledPostsLiveData(): MutableLiveData<Result<Boolean>> = scheduledPostsLiveData

    fun getJoinGroupLiveData(): MutableLiveData<OnJoinGroupRequest> = joinGroupLiveData

    fun getCancelJoinLiveData(): MutableLiveData<OnCancelJoinGroupRequest> = cancelJoinLiveData

    fun getLeaveGroupLiveData(): MutableLiveData<OnLeaveGroupRequest> = leaveGroupLiveData

    fun getProcessingPostsLiveData(): MutableLiveData<List<WallItem>> = processingPostsLiveData

    fun getPagingDataLiveData(): LiveData<PagingData<WallItem>> = pagingDataLiveData

    fun getSortTypeLiveData(): LiveData<SortType> = savedStateHandle.getLiveData(ARG_SORT_TYPE)

    /**
     * Disposing every pending subscription stops posts to LiveData once the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Read-once: the first call after a sort change returns true, and later calls return null
     * until the next change.
     */
    fun consumeReloadRequest(): Boolean? {
        val result = reloadRequested
        reloadRequested = null
        return result
    }

    /**
     * Main thread because writing the saved state updates its LiveData with setValue.
     */
    @UiThread
    fun requestRecentSort() {
        sortType = SortType.RECENT
        reloadRequested = true
    }

    /**
     * Toggles between RECENT and HOTTEST based on the saved value. When nothing is saved it writes
     * null, which the paging chain treats as RECENT. Example: a saved HOTTEST becomes RECENT, and
     * consumeReloadRequest then returns true.
     */
    fun cycleSortType() {
        sortType = when (sortTypeArg) {
            SortType.RECENT -> SortType.HOTTEST
            SortType.HOTTEST -> SortType.RECENT
            else -> null
        }
        reloadRequested = true
    }

    /**
     * Ten items per page without placeholders. The factory lambda runs again on each invalidation,
     * building a new WallPostPagingSource bound to the same group and sort.
     */
    private fun createPager(
        sortType: SortType,
        group: Group
    ): Pager<String, WallItem> {
        val message = messagePipe.message
        return Pager(
            PagingConfig(
                pageSize = 10,
                enablePlaceholders = false
            )
        ) {
            // The source gets the post loader, the wall type with group id and sort, the item
            // factory, the shared message LiveData, and a converter that turns each post page into
            // wall items with widgets.
            WallPostPagingSource(
                { wallType -> loadWallPosts(group, wallType) },
                WallType.Group(group.id, sortType),
                wallItemFactory,
                message,
                { page -> toGroupPage(page, group) }
            )
        }
    }

    /**
     * Single.defer postpones calling getWallPosts until subscription.
     */
    private fun loadWallPosts(group: Group, type: WallType): Single<Page<WallPost>> =
        Single.defer {
            // Groups that are neither private nor closed are readable by anyone; other groups only
            // by members, and non-members get an empty page without a request.
            if (!group.isPrivate && !group.isClosed) {
                getWallPosts(type)
            } else if (group.isMember) {
                getWallPosts(type)
            } else {
                Single.just(Page.empty())
            }
        }

    /**
     * Zips the new-member card and the membership-request widget with the page's posts, keeping
     * the page's nextKey so paging continues unchanged.
     */
    private fun toGroupPage(page: Page<WallPost>, group: Group): Single<Page<WallItem>> {
        val message = messagePipe.message
        val groupPage = Singles.zip(loadNewMembers(group), loadMembershipRequests(group))
            .observeOn(AndroidSchedulers.mainThread())
            .map { (newMembers, membershipRequests) ->
                val items = toWallItems(page, message).toMutableList()
                // insertWallItems receives the new-member items as its second argument and the
                // request items as its third. So the request widget goes to index 0 and the
                // members card to index 2. Example: with ten posts the request widget is placed
                // first, making eleven items, and the members card then lands at index 2.
                Page(insertWallItems(items, newMembers, membershipRequests), page.meta)
            }
        // Posts of a private or closed group are hidden from non-members
        return Single.defer {
            if ((group.isPrivate || group.isClosed) && !group.isMember) {
                Single.just(Page.empty())
            } else {
                groupPage
            }
        }
    }

    /**
     * Each post is copied with the group name removed from its metadata before it is wrapped.
     */
    private fun toWallItems(
        page: Page<WallPost>,
        message: MutableLiveData<MessagePipe.Message>
    ): List<WallItem> =
        page.data.map { post ->
            val metadata = post.metadata.copy(groupName = null)
            wallItemFactory.createCard(post.copy(metadata = metadata), message)
        }

    /**
     * Only runs when highlightNewMembers is set. An empty friends list yields no item; otherwise one
     * members card holds the friends and the total count.
     */
    private fun loadNewMembers(group: Group): Single<List<WallItem>> =
        if (group.highlightNewMembers) {
            getGroupKey()
                .flatMap(groupsRepository::getGroupNewMembers)
                .map<List<WallItem>> { members: FriendsWithTotalCount ->
                    if (members.friends.isEmpty()) {
                        emptyList()
                    } else {
                        val memberGroup = memberGroupFactory.createNewGroupMembers(members.friends, members.totalCount)
                        val widget = MembersCardWidgetVM()
                        // postValue lets the card be filled from whichever thread the repository
                        // result arrives on.
                        widget.membersLiveData.postValue(memberGroup)
                        listOf<WallItem>(WallItem.Members(widget))
                    }
                }
        } else {
            Single.just(emptyList())
        }

    /**
     * Only admins of closed groups get the widget. A missing meta counts as zero, and zero
     * requests yield no item.
     */
    private fun loadMembershipRequests(group: Group): Single<List<WallItem>> =
        if (group.isClosed && group.isAdmin) {
            groupsRepository.getMembershipRequests(group.id)
                .map<List<WallItem>> { response: GroupMembershipRequestsResponse ->
                    val requestsCount = response.meta?.totalCount ?: 0
                    if (requestsCount > 0) {
                        val widget = GroupRequestMembershipWallWidgetVM(count = requestsCount)
                        listOf<WallItem>(WallItem.RequestMembership(widget))
                    } else {
                        emptyList()
                    }
                }
        } else {
            Single.just(emptyList())
        }

    /**
     * Fetches the group for the resolved key and hands it to processGroup on the main thread;
     * failures are logged and posted as a failed Result. If the lookup completes empty, neither
     * LiveData changes.
     */
    fun loadGroup() {
        disposables += getGroupKey()
            .flatMapMaybe { key -> getGroup.getGroup(key) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "Failed to loadGroup")
                    groupResultLiveData.postValue(Result.failure(error))
                },
                onSuccess = ::processGroup
            )
    }

    /**
     * Not started in init, so a caller must trigger it. No observeOn is applied, so both outcomes
     * use postValue.
     */
    fun loadScheduledPostsState() {
        disposables += getGroupKey()
            .flatMap { key -> hasScheduledPosts.hasScheduledPosts(HasScheduledPosts.Filter.Key(key)) }
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "Failed to checkScheduledPosts")
                    scheduledPostsLiveData.postValue(Result.failure(error))
                },
                onSuccess = { scheduledPresent ->
                    scheduledPostsLiveData.postValue(Result.success(scheduledPresent))
                }
            )
    }

    /**
     * setValue requires the main thread. The sort is written before the group, so the inner
     * switchMap created for the new group starts with the matching sort. A saved sort is kept;
     * otherwise a group with highlightAdmins true opens sorted HOTTEST, and any other group opens
     * sorted RECENT.
     */
    @UiThread
    private fun processGroup(group: Group) {
        sortType = sortTypeArg ?: if (group.highlightAdmins) SortType.HOTTEST else SortType.RECENT

        groupLiveData.value = group
        groupResultLiveData.value = Result.success(group)
    }

    /**
     * Success posts an event without an error. Failure posts the error with a callback that
     * reloads the group once consumed.
     */
    fun joinGroup() {
        disposables += getGroupKey()
            .flatMapCompletable(membersRepository::joinGroup)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    joinGroupLiveData.postValue(OnJoinGroupRequest(error) {
                        loadGroup()
                    })
                },
                onComplete = {
                    // The group is fetched again, so the header shows the new membership status.
                    loadGroup()
                    joinGroupLiveData.postValue(OnJoinGroupRequest())
                }
            )
    }

    /**
     * Follows the same pattern as joinGroup but has no observeOn, which postValue tolerates.
     */
    fun cancelJoinGroupRequest() {
        disposables += getGroupKey()
            .flatMapCompletable(membersRepository::cancelMembershipRequest)
            .subscribeBy(
                onError = { error ->
                    cancelJoinLiveData.postValue(OnCancelJoinGroupRequest(throwable = error) {
                        loadGroup()
                    })
                },
                onComplete = {
                    loadGroup()
                    cancelJoinLiveData.postValue(OnCancelJoinGroupRequest())
                }
            )
    }

    /**
     * Does nothing until a group has been loaded. Once left, the group goes through processGroup,
     * which refreshes the sort and paging before the event is posted.
     */
    fun leaveGroup() {
        val group = groupLiveData.value ?: return

        // A private group is reused as is, any other group is fetched again once left
        val maybeConfirm = when {
            group.isPrivate -> Maybe.just(group)
            else -> getGroup.getGroup(group.id)
        }

        // andThen subscribes maybeConfirm only after leaveGroup completes. If the refetch
        // completes empty, no event is posted.
        disposables += membersRepository.leaveGroup(group.id)
            .andThen(maybeConfirm)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    leaveGroupLiveData.postValue(OnLeaveGroupRequest(throwable = error) {
                        // Consuming the error replaces it with an event carrying neither group nor
                        // error.
                        leaveGroupLiveData.postValue(OnLeaveGroupRequest())
                    })
                },
                onSuccess = { leftGroup ->
                    processGroup(leftGroup)
                    leaveGroupLiveData.postValue(OnLeaveGroupRequest(leftGroup) {
                        leaveGroupLiveData.postValue(OnLeaveGroupRequest())
                    })
                }
            )
    }

    /**
     * A null or blank saved key triggers the configuration lookup below.
     */
    private fun getGroupKey(): Single<String> {
        val value = savedStateHandle.get<String>(ARG_GROUP_KEY)
        if (!value.isNullOrBlank()) {
            return Single.just(value)
        }

        // Without a key argument the group of the home screen wall is used
        return getConfiguration().take(1)
            .firstOrError()
            .map(Configuration::homeScreen)
            .flatMapMaybe { homeScreen -> resolveWallNavigation(homeScreen) }
            .toSingle()
            .flatMap { key ->
                Single.fromCallable {
                    // Written on the main thread because the saved state updates its LiveData
                    // there. Later calls then return the key directly, and requireGroupKey
                    // succeeds. If the home screen yields no key, toSingle fails with
                    // NoSuchElementException and nothing is stored.
                    savedStateHandle[ARG_GROUP_KEY] = key
                    key
                }.subscribeOn(AndroidSchedulers.mainThread())
            }
    }

    /**
     * Throws IllegalArgumentException while no key is saved, such as before getGroupKey has
     * resolved one from configuration.
     */
    fun requireGroupKey(): String =
        requireNotNull(savedStateHandle.get<String>(ARG_GROUP_KEY)) { "Group key is required" }

    /**
     * Reads the sort straight from the saved state; cycleSortType toggles from this value.
     */
    private val sortTypeArg: SortType?
        get() = savedStateHandle[ARG_SORT_TYPE]

    /**
     * Only WALL navigation yields a key, taken from its URL. Maybe.fromCallable completes empty
     * when the URL is null.
     */
    private fun resolveWallNavigation(settings: Configuration.HomeScreen): Maybe<String> {
        val navigation = settings.navigationItem
        return when (navigation.type) {
            Configuration.Navigation.Type.WALL -> Maybe.fromCallable { navigation.url }
            else -> Maybe.empty()
        }
    }

    /**
     * Pushes this group's processing posts into processingPostsLiveData on every emission; an
     * error ends the stream and is only logged.
     */
    private fun observeProcessingPosts() {
        disposables += getGroupKey()
            .flatMapObservable { groupKey -> observeProcessingPostsFor(groupKey) }
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "Error while observing processing posts")
                },
                onNext = processingPostsLiveData::postValue
            )
    }

    /**
     * Inserts at most one item from each list, clamping the index to the list end on short pages.
     * Example: an empty page gets the third-argument widget at 0 and the second-argument widget at
     * 1.
     */
    private fun insertWallItems(
        current: MutableList<WallItem>,
        processingPosts: List<WallItem>,
        announcementPosts: List<WallItem>
    ): MutableList<WallItem> {
        if (announcementPosts.isNotEmpty()) {
            current.add(
                when {
                    // The first insertion has already shifted the posts, so SECOND_WIDGET_POSITION
                    // counts the first widget.
                    current.size > FIRST_WIDGET_POSITION -> FIRST_WIDGET_POSITION
                    else -> current.size
                },
                announcementPosts.first()
            )
        }
        if (processingPosts.isNotEmpty()) {
            current.add(
                when {
                    current.size > SECOND_WIDGET_POSITION -> SECOND_WIDGET_POSITION
                    else -> current.size
                },
                processingPosts.first()
            )
        }

        return current
    }

    /**
     * Keeps only posts whose metadata group key matches this group.
     */
    private fun observeProcessingPostsFor(groupKey: String): Observable<List<WallItem>> =
        processingPosts.observePosts()
            .map { data: List<WallPost> ->
                data.filter { post -> post.metadata.groupKey == groupKey }
                    .map { post -> wallItemFactory.createCard(post, messagePipe.message) }
            }

    /**
     * The argument keys are public so callers can fill the saved state; the positions are list
     * indexes used by insertWallItems.
     */
    companion object {
        const val ARG_GROUP_KEY = "ARG_GROUP_KEY"
        const val ARG_SORT_TYPE = "ARG_SORT_TYPE"
        private const val FIRST_WIDGET_POSITION = 0
        private const val SECOND_WIDGET_POSITION = 2
    }
}
