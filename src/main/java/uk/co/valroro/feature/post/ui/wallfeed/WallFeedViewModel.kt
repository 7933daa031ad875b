/*
 * Backs a paged wall feed in which each page of posts is merged with widget cards (email digest,
 * new members, invite), chosen by the current configuration and account preferences. createPager
 * feeds pagingItems, and the two load helpers supply the widgets for every page. init starts three
 * subscriptions that fill wallItems, digestEmailStatus and refreshEvents; all of them share one
 * CompositeDisposable, which onCleared clears. Refresh and dialog events carry an onConsume
 * callback that posts an empty event, so an observer that has handled one does not act on it
 * again.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.RxBus
import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.DigestEmailRequest
import uk.co.valroro.feature.account.domain.MarketingPreferences
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.domain.GetWallPosts
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidgetVM
import uk.co.valroro.lib.pagination.domain.Page
import javax.inject.Inject

/**
 * Exposes only LiveData to the UI; every Rx result is written back with postValue, so callbacks
 * may run on any thread.
 */
@HiltViewModel
class WallFeedViewModel @Inject constructor(
    private val wallPosts: GetWallPosts,
    private val groupsRepository: GroupsRepository,
    private val hasScheduledPosts: HasScheduledPosts,
    private val getConfiguration: GetConfiguration,
    private val memberGroupFactory: MemberGroup.Factory,
    private val wallItemFactory: WallItem.Factory,
    private val accountRepository: AccountRepository,
    private val processingPosts: ProcessingPosts
) : ViewModel(), MessagePipe.Holder {

    /**
     * Owns every subscription started here, including those from public methods called later.
     */
    private val disposables = CompositeDisposable()
    override val messagePipe = MessagePipe.create()

    /**
     * Holds the non-paged wall items built from the processing posts
     */
    val wallItems = MutableLiveData<List<WallItem>>()

    /**
     * Holds paged posts of the feed together with its widgets
     */
    val pagingItems: LiveData<PagingData<WallItem>> = createPager()
        .liveData
        .cachedIn(this)

    /**
     * Holds groups list
     */
    val groupListEntries = MutableLiveData<List<GroupListEntry>>()

    /**
     * Holds the result of checking whether there are any scheduled posts
     */
    val digestEmailStatus = MutableLiveData<Result<Boolean>>()

    /**
     * Holds events which deliver event to the wall to refresh its content
     */
    val refreshEvents = MutableLiveData<OnRefresh>()

    /**
     * Holds events which change state of the email digest dialog displayed on top of the wall
     */
    val emailDigestDialog = MutableLiveData<OnShowEmailDigestDialog>()

    init {
        observeRefreshEvents()
        checkScheduledPosts()
        observeProcessingPosts()
    }

    /**
     * Runs from the pagingItems initializer, so messagePipe must stay declared above pagingItems
     * or it would still be null when read here.
     */
    private fun createPager(): Pager<String, WallItem> {
        val message = messagePipe.message
        // Pages are requested PER_PAGE (10) items at a time; the factory lambda makes a new paging
        // source on each invalidation.
        return Pager(PagingConfig(PER_PAGE, 58)) {
            WallPostPagingSource(wallPosts, WallType.OneFeed, wallItemFactory, message) { page ->
                // Each loaded page is merged with the members, email digest and invite widgets
                getConfiguration().take(1).firstOrError()
                    .flatMap { config ->
                        Single.zip(
                            loadMembersItems(config).observeOn(AndroidSchedulers.mainThread()),
                            loadEmailDigestItems(config).observeOn(AndroidSchedulers.mainThread()),
                            BiFunction { newMembers: List<WallItem>, widgets: List<WallItem> ->
                                val items = page.data.mapTo(ArrayList<WallItem>()) { post ->
                                    wallItemFactory.createCard(post, message)
                                }
                                // The insert order matters, because each insert shifts the later
                                // indices. With 10 posts, the digest lands at 1, members at 2 and
                                // invite at 5. With 0 posts, each index is clamped to the current
                                // size, giving 0, 1 and 2.
                                val emailDigestItems = widgets.filterIsInstance<WallItem.EmailDigest>()
                                if (emailDigestItems.isNotEmpty()) {
                                    // Only the first widget of each kind is used, even if the
                                    // lists hold more.
                                    items.add(items.size.coerceAtMost(emailDigestPosition), emailDigestItems.first())
                                }
                                if (newMembers.isNotEmpty()) {
                                    items.add(items.size.coerceAtMost(membersPosition), newMembers.first())
                                }
                                val inviteItems = widgets.filterIsInstance<WallItem.Invite>()
                                if (inviteItems.isNotEmpty()) {
                                    items.add(items.size.coerceAtMost(invitePosition), inviteItems.first())
                                }
                                Page(items, page.meta)
                            }
                        )
                    }
            }
        }
    }


    /**
     * Builds and returns the email digest and invite widgets when email notifications are enabled in [configuration].
     * Depending on the marketing preferences, this method may also request displaying the email digest dialog.
     */
    private fun loadEmailDigestItems(configuration: Configuration): Single<List<WallItem>> =
        if (configuration.emailNotificationsEnabled) {
            // For every page load, fetches the marketing preferences again while email
            // notifications are enabled.
            accountRepository.getDigestEmailStatus()
                .map { marketingPreferences: MarketingPreferences ->
                    val items = ArrayList<WallItem>()
                    // The digest card needs both flags; if either is false, only the invite card
                    // is returned.
                    if (marketingPreferences.digestEmail && marketingPreferences.globalOptInCanAsk) {
                        items.add(WallItem.EmailDigest(EmailDigestWallWidgetVM()))
                    }
                    if (marketingPreferences.globalOptInCanAskModal) {
                        // This runs on every page load while globalOptInCanAskModal holds. onConsume
                        // posts an empty event so the dialog is not shown again for the same
                        // event.
                        emailDigestDialog.postValue(
                            OnShowEmailDigestDialog(
                                show = true,
                                onConsume = { emailDigestDialog.postValue(OnShowEmailDigestDialog()) }
                            )
                        )
                    }
                    // The invite card is added whenever notifications are enabled, whatever the
                    // preferences say.
                    items.add(WallItem.Invite(InviteWallWidgetVM()))
                    items
                }
        } else {
            // With notifications off, the result is an empty list, so no digest card, invite card
            // or dialog appears.
            Single.just(emptyList())
        }

    /**
     * Returns a members widget with the latest members of the app. This method will return empty list in one of the following circumstances:
     * - [Configuration.isNewMembersInActivityFeed] is false
     * - There aren't any members fetched from the server
     */
    private fun loadMembersItems(configuration: Configuration): Single<List<WallItem>> =
        if (configuration.newMembersInActivityFeed) {
            // The members card is built only when the server returns at least one friend;
            // totalCount is passed on separately from the list size.
            groupsRepository.getAppNewMembers()
                .map { friendsWithCount: FriendsWithTotalCount ->
                    if (friendsWithCount.friends.isEmpty()) {
                        emptyList<WallItem>()
                    } else {
                        val group = memberGroupFactory.createNewAppMembers(friendsWithCount.friends, friendsWithCount.totalCount)
                        val widget = MembersCardWidgetVM()
                        // postValue is used because this map may run off the main thread.
                        widget.membersLiveData.postValue(group)
                        listOf<WallItem>(WallItem.Members(widget))
                    }
                }
        } else {
            Single.just(emptyList())
        }

    private fun observeRefreshEvents() {
        // Each RefreshPost event on the shared bus becomes a one-shot refresh for this wall until
        // the ViewModel is cleared.
        disposables += RxBus.publisher.ofType(RxEvent.RefreshPost::class.java).subscribeBy(
            onError = { e -> Timber.e(e, "Failed to observe post refresh event") },
            onNext = { emitRefresh() }
        )
    }

    private fun observeProcessingPosts() {

        // Each emission replaces wallItems with cards for the whole current list of processing
        // posts, not just the new ones.
        disposables += processingPosts.observePosts()
            .map { it.map { processingPost -> wallItemFactory.createCard(processingPost, messagePipe.message) } }
            .subscribeBy(
                onError = { error -> Timber.d(error, "Error while observing processing posts") },
                onNext = wallItems::postValue
            )
    }

    /**
     * Publishes whether any scheduled post exists into digestEmailStatus, wrapping an error as
     * Result.failure so the UI can tell failure apart from false.
     */
    fun checkScheduledPosts() {
        disposables += hasScheduledPosts.hasScheduledPosts(HasScheduledPosts.Filter.Any).subscribeBy(
            onError = {
                Timber.d(it, "Failed to checkScheduledPosts")
                digestEmailStatus.postValue(Result.failure(it))
            },
            onSuccess = {
                digestEmailStatus.postValue(Result.success(it))
            }
        )
    }

    /**
     * Each call adds a new subscription; earlier ones are not cancelled.
     */
    fun refreshScheduledPosts() {
        checkScheduledPosts()
    }

    fun submitDigestEmailRequest(request: DigestEmailRequest) {
        // The digest flag is forced to match globalOptIn before sending, so both are always saved
        // with the same value.
        val requestBuild = request.copy(digestEmail = request.globalOptIn)
        // On success, the wall is asked to refresh so that the digest and invite widgets reflect
        // the new preferences.
        disposables += accountRepository
            .setDigestEmailStatus(requestBuild)
            .subscribeBy(
                onError = { Timber.e(it, "setDigestEmailStatus()") },
                onSuccess = { emitRefresh() }
            )
    }

    private fun emitRefresh() {
        // onConsume posts an OnRefresh with a null callback, which lets observers skip an event
        // they have already handled.
        refreshEvents.postValue(OnRefresh { refreshEvents.postValue(OnRefresh()) })
    }


    override fun onCleared() {
        // clear disposes all subscriptions while still letting the container accept new ones.
        disposables.clear()
    }

    /**
     * A null onConsume marks an event that has already been consumed.
     */
    data class OnRefresh(val onConsume: (() -> Unit)? = null)
    /**
     * Both fields are null in the reset value posted by onConsume, so show is true only for a
     * pending dialog request.
     */
    data class OnShowEmailDigestDialog(val show: Boolean? = null, val onConsume: (() -> Unit)? = null)

    private companion object {

        /**
         * Widget positions below are indices within a single page, clamped to that page's size.
         */
        private const val PER_PAGE = 10
        private const val emailDigestPosition = 1
        private const val membersPosition = 2
        private const val invitePosition = 5
    }
}
