/*
 * Drives a friend's profile screen: it loads the friend, their badges, custom profile fields and a
 * paged wall of posts, and runs the friend-request, block, report, follow and unfriend actions.
 * Each loaded friend is pushed into a BehaviorRelay, which feeds two streams: one builds the
 * header with its popup menu from configuration, the other rebuilds the custom fields. Results go
 * out through LiveData, and one-off events (toasts, opened conversations, notification prompts,
 * block follow-ups) go out through PublishSubjects. Arguments come from SavedStateHandle, and
 * every Rx subscription is kept in one CompositeDisposable that is disposed in onCleared.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.BadgesResponse
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendAccountRepository
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.ReportUserRequest
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.post.domain.GetWallPosts
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.resources.R
import uk.co.valroro.feature.post.R as PostR

@HiltViewModel
class FriendFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val friendAccountRepository: FriendAccountRepository,
    private val conversationsRepository: ConversationsRepository,
    private val friendRequestRepository: FriendRequestsRepository,
    private val getConfiguration: GetConfiguration,
    private val widgetCustomFieldFactory: WidgetCustomField.Factory,
    private val getWallPosts: GetWallPosts,
    private val wallItemFactory: WallItem.Factory
) : ViewModel(), MessagePipe.Holder {

    override val messagePipe: MessagePipe = MessagePipe.create()

    /**
     * Read from saved state on every access; throws IllegalArgumentException when the argument is
     * absent, and callers that need a numeric id also throw NumberFormatException if it is not a
     * number.
     */
    val userId: String
        get() = requireNotNull(savedStateHandle.get<String>(ARG_USER_ID)) { "User ID must be provided" }
    /**
     * Initialised before init runs. cachedIn ties the cached pages to viewModelScope, so they
     * survive configuration changes and are dropped when the ViewModel is cleared.
     */
    val wallPosts: LiveData<PagingData<WallItem>> = createPager().liveData.cachedIn(this)
    val badges = MutableLiveData<List<Badge>>()
    val showBadge = MutableLiveData<OnShowBadge>()
    val messages: PublishSubject<String> = PublishSubject.create<String>()
    val conversationOpened: PublishSubject<Conversation> = PublishSubject.create<Conversation>()
    val notificationsOffMessages: PublishSubject<String> = PublishSubject.create<String>()
    val conversationRequests: PublishSubject<String> = PublishSubject.create<String>()

    private val disposables = CompositeDisposable()
    /**
     * Holds the latest loaded friend and replays it to new subscribers, so the header and
     * user-field streams get the current friend whenever they subscribe.
     */
    private val friendRelay = BehaviorRelay.create<Friend>()
    val friend = MutableLiveData<Friend>()
    val header = MutableLiveData<Header>()
    val userFields = MutableLiveData<WidgetCustomField.Data>()
    private val shouldRequestFriendshipOnStart: Boolean
        get() = savedStateHandle.get<Boolean>(ARG_REQUEST_FRIENDSHIP_ON_START) ?: false
    private val badgeKey: String?
        get() = savedStateHandle.get<String>(ARG_BADGE_KEY)

    /**
     * These LiveData fields are declared above and have no value yet, so loadInitialData starts
     * all three loads here. observeHeader subscribes to the relay before the friend loads.
     */
    init {
        observeHeader()
        loadInitialData()
        loadFriendIfRequested()
    }

    /**
     * No observeOn here, so the result may arrive off the main thread; onBadgesResponseLoaded uses
     * postValue, which accepts any thread.
     */
    private fun loadBadges(userId: String) {
        accountRepository.getBadges(userId)
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = ::onBadgesResponseLoaded
            )
            .addTo(disposables)
    }

    private fun onBadgesResponseLoaded(badgesResponse: BadgesResponse) {
        val loadedBadges = badgesResponse.badges
        badges.postValue(loadedBadges)
        selectBadge(loadedBadges)
    }

    private fun loadFriend() {
        // An empty Maybe completes without onSuccess, so no friend is posted and neither the
        // header nor the user fields update.
        friendAccountRepository.getFriendMaybe(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "loadFriend") },
                onSuccess = ::onFriendLoaded
            )
            .addTo(disposables)
    }

    private fun loadInitialData() {
        if (badges.value == null) loadBadges(userId)
        if (friend.value == null) loadFriend()
        if (userFields.value == null) loadUserFields()
    }

    // Shows the badge whose key matches the one the screen was opened with
    private fun selectBadge(badges: List<Badge>) {
        // The first badge whose key equals badgeKey ignoring case wins, so a key of "Gold" matches
        // an argument of "gold". A null badge key, or no badge key argument at all, matches
        // nothing and no badge is shown.
        val selectedBadge = badges.firstOrNull {
            it.key?.equals(
                other = badgeKey,
                ignoreCase = true
            ) ?: false
        }

        if (selectedBadge != null) {
            showBadge.postValue(
                OnShowBadge(
                    badge = selectedBadge,
                    onBadgeShown = this::onBadgeShown
                )
            )
        }
    }

    private fun loadUserFields() {
        // Every friend the relay emits triggers a new zip of fields and configuration. If any
        // fetch fails, the error ends this subscription and later friends no longer refresh the
        // fields.
        friendRelay
            .flatMapSingle { friend: Friend -> fetchUserFields(friend) }
            .subscribeBy(
                onError = { Timber.e(it, "Failed to load user fields") },
                onNext = userFields::postValue
            ).addTo(disposables)
    }

    private fun observeHeader() {
        // An error ends the header stream, so after the fallback header is posted, later friend
        // loads do not update it.
        friendRelay.buildFriendHeaderAction().subscribeBy(
            onError = {
                Timber.e(it, "Error loading menu items")
                header.postValue(
                    Header(
                        friend = Friend(UUID.randomUUID().toString(), ""),
                        menuItems = emptyList(),
                        friendsMessagingEnabled = false
                    )
                )
            },
            onNext = header::postValue
        ).addTo(disposables)
    }

    /**
     * Replaces the last value with a badge-less OnShowBadge. LiveData redelivers its latest value
     * to new observers, so without this a re-attached screen would show the badge again.
     */
    private fun onBadgeShown() {
        showBadge.postValue(OnShowBadge())
    }

    /**
     * On success this reloads the friend, so the header picks up the new friendship, and opens a
     * conversation with them, which arrives through conversationOpened.
     */
    fun acceptFriendRequest() {
        val friendId = userId.toLong()
        friendRequestRepository.acceptFriendRequest(friendId)
            .subscribeBy(
                onError = {
                    messages.onNext(application.getString(R.string.friend_request_accept_failed))
                },
                onComplete = {
                    messages.onNext(application.getString(R.string.friend_request_accepted))
                    loadFriend()
                    createConversation(friendId)
                }
            )
            .addTo(disposables)
    }

    fun cancelFriendRequest() {
        val friendId = userId.toLong()
        friendRequestRepository.cancelFriendRequest(friendId)
            .subscribeBy(
                onError = { messagePipe.onError(it) },
                onComplete = {
                    messages.onNext(application.getString(R.string.friend_request_cancelled))
                    loadFriend()
                }
            )
            .addTo(disposables)
    }

    fun ignoreFriendRequest() {
        val friendId = userId.toLong()
        friendRequestRepository.ignoreFriendRequest(friendId)
            .subscribeBy(
                onError = {
                    messages.onNext(application.getString(R.string.friend_request_ignore_failed))
                },
                onComplete = {
                    messages.onNext(application.getString(R.string.friend_request_ignored))
                    loadFriend()
                }
            )
            .addTo(disposables)
    }

    /**
     * Only blocks the user and reports the result; it does not reload the friend.
     * conversationRequests receives the display name read at completion time, or an empty name if
     * no friend is loaded.
     */
    fun blockUser() {
        friendRequestRepository.ignoreUser(userId)
            .subscribeBy(
                onError = { messagePipe.onError(it) },
                onComplete = {
                    messages.onNext(application.getString(R.string.user_blocked))
                    conversationRequests.onNext(friend.value?.displayName ?: "")
                }
            )
            .addTo(disposables)
    }

    /**
     * Reloads the friend, then calls loadUserFields, which adds another subscription to
     * friendRelay alongside the one made at start.
     */
    fun refresh() {
        loadFriend()
        loadUserFields()
    }

    fun createConversation() {
        val friendId = userId.toLong()
        conversationsRepository.createConversation(listOf(friendId))
            .subscribeBy(
                onError = { Timber.e(it, "#createConversation") },
                onSuccess = { conversation -> conversationOpened.onNext(conversation) }
            )
            .addTo(disposables)
    }

    /**
     * Same request as the public overload but takes an id the caller has already parsed;
     * acceptFriendRequest calls it after acceptance succeeds.
     */
    private fun createConversation(friendId: Long) {
        conversationsRepository.createConversation(listOf(friendId))
            .subscribeBy(
                onError = { Timber.e(it, "#createConversation") },
                onSuccess = { conversation -> conversationOpened.onNext(conversation) }
            )
            .addTo(disposables)
    }

    fun reportUser(request: ReportUserRequest) {
        // The name is read before the request, so the toast uses the name at call time, while the
        // block event reads the name again at completion time.
        val name = friend.value?.displayName
        friendRequestRepository.reportUser(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { messagePipe.onError(it) },
                onComplete = {
                    messages.onNext(application.getString(R.string.user_reported, name))
                    if (request.isBlock) {
                        // Only a report that also blocks emits the block follow-up event.
                        conversationRequests.onNext(friend.value?.displayName ?: "")
                    }
                }
            )
            .addTo(disposables)
    }

    fun sendFriendRequest() {
        val friendId = userId.toLong()
        // The request is a Single, so success comes through onSuccess instead of onComplete.
        friendRequestRepository.sendFriendRequest(friendId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { messagePipe.onError(it) },
                onSuccess = {
                    messages.onNext(application.getString(R.string.friend_request_sent))
                    loadFriend()
                }
            )
            .addTo(disposables)
    }

    fun turnOffNotifications() {
        val name = friend.value?.displayName
        // The literal "off" and the name fill the two format arguments of notifications_toggled.
        friendRequestRepository.unfollowUser(userId)
            .subscribeBy(
                onError = { messagePipe.onError(it) },
                onComplete = {
                    messages.onNext(application.getString(R.string.notifications_toggled, "off", name))
                    loadFriend()
                }
            )
            .addTo(disposables)
    }

    fun turnOnNotifications() {
        // Obtained before the request; whether system notifications are enabled is checked only
        // once following succeeds.
        val notificationManager = NotificationManagerCompat.from(application)
        friendRequestRepository.followUser(userId)
            .subscribeBy(
                onError = { messagePipe.onError(it) },
                onComplete = {
                    if (notificationManager.areNotificationsEnabled()) {
                        messages.onNext(
                            application.getString(
                                R.string.notifications_toggled,
                                "on",
                                friend.value?.displayName
                            )
                        )
                    } else {
                        // System notifications are off, so the user has to enable them first
                        notificationsOffMessages.onNext(friend.value?.displayName ?: "")
                    }
                    loadFriend()
                }
            )
            .addTo(disposables)
    }

    fun removeFriend() {
        friendRequestRepository.unfriendUser(userId)
            .subscribeBy(
                onError = { messagePipe.onError(it) },
                onComplete = {
                    messages.onNext(application.getString(R.string.friend_removed, friend.value?.displayName))
                    loadFriend()
                }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        // Cancels every pending request and relay subscription started by this ViewModel.
        disposables.dispose()
    }

    private fun createPager(): Pager<String, WallItem> {
        // Each page asks for FETCH_LIMIT (10) items.
        return Pager(
            config = PagingConfig(
                pageSize = FETCH_LIMIT,
                prefetchDistance = 58
            ),
            pagingSourceFactory = { createWallPagingSource() }
        )
    }

    private fun createWallPagingSource(): PagingSource<String, WallItem> {
        // Reads userId when the source is built, so the wall always shows the account from the
        // screen arguments.
        return WallPostPagingSource(
            getWallPosts,
            WallType.Account(userId),
            wallItemFactory,
            messagePipe.message
        )
    }

    // Sends a friend request when the screen was opened with that request
    private fun loadFriendIfRequested() {
        // The flag defaults to false when the argument is missing. When it is set, this sends the
        // same request as sendFriendRequest as soon as the ViewModel is created.
        if (!shouldRequestFriendshipOnStart) return

        val friendId = userId.toLong()
        friendRequestRepository.sendFriendRequest(friendId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { messagePipe.onError(it) },
                onSuccess = {
                    messages.onNext(application.getString(R.string.friend_request_sent))
                    loadFriend()
                }
            )
            .addTo(disposables)
    }

    private fun onFriendLoaded(friend: Friend) {
        // The relay is fed first so the header and custom fields rebuild from the new friend. The
        // LiveData gets the same friend through postValue.
        friendRelay.accept(friend)
        this.friend.postValue(friend)
    }

    private fun fetchUserFields(friend: Friend): Single<WidgetCustomField.Data> {
        // Both requests must succeed: the field definitions and only the first configuration
        // emission are zipped with this friend's own values, and a failure in either fails the
        // whole Single.
        return Singles.zip(
            accountRepository.fetchCustomUserFields(),
            getConfiguration().take(1).firstOrError().map(Configuration::socialIcons)
        ) { fields, socialIcons ->
            widgetCustomFieldFactory.buildData(fields, friend.customUserValues, socialIcons)
        }
    }

    private fun Observable<Friend>.buildFriendHeaderAction(): Observable<Header> {
        // flatMap maps each friend, and each configuration emission for that friend, to a new
        // Header.
        return flatMap { friend: Friend ->
            getConfiguration().map { configuration: Configuration ->
                buildMenuHeader(configuration, friend)
            }
        }
    }

    private fun buildMenuHeader(
        configuration: Configuration,
        friend: Friend
    ): Header {
        val isMessageable = configuration.friendsMessagingEnabled
        // Menu order is block, message, report, and report is always present. For example, a
        // non-friend who can be ignored gets block and report; a friend who can be ignored, with
        // messaging enabled, gets all three.
        val popup = buildList {
            if (friend.canIgnore()) {
                add(ThemedPopupMenu.Item(PostR.id.action_block, application.getString(R.string.block_member)))
            }
            if (friend.isFriend() && isMessageable) {
                add(ThemedPopupMenu.Item(PostR.id.action_message, application.getString(R.string.message_member)))
            }
            add(ThemedPopupMenu.Item(PostR.id.action_report, application.getString(R.string.report_member)))
        }

        return Header(friend, popup, isMessageable)
    }

    /**
     * The messaging flag is private but, as a constructor property, still counts in equals and
     * copy, so a configuration change produces an unequal Header.
     */
    data class Header(
        val friend: Friend,
        val menuItems: List<ThemedPopupMenu.Item>,
        private val friendsMessagingEnabled: Boolean
    ) {
        /**
         * True only for someone who is not a friend, has no pending request either way, is not
         * ignored, and only when friend messaging is enabled; any one of these failing hides
         * adding.
         */
        val canAddFriend: Boolean
            get() = !friend.isFriend() &&
                !friend.isPendingRequestSent() &&
                !friend.isPendingRequestReceived() &&
                !friend.ignored &&
                friendsMessagingEnabled

        val canFollow: Boolean
            get() = friend.followable && !friend.ignored

        val canMessage: Boolean
            get() = friend.isFriend() && friendsMessagingEnabled
    }

    /**
     * The default, with a null badge and a do-nothing callback, is the value posted to mark that
     * the badge has been shown.
     */
    data class OnShowBadge(
        val badge: Badge? = null,
        val onBadgeShown: (() -> Unit)? = {}
    )

    private companion object {
        // Used as the page size for the wall pager.
        const val FETCH_LIMIT = 10
        // The keys below look up the screen arguments in SavedStateHandle.
        const val ARG_USER_ID = "USER_ID"
        const val ARG_BADGE_KEY = "BADGE_KEY"
        const val ARG_REQUEST_FRIENDSHIP_ON_START = "REQUEST_FRIENDSHIP_ON_START"
    }
}
