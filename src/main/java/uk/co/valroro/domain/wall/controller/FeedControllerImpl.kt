/*
 * Connects wall widget callbacks to the rest of the feed by one of three routes: a push onto a
 * PublishSubject, a one-shot command object built for that call, or a PostsRepositoryV2 Rx chain.
 * Every chain and most commands get a fresh RequestTrash from requestTrash() at the moment of the
 * call, and a chain's disposable is added to that trash. Outcomes and errors go to the shared
 * message LiveData, and image selections go to wallState. The singleton dependencies are resolved
 * lazily through a Hilt entry point, so the first callback that needs one triggers the lookup.
 * Because the streams are PublishSubjects, an event pushed before a consumer subscribes is not
 * replayed to it.
 */
package uk.co.valroro.domain.wall.controller

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.messages.postThrowable
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.kernel.eventbus.RxBus
import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent
import uk.co.valroro.domain.commands.BookmarkCommand
import uk.co.valroro.domain.commands.LikeCommand
import uk.co.valroro.domain.commands.post.PostDotsPopupCommand
import uk.co.valroro.domain.commands.post.PostNotificationToggle
import uk.co.valroro.domain.commands.post.PostOpenCommentsCommand
import uk.co.valroro.domain.commands.post.ReportPost
import uk.co.valroro.domain.commands.post.SharePostCommand
import uk.co.valroro.domain.wall.model.VideoOpenData
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.post.analytics.PostDetailActionButtonClick
import uk.co.valroro.feature.post.domain.ImageLink
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.PostsV2Cache
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.feature.post.ui.model.EditPostData
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.author.AuthorWidgetVM
import uk.co.valroro.widgets.button.ButtonWidgetVM
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.dotmenu.PostMenuItemType
import uk.co.valroro.widgets.link.LinkWidgetVM
import uk.co.valroro.widgets.poll.PollWidgetVM
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.WallWidgetVM
import uk.co.valroro.widgets.wall.bindPoll
import uk.co.valroro.widgets.wall.bindSocialState

/**
 * Implementation of [FeedController] interface.
 * It allows feed to not care about wall controls click events and actions inside wall widget.
 */
open class FeedControllerImpl(
    private val application: Application,
    private val postsRepository: PostsRepositoryV2,
    private val message: MutableLiveData<MessagePipe.Message>,
    private val requestTrash: () -> RequestTrash,
    private val isPostDetail: Boolean,
    private val feedType: FeedType?,
    private val groupKey: String,
) : FeedController {
    companion object {
        /**
         * Target width passed to ImageExt.findVersionForWidth when image and gif versions are
         * picked for the full overlay.
         */
        private const val MEDIUM_IMAGE = 700f
    }

    /**
     * Hilt entry point that lets this class, which is built by hand, fetch singleton-scoped
     * bindings from the application component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val account: ObserveAccount
        val postsCache: PostsV2Cache
        val accountGroups: ObserveAccountGroups
        val analytics: AnalyticsClient
        val subscription: SubscriptionVM
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the entry point is resolved once, on first
     * access, by whichever thread reaches it first, without synchronisation.
     */
    private val dependencies: Dependencies by lazy(LazyThreadSafetyMode.NONE) {
        EntryPointAccessors.fromApplication(application, Dependencies::class.java)
    }

    /**
     * Created with the controller and shared by every pin toggle, which both shows it and formats
     * the resulting texts with it.
     */
    private val pinDialog = PinDialog(application)

    /**
     * All streams are PublishSubject<Any>, so consumers must cast the payloads; the payload shapes
     * (pairs, Triples, Strings, Longs, data objects) are set by the methods below.
     */
    override val wallEvents = PublishSubject.create<Any>()
    override val likeClicks = PublishSubject.create<Any>()
    override val commentClicks = PublishSubject.create<Any>()
    override val shareClicks = PublishSubject.create<Any>()
    override val editEvents = PublishSubject.create<Any>()
    override val deleteEvents = PublishSubject.create<Any>()
    override val reportClicks = PublishSubject.create<Any>()
    override val authorEvents = PublishSubject.create<Any>()
    override val mentionEvents = PublishSubject.create<Any>()
    override val linkClicks = PublishSubject.create<Any>()
    override val dotMenuEvents = PublishSubject.create<Any>()
    override val buttonEvents = PublishSubject.create<Any>()

    /**
     * Backing SingleLiveData for wallState; only handleImageLink writes it, and consumers see it
     * through the read-only LiveData type.
     */
    private val imageSelectedData = SingleLiveData<Any?>()
    override val wallState: LiveData<Any?> = imageSelectedData
    override val imageClicks = PublishSubject.create<Any>()
    override val videoClicks = PublishSubject.create<Any>()
    override val pollEvents = PublishSubject.create<Any>()

    override fun onWallBound(wallWidgetVM: WallWidgetVM) {
        // Nothing is emitted when the widget has no post.
        wallWidgetVM.post?.let(likeClicks::onNext)
    }

    override fun onWallExpanded(wallWidgetVM: WallWidgetVM) {
        // The command's completion result is paired with the widget and pushed on deleteEvents, so
        // the consumer receives both.
        SharePostCommand(wallWidgetVM.application, requestTrash(), postsRepository, wallWidgetVM.socialActionWidget, message).execute(wallWidgetVM.id) {
            deleteEvents.onNext(wallWidgetVM to it)
        }
    }

    override fun onWallVisibilityChanged(wallWidgetVM: WallWidgetVM, isFeedDataExists: Boolean) {
        LikeCommand(application, requestTrash(), postsRepository, message).execute(wallWidgetVM, isFeedDataExists)
    }

    override fun onWallRefresh(wallWidgetVM: WallWidgetVM) {
        // Emits only for a positive count: a widget with 3 likes pushes (id, 3), while a widget
        // with 0 likes pushes nothing.
        val likeCount = wallWidgetVM.socialActionWidget.getLikeCount()
        if (likeCount > 0) imageClicks.onNext(wallWidgetVM.id to likeCount)
    }

    override fun onWallRemoved(wallWidgetVM: WallWidgetVM) {
        // The callback caches the post in postsCache before emitting (postId, isCommentsClosed),
        // so a consumer reacting to wallEvents can already read the post from the cache.
        PostOpenCommentsCommand(
            openCommentsSubject = { postId, isCommentsClosed ->
                dependencies.postsCache.putPost(wallWidgetVM.post)
                wallEvents.onNext(postId to isCommentsClosed)
            },
            message = message,
        ).open(wallWidgetVM.id, wallWidgetVM.isMenuOpen)
    }

    override fun onWallHidden(wallWidgetVM: WallWidgetVM) {
        BookmarkCommand(application, requestTrash(), postsRepository, message).execute(wallWidgetVM)
    }

    override fun onDotMenuOpened(wallWidgetVM: WallWidgetVM, dotMenuWidgetVM: DotMenuWidgetVM) {
        // First use of dependencies here may trigger the lazy entry-point lookup.
        val account = dependencies.account
        val accountGroups = dependencies.accountGroups
        PostDotsPopupCommand(
            wallWidgetVM.application,
            requestTrash(),
            postsRepository,
            dotMenuWidgetVM,
            account,
            accountGroups,
            message,
        ).loadDotsMenu(wallWidgetVM.id)
    }

    @Suppress("CyclomaticComplexMethod")
    override fun onDotMenuItemSelected(
        wallWidgetVM: WallWidgetVM,
        dotMenuWidgetVM: DotMenuWidgetVM,
        fragment: Fragment,
        item: DotMenuItem,
        blockNotifications: Boolean?,
        anchor: IntArray,
    ) {
        // requireActivity throws IllegalStateException when the fragment is not attached, and it
        // runs before the item id is checked, for every item.
        val activity = fragment.requireActivity()
        // Any item id not matched below is ignored.
        when (item.id) {
            PostMenuItemType.REPORT_POST, PostMenuItemType.REPORT_COMMENT -> {
                // The disposable returned by reportPost is added to the trash explicitly, unlike
                // the commands that take the trash as an argument.
                ReportPost(
                    activity,
                    postsRepository,
                    message,
                ).reportPost(wallWidgetVM.id).also { requestTrash().addToTrash(it) }
            }

            PostMenuItemType.BLOCK_POST_NOTIFICATIONS -> {
                // blockNotifications is forwarded unchanged, null included.
                PostNotificationToggle(
                    activity,
                    requestTrash(),
                    postsRepository,
                    message
                ).toggleNotificationBlock(wallWidgetVM.id, blockNotifications)
            }

            PostMenuItemType.EDIT_POST, PostMenuItemType.EDIT_COMMENT -> {
                // The post is cached before the edit event is pushed so the edit screen can read
                // it from postsCache. A null headerText falls back to groupKey, and anchor must
                // hold at least two values: [120, 480] gives revealX 120 and revealY 480.
                dependencies.postsCache.putPost(wallWidgetVM.post)
                editEvents.onNext(
                    EditPostData(
                        postId = wallWidgetVM.id,
                        postGroup = wallWidgetVM.headerText ?: groupKey,
                        revealX = anchor[0],
                        revealY = anchor[1]
                    )
                )
            }

            PostMenuItemType.DELETE_POST, PostMenuItemType.DELETE_COMMENT -> {
                // A null headerText is passed on as an empty string.
                deletePost(
                    postId = wallWidgetVM.id,
                    headerText = wallWidgetVM.headerText ?: ""
                )
            }

            PostMenuItemType.UNPUBLISH_POST -> unpublishPost(wallWidgetVM.id)
            PostMenuItemType.TOGGLE_POST_COMMENTS -> toggleComments(wallWidgetVM)
            PostMenuItemType.TOGGLE_PIN -> togglePin(fragment, wallWidgetVM)
            else -> Unit
        }
    }

    override fun onAuthorClicked(wallWidgetVM: WallWidgetVM, author: AuthorWidgetVM) {
        // Emits the header text on mentionEvents, only when it is non-null.
        wallWidgetVM.headerText?.let(mentionEvents::onNext)
    }

    override fun onMentionClicked(userId: String) {
        // toLong throws NumberFormatException for an id that is not numeric.
        authorEvents.onNext(userId.toLong())
    }

    override fun onButtonClicked(wallWidgetVM: WallWidgetVM, buttonWidgetVM: ButtonWidgetVM) {
        // Does nothing when the button has no data. Analytics go to the detail event on a post
        // detail screen, and otherwise to the feed event only when groupKey is non-empty; the
        // Triple (id, isEditable, data) is emitted either way.
        buttonWidgetVM.data.value?.let { buttonData ->
            if (isPostDetail) sendPostDetailAction(wallWidgetVM) else if (groupKey.isNotEmpty()) sendPostFeedAction(wallWidgetVM)
            linkClicks.onNext(Triple(wallWidgetVM.id, wallWidgetVM.isEditable, buttonData))
        }
    }

    override fun onLinkClicked(wallWidgetVM: WallWidgetVM, linkWidgetVM: LinkWidgetVM) {
        // Requires a non-null preview URL and follows the same analytics rule as onButtonClicked,
        // then pushes a FeedExternalLink on videoClicks.
        linkWidgetVM.preview.value?.url?.let {
            if (isPostDetail) sendPostDetailAction(wallWidgetVM) else if (groupKey.isNotEmpty()) sendPostFeedAction(wallWidgetVM)
            videoClicks.onNext(FeedExternalLink(wallWidgetVM.id, it, wallWidgetVM.isEditable))
        }
    }

    override fun onTextCopied(wallWidgetVM: WallWidgetVM, userId: String) {
        authorEvents.onNext(userId.toLong())
    }

    override fun onLikeCountChanged(wallWidgetVM: WallWidgetVM, likeCount: Long) {
        // Relays the new count on commentClicks.
        commentClicks.onNext(likeCount)
    }

    override fun onCommentPosted(wallWidgetVM: WallWidgetVM, hashTag: String) {
        reportClicks.onNext(hashTag)
    }

    override fun onPollVoted(wallWidgetVM: WallWidgetVM, pollWidgetVM: PollWidgetVM, pollId: Long) {
        // The request runs on the io scheduler and its result is handled on the main thread.
        // Errors are logged and posted to message. On success, RxBus publishes RefreshPoll with
        // the wall's id so other observers of that post can reload the poll.
        requestTrash().trash += postsRepository
            .getPoll(pollId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    postThrowable(message, it)
                },
                onSuccess = {
                    // PostsRepositoryV2.getPoll sends the vote and returns the voted poll, which is
                    // bound again; a poll the user could vote in is not a premium one.
                    pollWidgetVM.bindPoll(it, false)
                    RxBus.publisher.onNext(RxEvent.RefreshPoll(wallWidgetVM.id))
                }
            )
    }

    override fun onWallRecycled(wallWidgetVM: WallWidgetVM) {
        // Same flow as onWallRemoved: the post is cached, then (postId, isCommentsClosed) is
        // emitted on wallEvents.
        PostOpenCommentsCommand(
            openCommentsSubject = { postId, isCommentsClosed ->
                dependencies.postsCache.putPost(wallWidgetVM.post)
                wallEvents.onNext(postId to isCommentsClosed)
            },
            message = message,
        ).open(wallWidgetVM.id, wallWidgetVM.isMenuOpen)
    }

    override fun onWallAttached(wallWidgetVM: WallWidgetVM) {
        // Same flow as onWallRemoved and onWallRecycled.
        PostOpenCommentsCommand(
            openCommentsSubject = { postId, isCommentsClosed ->
                dependencies.postsCache.putPost(wallWidgetVM.post)
                wallEvents.onNext(postId to isCommentsClosed)
            },
            message = message,
        ).open(wallWidgetVM.id, wallWidgetVM.isMenuOpen)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod", "LongParameterList")
    override fun onImageClicked(
        wallWidgetVM: WallWidgetVM,
        allImages: List<*>,
        imageLink: ImageLink,
        activatedIndex: Int
    ) {
        // Wrapped in a lambda so it can run at once or be handed to the subscription dialog to run
        // later.
        val handleImageLinkAction = {
            handleImageLink(
                postId = wallWidgetVM.id,
                isFeedDataExists = wallWidgetVM.socialActionWidget.isLiked(),
                items = allImages,
                linkImage = imageLink,
                activatedIndex = activatedIndex
            )
        }

        // A widget without a post ends the call silently. A post with required plans shows the
        // subscription dialog instead of the image, and the dialog receives the action to continue
        // with.
        val post = wallWidgetVM.post ?: return
        if (post.hasRequiredPlans) {
            val dialog = SubscriptionVMEvents.SubscriptionDialog(
                post.requiredPlans,
                handleImageLinkAction
            )
            dependencies.subscription.postEvent(dialog)
        } else {
            handleImageLinkAction()
        }
    }

    @Suppress("NestedBlockDepth")
    private fun handleImageLink(
        postId: String,
        isFeedDataExists: Boolean,
        items: List<*>,
        linkImage: ImageLink,
        activatedIndex: Int
    ) {
        // A null or empty URL opens the full overlay built from all media; any other URL sets the
        // link itself on wallState.
        val isShowFullOverlay = linkImage.url.isNullOrEmpty()
        if (isShowFullOverlay) {
            // Image versions the finder cannot resolve are dropped by mapNotNull, so this list may
            // be shorter than the number of images.
            val imageUrls = items
                .filterIsInstance<PostMedia.Image>()
                .mapNotNull { imageMedia ->
                    ImageExt.findVersionForWidth(
                        image = imageMedia.image,
                        context = application,
                        targetWidth = MEDIUM_IMAGE,
                    )?.baseUrl
                }
            val gifUrl = items
                .filterIsInstance<PostMedia.Gif>()
                .mapNotNull { gifMedia ->
                    gifMedia.gif?.let { gif ->
                        ImageExt.findVersionForWidth(
                            image = gif,
                            context = application,
                            targetWidth = MEDIUM_IMAGE,
                        )?.baseUrl
                    }
                }
            val videoUrl = items.filterIsInstance<PostMedia.Video>()

            // Images win over gifs, and gifs over videos; a gif or video opens only its first
            // match. activatedIndex is passed as given and is not remapped to the filtered image
            // list. When no branch matches, nothing is emitted.
            when {
                imageUrls.isNotEmpty() -> buttonEvents.onNext(ArrayList(imageUrls) to activatedIndex)
                gifUrl.isNotEmpty() -> dotMenuEvents.onNext(gifUrl[0])
                videoUrl.isNotEmpty() -> shareClicks.onNext(
                    VideoOpenData(
                        postId,
                        videoUrl[0].url,
                        isFeedDataExists
                    )
                )
            }
        } else {
            // LiveData.setValue must run on the main thread.
            imageSelectedData.value = linkImage
        }
    }

    private fun toggleComments(vm: WallWidgetVM) {
        // No subscribeOn is applied, so the request is subscribed on the calling thread; only
        // delivery is moved to the main thread.
        requestTrash().trash += postsRepository.togglePostCommenting(vm.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    message.postValue(MessagePipe.Message.ErrorMessage(BasicError(it)))
                },
                onSuccess = { post ->
                    val areCommentsDisabled = !post.metadata.commentingEnabled
                    val resId = if (areCommentsDisabled) {
                        // The text depends on the state after the toggle: disabled commenting
                        // picks v5, enabled picks u5. The social widget is then rebound from the
                        // returned metadata.
                        R.string.v5
                    } else {
                        R.string.u5
                    }
                    val msg = application.getString(resId)
                    message.postValue(MessagePipe.Message.TextMessage(msg))
                    vm.socialActionWidget.bindSocialState(post.metadata)
                }
            )
    }

    @Suppress("MagicNumber")
    private fun togglePin(fragment: Fragment, vm: WallWidgetVM) {
        // Single.defer postpones showing the dialog until days is subscribed, and subscribeOn
        // keeps that on the main thread. Because togglePin only subscribes to days for an unpinned
        // post, unpinning never shows the dialog.
        requestTrash().trash += togglePin(
                postId = vm.id,
                days = Single.defer {
                    pinDialog.show(fragment)
                    pinDialog.awaitSelection()
                }.subscribeOn(AndroidSchedulers.mainThread()),
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    message.postValue(MessagePipe.Message.ErrorMessage(BasicError(it)))
                },
                onSuccess = { (days, post) ->
                    message.postValue(
                        MessagePipe.Message.TextMessage(
                            when {
                                // The post as read before the change decides the text. If it was
                                // pinned, the pin message is used; otherwise the duration label
                                // built from the chosen days.
                                post.metadata.pinned -> pinDialog.formatMessage(post.groupName.orEmpty())
                                else -> pinDialog.durationLabel(days, post.groupName.orEmpty())
                            }
                        )
                    )
                    vm.togglePublicity(post)
                }
            )
    }

    /**
     * A pinned post is unpinned (0 days); otherwise it is pinned for the days the user picks. The
     * post is the one read before the change. PostsRepositoryV2.setPostNotificationBlock sets the
     * pin's end.
     */
    private fun togglePin(postId: String, days: Single<Int>): Single<Pair<Int, WallPost>> =
        postsRepository.getSharedPost(postId).flatMap { post ->
            if (post.metadata.pinned) {
                // The pinned branch passes null and pairs the fixed 0 with the post, so unpinning
                // yields (0, post); an unpinned post with 7 days picked yields (7, post).
                postsRepository.setPostNotificationBlock(postId, null).toSingle { 0 to post }
            } else {
                days.flatMap { selectedDays ->
                    postsRepository.setPostNotificationBlock(postId, selectedDays).toSingle { selectedDays to post }
                }
            }
        }

    private fun unpublishPost(postId: String) {
        // On completion, a confirmation text is posted, then the id is pushed on pollEvents, so
        // consumers can drop the post.
        requestTrash().trash += postsRepository
            .unpublishPost(postId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    message.postValue(MessagePipe.Message.ErrorMessage(BasicError(it)))
                },
                onComplete = {
                    application.getString(R.string.M5).let {
                        message.postValue(MessagePipe.Message.TextMessage(it))
                    }
                    pollEvents.onNext(postId)
                }
            )
    }

    private fun deletePost(
        postId: String,
        headerText: String
    ) {
        // Runs on the io scheduler; on success only the id is pushed on pollEvents, with no text
        // message. The header text is not used by this chain.
        requestTrash().trash += postsRepository
            .deletePost(postId = postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    message.postValue(MessagePipe.Message.ErrorMessage(BasicError(it)))
                },
                onSuccess = {
                    pollEvents.onNext(postId)
                }
            )
    }

    private fun sendPostFeedAction(parent: WallWidgetVM) {
        // A null feedType falls back to FeedType.GROUP, and the feed key is always the group key.
        dependencies.analytics.send(
            PostFeedActionButtonClick(
                postId = parent.id,
                feedType = feedType ?: FeedType.GROUP,
                feedKey = FeedKey.Group(groupKey)
            )
        )
    }

    private fun sendPostDetailAction(parent: WallWidgetVM) {
        // The detail event carries only the post id.
        dependencies.analytics.send(
            PostDetailActionButtonClick(postId = parent.id)
        )
    }
}
