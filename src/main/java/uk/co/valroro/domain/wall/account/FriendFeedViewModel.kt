/*
 * Backs the screen showing one other user's profile and feed, driven by the USER_ID,
 * REQUEST_FRIENDSHIP_ON_START and BADGE_KEY values that createArguments puts into saved state.
 * loadFriend fetches the friend and pushes it into friendRelay and friendLiveData, then loads that
 * friend's posts. friendRelay in turn feeds the header (joined with configuration) and the custom
 * user fields. Each relationship action calls FriendRequestsRepository, reports the outcome on
 * messageSubject or the message pipe and usually reloads the friend. Every subscription goes into
 * requestTrash, which onCleared empties together with the posts sub-view-model's disposables.
 */
package uk.co.valroro.domain.wall.account

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.hasNoValue
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.domain.RxBus
import uk.co.valroro.domain.RxEvent
import uk.co.valroro.domain.wall.PostsSubVM
import uk.co.valroro.domain.wall.WallType
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.domain.wall.controller.FeedControllerImpl
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendAccountRepository
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.ReportUserRequest
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.startup.domain.SubscriptionRepository
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.account.WidgetCustomField
import uk.co.valroro.widgets.empty.EmptyVM
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.wrapFeedController
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class FriendFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val friendAccountRepository: FriendAccountRepository,
    private val conversationsRepository: ConversationsRepository,
    private val friendRequestRepository: FriendRequestsRepository,
    private val getConfiguration: GetConfiguration,
    private val discipleEventBus: DiscipleEventBus,
    private val subscriptionRepository: SubscriptionRepository,
    private val widgetCustomFieldFactory: WidgetCustomField.Factory,
    postsRepository: PostsRepositoryV2,
    getPaywall: GetPaywall,
    heptic: Heptic
) : ViewModel() {
    /**
     * Shared by the feed controller (through its message) and by PostsSubVM; action failures are
     * sent to its onError.
     */
    private val messagePipe: MessagePipe = MessagePipe.create()

    /**
     * Joins the loaded friend with the overflow menu and the configuration flag, so the view can
     * decide which buttons to show.
     */
    data class Header(
        val friend: Friend,
        val menuItems: List<ThemedPopupMenu.Item>,
        val friendsMessagingEnabled: Boolean
    ) {
        // True only with no friendship and no pending request in either direction, an active
        // account and messaging enabled; for example, isRequestReceived alone makes it false.
        fun canAddFriend(): Boolean =
            !friend.isFriend && !friend.isRequestSent && !friend.isRequestReceived && friend.isActive && friendsMessagingEnabled

        fun canBlock(): Boolean =
            friend.isBlockable && friend.isActive

        // Follows the same rule as the messaging menu item in buildHeader: a friend, with
        // messaging enabled.
        fun canMessage(): Boolean =
            friend.isFriend && friendsMessagingEnabled
    }

    /**
     * The no-argument instance, with a null badge, is what gets posted after a badge has been
     * shown, so observers see the badge cleared.
     */
    data class OnShowBadge(
        val badge: Badge? = null,
        val onBadgeShown: (() -> Unit)? = {}
    )

    private val badgesLiveData: MutableLiveData<List<Badge>> = MutableLiveData()
    private val showBadgeLiveData: MutableLiveData<OnShowBadge> = MutableLiveData()

    /**
     * PublishSubject keeps no values, so an event emitted while no one subscribes is not delivered
     * later.
     */
    private val messageSubject: PublishSubject<String> = PublishSubject.create()
    private val conversationSubject: PublishSubject<Conversation> = PublishSubject.create()
    private val unfollowSubject: PublishSubject<String> = PublishSubject.create()
    private val blockSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Holds every disposable created here and by the feed controller's lambda; cleared in
     * onCleared.
     */
    private val requestTrash: RequestTrash = RequestTrash.create()

    /**
     * BehaviorRelay hands its latest friend to each new subscriber at once, so the header and
     * user-field streams still see a friend loaded before they subscribed.
     */
    private val friendRelay: BehaviorRelay<Friend> = BehaviorRelay.create()
    private val friendLiveData: MutableLiveData<Friend> = MutableLiveData()
    private val headerLiveData: MutableLiveData<Header> = MutableLiveData()
    private val userFieldsLiveData: MutableLiveData<WidgetCustomField.Data> = MutableLiveData()

    private val feedController: FeedController
    private val postsViewModel: PostsSubVM
    private val displayList: LiveData<List<WallItem>>

    init {
        // The controller gets the pipe's message and a lambda returning requestTrash, so its own
        // subscriptions end when this view-model is cleared.
        feedController = FeedControllerImpl(
            application,
            postsRepository,
            this.messagePipe.getMessage(),
            { requestTrash },
            false,
            FeedType.GROUP,
            ""
        ).wrapFeedController()

        // Shares the posts repository, feed controller and message pipe built above, and is set to
        // WallType.FRIEND.
        postsViewModel = PostsSubVM(
            application,
            getPaywall,
            heptic,
            postsRepository,
            feedController,
            "",
            null,
            this.messagePipe,
            WallType.FRIEND
        )

        // An empty feed shows a placeholder naming the friend
        displayList = postsViewModel.getPostsListData().switchMap { posts ->
            friendLiveData.map { friend ->
                if (posts.isEmpty()) {
                    // switchMap subscribes to friendLiveData again for each new posts list, so
                    // nothing is emitted until a friend has been posted; with no posts and
                    // displayName "Ann" the list is one Empty item titled "Ann".
                    listOf(WallItem.Empty(EmptyVM().apply { title.value = friend.displayName }))
                } else posts
            }
        }

        // Observers are attached before loadAll starts any request, so header, refresh and delete
        // events from the first load reach them.
        postsViewModel.viewCreated()
        observeHeader()
        observeDiscipleEventBus()
        observePostDeletedEvent()
        observePostRefreshEvent()
        observeSubscriptionStateChange()

        // requestFriendship returns at once unless the saved-state flag is true.
        loadAll()
        requestFriendship()
    }

    private fun observeDiscipleEventBus() {
        // Events are delivered on the main thread; only NewPost and DeletePost trigger
        // refreshFriend, and all other event types are ignored.
        discipleEventBus.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ acceptDiscipleEvent(it) }, { acceptDiscipleEventError(it) })
            .addTo(requestTrash.getTrash())
    }

    private fun acceptDiscipleEvent(event: InAppEvent) {
        when (event) {
            is InAppEvent.NewPost,
            is InAppEvent.DeletePost -> refreshFriend()
        }
    }

    private fun acceptDiscipleEventError(error: Throwable) {
        Timber.e(error, "Failed to observe disciple event bus")
    }

    private fun observePostDeletedEvent() {
        // Each emitted id is removed from the local post list without reloading the feed.
        feedController.getDeleteEvents()
            .subscribe({ acceptPostDeletedEvent(it) }, { acceptPostDeletedEventError(it) })
            .addTo(requestTrash.getTrash())
    }

    private fun acceptPostDeletedEvent(id: String) {
        getPostsViewModel().removePost(id)
    }

    private fun acceptPostDeletedEventError(error: Throwable) {
        Timber.e(error, "Failed to observe post deleted event")
    }

    private fun observePostRefreshEvent() {
        // Listens on the global RxBus and swaps the refreshed post into the current list.
        RxBus.listen(RxEvent.RefreshPost::class.java)
            .subscribe({ acceptPostRefreshEvent(it) }, { acceptPostRefreshEventError(it) })
            .addTo(requestTrash.getTrash())
    }

    private fun acceptPostRefreshEvent(event: RxEvent.RefreshPost) {
        getPostsViewModel().refreshPost(event.post)
    }

    private fun acceptPostRefreshEventError(error: Throwable) {
        Timber.e(error, "Failed to observe post refresh event")
    }

    private fun observeSubscriptionStateChange() {
        // Each subscription-state change re-applies post visibility on the main thread.
        subscriptionRepository.getSubscriptionState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { acceptSubscriptionStateChange(it) },
                { acceptSubscriptionStateChangeError(it) }
            )
            .addTo(requestTrash.getTrash())
    }

    private fun acceptSubscriptionStateChange(isSubscribed: Boolean) {
        getPostsViewModel().updatePostVisibility(isSubscribed)
    }

    private fun acceptSubscriptionStateChangeError(error: Throwable) {
        Timber.e(error, "Failed to observe subscription state change")
    }

    private fun observeHeader() {
        // Each friend emission is mapped through the current configuration into a Header. On error
        // the view gets a placeholder header with a random id, an empty name, no menu and
        // messaging off, and because an Rx error ends the stream, later friends no longer rebuild
        // the header.
        friendRelay.flatMap { friend ->
            getConfiguration()
                .map { config ->
                    buildHeader(config, friend)
                }
        }.subscribeBy(
            onNext = {
                getHeaderLiveData().postValue(it)
            },
            onError = {
                Timber.e(it, "Error loading menu items")
                getHeaderLiveData().postValue(
                    Header(
                        friend = Friend(UUID.randomUUID().toString(), ""),
                        menuItems = emptyList(),
                        friendsMessagingEnabled = false
                    )
                )
            }
        ).addTo(requestTrash.getTrash())
    }

    fun acceptFriendRequest() {
        // USER_ID must be numeric text here, since toLong() throws otherwise; a missing id returns
        // without any request.
        val friendId = getUserId()?.toLong() ?: return

        // On success the friend is reloaded and a conversation with them is created, which ends up
        // on conversationSubject; failure only shows a message.
        friendRequestRepository.acceptFriendRequest(friendId)
            .subscribeBy(
                onError = { getMessageSubject().onNext(application.getString(R.string.u1)) },
                onComplete = {
                    getMessageSubject().onNext(application.getString(R.string.t1))
                    loadFriend()
                    createConversation(friendId)
                }
            ).addTo(requestTrash.getTrash())
    }

    fun blockUser() {
        // Unlike the friend-request calls, the id is passed as text, so no numeric conversion
        // happens.
        val userId = getUserId() ?: return

        friendRequestRepository.blockUser(userId)
            .subscribeBy(
                onError = { getMessagePipe().onError(it) },
                onComplete = {
                    getMessageSubject().onNext(application.getString(R.string.o1))
                    this.getBlockSubject().onNext(getFriendLiveData().value?.displayName ?: "")
                }
            ).addTo(requestTrash.getTrash())
    }

    fun refreshFriend() {
        loadFriend()
        loadUserFields()
    }

    fun reportUser(request: ReportUserRequest) {
        // Despite its name, this holds the display name, captured before the request and used as
        // the argument of the success message.
        val userId = friendLiveData.value?.displayName

        friendRequestRepository.reportUser(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { getMessagePipe().onError(it) },
                onComplete = {
                    getMessageSubject().onNext(application.getString(R.string.B1, userId))
                    if (request.shouldBlock) {
                        // Blocking is reported only when the request asked for it, with the same
                        // empty-string fallback as blockUser.
                        this.getBlockSubject().onNext(getFriendLiveData().value?.displayName ?: "")
                    }
                }
            ).addTo(requestTrash.getTrash())
    }

    /**
     * Runs only when REQUEST_FRIENDSHIP_ON_START is true. Like sendFriendRequest, it reloads the
     * friend once the request is sent.
     */
    fun requestFriendship() {
        if (!shouldRequestFriendship()) return

        // Same request and callbacks as sendFriendRequest, but gated by the flag above; called
        // once from init.
        val friendId = getUserId()?.toLong() ?: return

        friendRequestRepository.requestFriendship(friendId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { getMessagePipe().onError(it) },
                onSuccess = {
                    getMessageSubject().onNext(application.getString(R.string.y1))
                    loadFriend()
                }
            ).addTo(requestTrash.getTrash())
    }

    fun sendFriendRequest() {
        val friendId = getUserId()?.toLong() ?: return

        // requestFriendship is a Single, so success comes through onSuccess; work runs on the IO
        // scheduler and results arrive on the main thread.
        friendRequestRepository.requestFriendship(friendId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { getMessagePipe().onError(it) },
                onSuccess = {
                    getMessageSubject().onNext(application.getString(R.string.y1))
                    loadFriend()
                }
            ).addTo(requestTrash.getTrash())
    }

    fun unfollowUser() {
        // Read before the request starts, so the message names the friend as loaded at that
        // moment; it may be null.
        val friendName = friendLiveData.value?.displayName
        val friendId = getUserId() ?: return

        friendRequestRepository.unfollowUser(friendId)
            .subscribeBy(
                onError = { getMessagePipe().onError(it) },
                onComplete = {
                    getMessageSubject().onNext(application.getString(R.string.D1, "off", friendName))
                    loadFriend()
                }
            ).addTo(requestTrash.getTrash())
    }

    fun unfriend() {
        val friendId = getUserId() ?: return

        // On success the display name is read after completion and may be null in the message.
        friendRequestRepository.unfriend(friendId).subscribeBy(
            onError = { getMessagePipe().onError(it) },
            onComplete = {
                getMessageSubject().onNext(application.getString(R.string.z1, getFriendLiveData().value?.displayName))
                loadFriend()
            }
        ).addTo(requestTrash.getTrash())
    }

    fun cancelFriendRequest() {
        val friendId = getUserId()?.toLong() ?: return

        // Same pattern as the other numeric-id actions: show a message, then reload the friend so
        // the header reflects the change.
        friendRequestRepository.cancelFriendRequest(friendId)
            .subscribeBy(
                onError = { getMessagePipe().onError(it) },
                onComplete = {
                    getMessageSubject().onNext(application.getString(R.string.v1))
                    loadFriend()
                }
            ).addTo(requestTrash.getTrash())
    }

    /**
     * Returns the disposable as well as adding it to the trash; the created conversation is
     * emitted on conversationSubject, and failures are only logged.
     */
    fun createConversation(userId: Long): Disposable {
        return conversationsRepository.createConversation(listOf(userId))
            .subscribeBy(
                onError = { Timber.e(it, "#createConversation") },
                onSuccess = { getConversationSubject().onNext(it) }
            ).addTo(requestTrash.getTrash())
    }

    fun createConversationForCurrentUser() {
        // Uses the USER_ID from saved state, the same id as the profile on screen, not a
        // separately stored id.
        val currentId = getUserId()?.toLong() ?: return

        conversationsRepository.createConversation(listOf(currentId))
            .subscribeBy(
                onError = { Timber.e(it, "#createConversation") },
                onSuccess = { getConversationSubject().onNext(it) }
            ).addTo(requestTrash.getTrash())
    }

    /**
     * Builds the menu in a fixed order: the H0 item when canFollow, the N0 item for a friend with
     * messaging enabled, and always P0. For example, canFollow true, isFriend true and messaging
     * on give three items; isFriend false and canFollow false give only P0.
     */
    private fun buildHeader(config: Configuration, friend: Friend): Header {
        val friendsMessagingEnabled = config.isFriendsMessagingEnabled
        val menu = mutableListOf<ThemedPopupMenu.Item>()
        if (friend.canFollow) {
            menu.add(ThemedPopupMenu.Item(uk.co.valroro.disciple.R.id.H0, application.getString(R.string.A1)))
        }
        if (friend.isFriend && friendsMessagingEnabled) {
            menu.add(ThemedPopupMenu.Item(uk.co.valroro.disciple.R.id.N0, application.getString(R.string.s1)))
        }
        menu.add(
            ThemedPopupMenu.Item(
                uk.co.valroro.disciple.R.id.P0,
                application.getString(R.string.c6)
            )
        )
        return Header(
            friend = friend,
            menuItems = menu,
            friendsMessagingEnabled = friendsMessagingEnabled
        )
    }

    /**
     * The notification check runs when the follow completes. If notifications are on, a message
     * with "on" is shown; otherwise the name goes to unfollowSubject. The friend is reloaded in
     * both cases.
     */
    fun followUser() {
        val friendId = getUserId() ?: return

        val notificationManager = NotificationManagerCompat.from(application)
        friendRequestRepository.followUser(friendId)
            .subscribeBy(
                onError = { getMessagePipe().onError(it) },
                onComplete = {
                    if (notificationManager.areNotificationsEnabled()) {
                        getMessageSubject().onNext(
                            application.getString(R.string.D1, "on", getFriendLiveData().value?.displayName)
                        )
                    } else {
                        getUnfollowSubject().onNext(getFriendLiveData().value?.displayName ?: "")
                    }
                    loadFriend()
                }
            ).addTo(requestTrash.getTrash())
    }

    /**
     * Null when no badge key was passed, in which case maybeShowBadge finds no match.
     */
    private fun getBadgeKey(): String? =
        savedStateHandle["BADGE_KEY"]

    fun getBadgesLiveData(): MutableLiveData<List<Badge>> =
        badgesLiveData

    fun getConversationSubject(): PublishSubject<Conversation> =
        conversationSubject

    fun getUserFieldsLiveData(): MutableLiveData<WidgetCustomField.Data> =
        userFieldsLiveData

    fun getDisplayList(): LiveData<List<WallItem>> =
        displayList

    fun getFeedController(): FeedController =
        feedController

    fun getFriendLiveData(): MutableLiveData<Friend> =
        friendLiveData

    fun getHeaderLiveData(): MutableLiveData<Header> =
        headerLiveData

    fun getMessagePipe(): MessagePipe =
        messagePipe

    fun getShowBadgeLiveData(): MutableLiveData<OnShowBadge> =
        showBadgeLiveData

    fun getBlockSubject(): PublishSubject<String> =
        blockSubject

    fun getPostsViewModel(): PostsSubVM =
        postsViewModel

    /**
     * Defaults to false when the key is absent.
     */
    fun shouldRequestFriendship(): Boolean =
        savedStateHandle["REQUEST_FRIENDSHIP_ON_START"] ?: false

    fun getUnfollowSubject(): PublishSubject<String> =
        unfollowSubject

    fun getMessageSubject(): PublishSubject<String> =
        messageSubject

    /**
     * Every action reads the id from here; when it is null, each of them returns without doing
     * anything.
     */
    fun getUserId(): String? =
        savedStateHandle.get<String>("USER_ID")

    fun ignoreFriendRequest() {
        val friendId = getUserId()?.toLong() ?: return

        // Unlike most actions, failures here are shown as a fixed message on messageSubject, not
        // sent to the pipe.
        friendRequestRepository.ignoreFriendRequest(friendId)
            .subscribeBy(
                onError = { getMessageSubject().onNext(application.getString(R.string.w1)) },
                onComplete = {
                    getMessageSubject().onNext(application.getString(R.string.x1))
                    loadFriend()
                }
            ).addTo(requestTrash.getTrash())
    }

    private fun loadBadges(friendId: String) {
        // The badge list is posted first, then checked for the badge named by BADGE_KEY.
        accountRepository.getBadges(friendId).subscribeBy(
            onError = {
                Timber.e(it)
            },
            onSuccess = {
                val badges = it.badges
                getBadgesLiveData().postValue(badges)
                maybeShowBadge(badges)
            }
        ).addTo(requestTrash.getTrash())
    }

    private fun loadPosts(friendId: String) {
        postsViewModel.loadPosts(friendId)
    }

    fun maybeShowBadge(badges: List<Badge>) {
        val expectedBadgeText = getBadgeKey()
        // Matching ignores case, so a key "gold" finds a badge keyed "GOLD"; badges with a null
        // key never match.
        val eventBadgeText = badges.find { it.key?.equals(expectedBadgeText, ignoreCase = true) == true }
        if (eventBadgeText != null) {
            // The callback posts an empty OnShowBadge, so once the view reports the badge as shown
            // it is not shown again after re-observing.
            showBadgeLiveData.postValue(OnShowBadge(eventBadgeText) { getShowBadgeLiveData().postValue(OnShowBadge()) })
        }
    }

    /**
     * Returns early without USER_ID; no error message is shown on failure, only a log entry.
     */
    fun loadFriend() {
        val id = getUserId() ?: return

        // Runs on the IO scheduler and delivers on the main thread. The relay gets the friend
        // first, which rebuilds the header and user fields, and posts are loaded by the fetched
        // friend's own id.
        friendAccountRepository.getFriend(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "loadFriend") },
                onSuccess = {
                    friendRelay.accept(it)
                    getFriendLiveData().postValue(it)
                    loadPosts(it.getId())
                }
            ).addTo(requestTrash.getTrash())
    }

    fun loadAll() {
        // Each piece loads only when its LiveData is empty. On a fresh instance every LiveData is
        // empty and no posts are held, so loadFriend and loadUserFields each run twice.
        if (badgesLiveData.hasNoValue()) {
            getUserId()?.let(::loadBadges)
        }
        if (friendLiveData.hasNoValue()) {
            loadFriend()
        }
        if (userFieldsLiveData.hasNoValue()) {
            loadUserFields()
        }
        // Without posts the friend and the user fields are loaded again
        if (postsViewModel.getCurrentPosts().isEmpty()) {
            loadFriend()
            loadUserFields()
        }
    }

    override fun onCleared() {
        // Disposes the posts sub-view-model's own disposables and then everything collected here,
        // so no callback runs after this point.
        postsViewModel.getDisposables().dispose()
        requestTrash.clearTrash()
    }

    companion object {
        /**
         * These keys must match the ones read from savedStateHandle by getUserId,
         * shouldRequestFriendship and getBadgeKey.
         */
        fun createArguments(
            userId: String,
            requestFriendship: Boolean,
            badgeKey: String?
        ) = bundleOf(
            "USER_ID" to userId,
            "REQUEST_FRIENDSHIP_ON_START" to requestFriendship,
            "BADGE_KEY" to badgeKey
        )
    }

    fun loadUserFields() {
        // Each call adds another subscription to friendRelay. The relay replays the current friend
        // at once, or the fields wait until loadFriend delivers one.
        friendRelay.flatMap {
            widgetCustomFieldFactory.create(it.customFields)
        }.subscribeBy(
            onError = { Timber.e(it, "Failed to load user fields") },
            onNext = { userFieldsLiveData.postValue(it) }
        ).addTo(requestTrash.getTrash())
    }
}
