/*
 * Drives a comments screen for one post or article by turning the comment repository's list
 * updates into UI-ready rows of header, comment and paging widgets, published through LiveData.
 * Loads start from reload or loadIfEmpty and paging widget callbacks, and each result comes back
 * through the repository streams subscribed in init rather than as a return value. In-app bus
 * events for new or updated comments are written into the repository and remembered in
 * pendingEvent, so that the next list update can emit the affected comment id. All subscriptions
 * are collected in trash, and comment submission is forwarded to an optional communication API
 * attached from outside.
 */
package uk.co.valroro.domain.post

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.domain.post.adapter.CommentItem
import uk.co.valroro.domain.wall.controller.FeedControllerImpl
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.comment.domain.CommentV2
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepositoryV2
import uk.co.valroro.feature.comment.domain.CommentsScreenElement
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.post.analytics.PostDetailView
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.PostsV2Cache
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.resources.R
import uk.co.valroro.feature.comment.ui.CommentRepliesState
import uk.co.valroro.widgets.comment.CommentWidgetVM
import uk.co.valroro.widgets.comment.NextCommentsController
import uk.co.valroro.widgets.comment.NextCommentsWidgetVM
import uk.co.valroro.widgets.comment.NextRepliesController
import uk.co.valroro.widgets.comment.NextRepliesWidgetVM
import uk.co.valroro.widgets.comment.PreviousCommentsController
import uk.co.valroro.widgets.comment.PreviousCommentsWidgetVM
import uk.co.valroro.widgets.wall.WallWidgetVM
import uk.co.valroro.widgets.wall.bindPost

/**
 * Acts as the message pipe, the disposable owner and the comment controller for its own widgets,
 * so the controllers built in init receive this instance.
 */
class CommentsFragmentV2VM(
    context: Application,
    private val analyticsClient: AnalyticsClient,
    postCache: PostsV2Cache,
    private val heptic: Heptic,
    discipleEventBus: DiscipleEventBus,
    postsRepository: PostsRepositoryV2,
    observeAccount: ObserveAccount,
    commentsRepositoryV2: CommentsRepositoryV2,
    private val postId: Long,
    private val commentType: CommentType,
    private val parentId: String?,
    autoOpen: Boolean,
    subscriptionVM: SubscriptionVM,
    getConfiguration: GetConfiguration
) : ViewModel(), MessagePipe, RequestTrash, CommentControllerInterface {

    private val application: Application
    private val eventBus: DiscipleEventBus
    private val postsRepository: PostsRepositoryV2
    private val commentsRepository: CommentsRepositoryV2
    val commentController: CommentWidgetControllerImpl
    val feedController: FeedControllerImpl
    override val trash = CompositeDisposable()
    /**
     * Shared with feedController, which is given this same LiveData, so both post messages to one
     * observer.
     */
    override val message: MutableLiveData<MessagePipe.Message> = MutableLiveData()
    /**
     * Emits a comment id after a list update for a new top-level comment or an updated comment,
     * and whenever updateDraft changes a draft for a given id.
     */
    val commentIdSubject: PublishSubject<String> = PublishSubject.create<String>()
    val refreshSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    private val autoOpen: Boolean
    private var communicationApi: AddCommentsCommunicationApi? = null
    val listData = MutableLiveData<UIReadyListData>()
    /**
     * Maps every list update to a one-shot event holding its highlight id, or to null when no
     * comment is highlighted, so the highlight is consumed once per update.
     */
    val highlightedComment = listData.map { data -> data.highlightId?.let { SingleUseEvent(it) } }
    val loadingState = MutableLiveData<Boolean>()
    val postLoaded = MutableLiveData<Boolean>()
    val headerCount = MutableLiveData<Int>()
    /**
     * Set by bus events and cleared after the next list update, so it bridges an insert or update
     * and the list refresh that follows it.
     */
    private var pendingEvent: InAppEvent? = null
    private val headerWidget: WallWidgetVM
    private val configurationProvider = getConfiguration
    val subscriptionState: LiveData<SubscriptionVMEvents>
    /**
     * A value with both fields null is the cleared state that an error's onConsume callback posts.
     */
    var pageErrors = MutableLiveData<OnPageLoadingError>()

    /**
     * Paging callbacks only start repository loads; the rows they produce arrive later through
     * getListUpdates in observeLoadingEvents.
     */
    private val previousCommentsController = object : PreviousCommentsController {
        override fun onLoadPreviousComments(widget: PreviousCommentsWidgetVM) {
            commentsRepository.loadCommentsPreviousPage().addTo(trash)
        }
    }

    private val nextCommentsController = object : NextCommentsController {
        override fun loadNextComments(widget: NextCommentsWidgetVM) {
            commentsRepository.loadCommentsNextPage().addTo(trash)
        }
    }

    /**
     * Asks for the replies page of the widget's comment starting at the widget's own cursor.
     */
    private val nextRepliesController = object : NextRepliesController {
        override fun onLoadNextReplies(widget: NextRepliesWidgetVM) {
            commentsRepository.loadCommentRepliesNextPage(widget.getCommentId(), widget.getCursor()).addTo(trash)
        }
    }

    /**
     * Property initializers above run first, so trash and the paging controllers exist before
     * anything here uses them.
     */
    init {
        application = context
        this.autoOpen = autoOpen
        this.eventBus = discipleEventBus
        this.postsRepository = postsRepository
        this.commentsRepository = commentsRepositoryV2
        this.subscriptionState = subscriptionVM.getEvents()
        // The lambda hands the feed controller this ViewModel lazily instead of passing it while
        // construction is still running.
        feedController = object : FeedControllerImpl(context, postsRepository, message, {
            this@CommentsFragmentV2VM
        }, true, null, "") {

            // A recycled wall only signals refreshSubject; what happens next is left to whoever
            // observes it.
            override fun onWallRecycled(wall: WallWidgetVM) {
                refreshSubject.onNext(true)
            }

            fun onWallUpdated(wall: WallWidgetVM) {
            }
        }
        // Needs feedController, so it must come after it; toCommentItem and toHeaderItem read its
        // bound post later.
        headerWidget = WallWidgetVM(postId.toString(), false, heptic, feedController, application)
        // Passing this twice makes the ViewModel serve both roles the controller asks for.
        commentController = CommentWidgetControllerImpl(
            context,
            postId,
            postCache,
            commentsRepositoryV2,
            observeAccount,
            subscriptionVM,
            this,
            this
        )
        // Subscriptions start last, because their callbacks use headerWidget, commentController
        // and the repository, which must be assigned first.
        observeLoadingEvents()
        observeLoadingState()
        observerErrors()
        observeEventBus()
        observeAssetUploads()
    }

    override fun addWidget(comment: CommentWidgetVM) {
        commentsRepository.removeComment(comment.id)
    }

    override fun isUploading(): Boolean {
        return postLoaded.value == true
    }

    /**
     * Puts the comment into its loader state and loads replies: from the previous page when the
     * comment holds a replies cursor, otherwise from the first page.
     */
    override fun removeWidget(comment: CommentWidgetVM) {
        comment.setRepliesState(CommentRepliesState.LOADER)
        val disposable =
            comment.repliesCursor?.let {
                commentsRepository.loadCommentRepliesPrevPage(
                    comment.id,
                    it
                )
            }
                ?: commentsRepository.loadCommentReplies(comment.id)
        disposable.addTo(trash)
    }

    /**
     * Builds one bound comment widget from a repository element and reports it as a comment row.
     */
    private fun toCommentItem(
        commentElement: CommentsScreenElement.CommentV2Element,
        isNewWallAPIEnabled: Boolean
    ): CommentItem {
        val comment = commentElement.comment
        val totalRepliesCount = comment.commentMetadata.repliesCount
        // Caps the shown reply count at ten: with 25 replies and prevPageCount 0 the count is 10,
        // with 4 replies it is 4, and a nonzero prevPageCount such as 3 overrides both.
        val max = if (totalRepliesCount > 10) {
            10
        } else {
            totalRepliesCount
        }
        val nextRepliesCursor = commentElement.prevPage
        val repliesCount = if (commentElement.prevPageCount != 0) {
            commentElement.prevPageCount
        } else {
            max
        }
        val loadedReplies = commentElement.allRepliesLoaded
        // Only two levels exist, 0 for a top-level comment and 1 for any reply, however deep the
        // replyToId chain goes.
        val commentLevel = if (comment.replyToId == null) {
            0
        } else {
            1
        }
        // The banner appears only when the header post requires plans and the configuration flag
        // passed in is on; before a header is bound, post is null and the banner is off.
        val showSubscriptionBanner = (headerWidget.post?.hasRequiredPlans == true && isNewWallAPIEnabled)
        val widget = CommentWidgetVM(application, comment.id, heptic, false, commentController)
        widget.bind(
            comment,
            nextRepliesCursor,
            repliesCount,
            loadedReplies,
            commentLevel,
            headerWidget.post?.author?.id,
            showSubscriptionBanner,
            autoOpen
        )
        return CommentItem.Comment(widget)
    }

    override fun reset() {
        reload()
    }





    fun getPendingEvent(): InAppEvent? {
        return pendingEvent
    }




    /**
     * For a new comment that still has uploads pending, waits for the repository to finish the
     * asset upload and posts the result back to the bus as an UpdateComment, which observeEventBus
     * then applies.
     */
    private fun observeAssetUploads() {
        eventBus.observeEvents()
            .flatMap {
                if (it is InAppEvent.NewComment &&
                    it.hasPendingUploads()
                ) {
                    val comment = (it.getComment() as? CommentV2)
                    if (comment != null) {
                        commentsRepository.onAssetUploaded(comment)
                            .map { res -> InAppEvent.UpdateComment(comment.id, res) }
                            .toObservable()
                            .doOnError { e -> Timber.e(e, "CommentsFragmentV2VM#observeAssetUploads") }
                            .onErrorResumeNext(Observable.empty())
                    } else {
                        Observable.empty()
                    }
                } else {
                    Observable.empty()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    eventBus.post(it)
                },
                onError = {
                    Timber.e(it, "CommentsFragmentV2VM#observeAssetUploads")
                }
            )
            .addTo(trash)
    }

    private fun observeEventBus() {
        eventBus.observeEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    when (it) {
                        is InAppEvent.NewComment -> {
                            // Stored before the post id check, so an event for another post also
                            // becomes pending and affects the next list update here.
                            pendingEvent = it
                            // Compared as strings because the event carries the post id as text
                            // while this ViewModel holds a Long.
                            if (postId.toString() == it.getPostId()) {
                                if (it.hasPendingUploads()) {
                                    message.value =
                                        MessagePipe.Message.TextMessage(application.getString(R.string.comment_uploading))
                                }
                                val comment = it.getComment() as? CommentV2
                                if (comment != null) {
                                    // Inserting into the repository makes getListUpdates emit,
                                    // which rebuilds listData and then consumes pendingEvent.
                                    commentsRepository.insertComment(comment)
                                }
                            }
                        }
                        is InAppEvent.UpdateComment -> {
                            pendingEvent = it
                            val comment = it.comment as? CommentV2
                            if (comment != null) {
                                commentsRepository.updateComment(comment)
                            }
                        }
                        else -> {}
                    }
                },
                onError = {
                    Timber.e(it, "CommentsFragmentV2VM#observeEventBus")
                }
            )
            .addTo(trash)
    }

    /**
     * Sets the draft flag on the matching comment widget in place and republishes the same items
     * with id as the highlight id, so highlightedComment fires for it; nothing is posted while the
     * list is still empty.
     */
    override fun updateDraft(id: String?, hasDraft: Boolean) {
        val comments = listData.value?.items?.map {
            if (it is CommentItem.Comment && id == it.getWidget().id) {
                it.getWidget().setHasDraft(hasDraft)
            }
            it
        }
        comments?.let {
            listData.postValue(UIReadyListData(comments, id))
            if (id != null) {
                commentIdSubject.onNext(id)
            }
        }
    }



    /**
     * Pairs each repository list response with the configuration and rebuilds the rows on the main
     * thread.
     */
    private fun observeLoadingEvents() {
        commentsRepository.getListUpdates()
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                configurationProvider()
                    .map { Pair(response, it) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { (response, configuration) ->
                    listData.postValue(buildListData(response, configuration))
                    pendingEvent?.let {
                        // Only a top-level new comment emits its id; a reply has a replyToId and
                        // emits nothing.
                        if (it is InAppEvent.NewComment) {
                            if ((it.getComment() as? CommentV2)?.replyToId == null) {
                                commentIdSubject.onNext(it.getCommentId())
                            }
                        } else if (it is InAppEvent.UpdateComment) {
                            commentIdSubject.onNext(it.commentId)
                        }
                    }
                    pendingEvent = null
                },
                onError = {
                    Timber.e(it, "CommentsFragmentV2VM#observeLoadingEvents")
                }
            )
            .addTo(trash)
    }

    override fun submitComment(
        replyId: String?,
        commentId: String,
        text: CharSequence?,
        mentions: List<Long>
    ) {
        // Does nothing until setCommunicationApi has attached an API.
        communicationApi?.submitComment(replyId, commentId, text, mentions)
    }

    private fun buildListData(
        data: CommentsElementsResponse,
        configuration: Configuration
    ): UIReadyListData {
        // Keeps the element order of the response; only CommentElement rows are dropped, and all
        // other element kinds map to exactly one row.
        val elements = data.elements.mapNotNull {
            when (it) {
                is CommentsScreenElement.PostElement -> {
                    toHeaderItem(it.wallPost)
                }
                // The comments screen binds CommentV2 rows; the comment feature's own rows have
                // no widget here and are left out.
                is CommentsScreenElement.CommentElement -> null
                is CommentsScreenElement.CommentV2Element -> {
                    val commentItem =
                        toCommentItem(
                            it,
                            configuration.paywallLockEnabled
                        )
                    // The cast holds because toCommentItem always returns a Comment row.
                    if (commentItem.id == data.highlightId) {
                        (commentItem as CommentItem.Comment).getWidget().setHighlighted(true)
                    }
                    commentItem
                }
                is CommentsScreenElement.LoadNextReplies -> {
                    CommentItem.NextReplies(
                        NextRepliesWidgetVM(
                            nextRepliesController,
                            it.commentId,
                            it.elementsCount,
                            it.nextPage
                        ).also {
                            // Each paging widget is set up at build time, so a rebuilt list
                            // carries new, set-up widgets.
                            it.setup()
                        }
                    )
                }
                is CommentsScreenElement.LoadNextElements -> {
                    CommentItem.NextComments(
                        NextCommentsWidgetVM(
                            nextCommentsController,
                            it.elementsCount
                        ).also {
                            it.setup()
                        }
                    )
                }
                is CommentsScreenElement.LoadPreviousElements -> {
                    CommentItem.PreviousComments(
                        PreviousCommentsWidgetVM(
                            previousCommentsController,
                            it.elementsCount
                        ).also {
                            it.setup()
                        }
                    )
                }
            }
        }
        return UIReadyListData(elements, data.highlightId)
    }

    private fun observeLoadingState() {
        commentsRepository.getLoadingSubject()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    loadingState.postValue(it)
                },
                onError = {
                    Timber.e(it, "CommentsFragmentV2VM#observeLoadingState")
                }
            )
            .addTo(trash)
    }

    /**
     * Wraps each repository error with a callback that posts the cleared state, letting the UI
     * reset the error after showing it once.
     */
    private fun observerErrors() {
        commentsRepository.getErrorSubjectStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    pageErrors.postValue(
                        OnPageLoadingError(it) {
                            pageErrors.postValue(
                                OnPageLoadingError(
                                    null,
                                    null
                                )
                            )
                        }
                    )
                },
                onError = {
                    pageErrors.postValue(
                        OnPageLoadingError(it) {
                            pageErrors.postValue(
                                OnPageLoadingError(
                                    null,
                                    null
                                )
                            )
                        }
                    )
                }
            )
            .addTo(trash)
    }

    /**
     * Shows the loader and fetches from scratch by comment type; the when expression yields the
     * load's disposable, which goes to trash.
     */
    fun reload() {
        loadingState.postValue(true)
        when (commentType) {
            CommentType.POST -> {
                commentsRepository.loadPostWithComments(
                    postId.toString()
                )
            }
            CommentType.ARTICLE -> {
                commentsRepository.loadArticleComments(
                    postId.toString()
                )
            }
        }.addTo(trash)
    }

    /**
     * Loads only when at most one row exists and no load is running: a list holding just the
     * header has one row and goes on, while a header plus one comment has two and returns.
     */
    fun loadIfEmpty() {
        if (listData.value?.items.orEmpty().count() > 1) {
            return
        }
        if (loadingState.value == true) {
            return
        }
        when (commentType) {
            CommentType.POST -> {
                val postIdComment = parentId
                // When parentId is set, the post is loaded around that specific comment instead of
                // from the first page.
                if (postIdComment != null) {
                    loadingState.postValue(true)
                    commentsRepository.loadPostWithCommentsForSpecificComment(
                        postId.toString(),
                        postIdComment
                    ).addTo(trash)
                } else {
                    commentsRepository.loadPostWithComments(
                        postId.toString()
                    ).addTo(trash)
                }
            }
            CommentType.ARTICLE -> {
                commentsRepository.loadArticleComments(
                    postId.toString()
                ).addTo(trash)
                // Articles set postLoaded to true as soon as the load starts, while posts set it
                // from the header's commentable flag in toHeaderItem.
                postLoaded.value = true
            }
        }
    }

    /**
     * Rebinds the single shared header widget on every list build and publishes whether the post
     * is commentable and its comment count.
     */
    private fun toHeaderItem(post: WallPost): CommentItem {
        headerWidget.bindPost(
            application,
            post,
            true,
            true,
            true
        )
        postLoaded.value = post.metadata.commentable
        headerCount.postValue(post.metadata.comments_count)
        return CommentItem.Header(headerWidget)
    }

    fun trackPostView() {
        analyticsClient.send(PostDetailView(postId.toString()))
    }



    /**
     * Passing null detaches the API, after which submitComment and addReply do nothing.
     */
    fun setCommunicationApi(api: AddCommentsCommunicationApi?) {
        communicationApi = api
    }

    /**
     * Lets a caller seed an event so the first list update emits its comment id.
     */
    fun setPendingEvent(event: InAppEvent?) {
        pendingEvent = event
    }

    override fun getCurrentPostId(): Long {
        return postId
    }

    override fun addReply(comment: String?, replyto: Long, postId: Long, author: String) {
        communicationApi?.addReply(comment, replyto, postId, author)
    }

    companion object

    /**
     * Both fields default to null, which is the same cleared state posted by onConsume.
     */
    data class OnPageLoadingError(
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )
}
