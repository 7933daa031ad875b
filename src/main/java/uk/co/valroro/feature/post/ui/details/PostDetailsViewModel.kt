/*
 * Loads a shared wall post by the id held in the saved state, publishes it with the account's
 * email-verification flag, and only then fetches its comments into a CommentsListManager. Comments
 * come either as the first page or, when a comment id was passed, as the page around that comment,
 * possibly followed by the replies around a highlighted reply. A subscription started in init
 * turns each emission of the manager's responseRelay into UIReadyListData, using one configuration
 * and account snapshot per emission. Loading and page-error events carry an onConsume callback
 * that resets their LiveData to an empty value. All subscriptions share one CompositeDisposable,
 * cleared in onCleared.
 */
package uk.co.valroro.feature.post.ui.details

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.comment.domain.CommentEntityId
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.ui.CommentPermission
import uk.co.valroro.feature.comment.ui.CommentsListManager
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.post.analytics.PostDetailView
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.lib.resources.R

@HiltViewModel
class PostDetailsViewModel @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val postsRepository: PostsRepositoryV2,
    private val analyticsClient: AnalyticsClient,
    private val commentsRepository: CommentsRepository,
    private val observeAccount: ObserveAccount,
    private val uiReadyListDataFactory: UIReadyListData.Factory
) : ViewModel() {

    /**
     * Keys read from savedStateHandle: POST_ID is required by postId, while COMMENT_ID is optional
     * and selects the comment-loading path.
     */
    companion object {
        const val COMMENT_ID_KEY = "COMMENT_ID"
        const val POST_ID_KEY = "POST_ID"
    }

    /**
     * Rebuilt from postId on every access, so it throws in the same way when POST_ID is absent.
     */
    val commentEntityId: CommentEntityId
        get() = CommentEntityId.Post(postId)

    private val disposables = CompositeDisposable()
    val commentsListManager = CommentsListManager()
    /**
     * Holds the post-load outcome only; comment-loading failures go to pageLoadingErrorLiveData
     * instead.
     */
    private val stateLiveData = MutableLiveData<Result<State>>()
    private val loadingLiveData = MutableLiveData<OnLoading>()
    private val pageLoadingErrorLiveData = MutableLiveData<OnPageLoadingError>()
    private val uiReadyLiveData = MutableLiveData<UIReadyListData>()

    /**
     * Assigned only in loadPost's success handler; reading it earlier through getPost() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var post: WallPost

    /**
     * Comments are requested only from loadPost's success handler, after post is assigned, which
     * buildUiReadyData relies on when it calls getPost().
     */
    init {
        loadPost()
        subscribeToComments()
    }

    /**
     * Repeats the whole post-then-comments sequence, so a success sends another PostDetailView
     * event and reloads the comments.
     */
    fun reloadPost() {
        loadPost()
    }

    val uiReadyData: MutableLiveData<UIReadyListData>
        get() {
            return this.uiReadyLiveData
        }

    /**
     * Each comment response is paired with a single current configuration and account snapshot.
     * A failed lookup is logged and skips only that response, so later relay emissions are still
     * turned into UI data.
     */
    private fun subscribeToComments() {
        // The inner onErrorResumeNext swallows lookup failures, including the
        // NoSuchElementException firstOrError raises when a stream completes without a value, so
        // the outer onError fires only if the relay itself fails, which ends this subscription.
        disposables.add(
            commentsListManager.responseRelay
                .flatMap { commentsElementsResponse ->
                    getConfiguration()
                        .take(1)
                        .firstOrError()
                        .flatMap { configuration ->
                            observeAccount()
                                .take(1)
                                .firstOrError()
                                .map { account ->
                                    buildUiReadyData(
                                        configuration,
                                        commentsElementsResponse,
                                        account
                                    )
                                }
                        }
                        .toObservable()
                        .doOnError { Timber.e(it, "observeLoadingEvents") }
                        .onErrorResumeNext(Observable.empty<UIReadyListData>())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = {
                        hideLoadingState()
                        uiReadyLiveData.value = it
                    },
                    onError = {
                        hideLoadingState()
                        Timber.e(it, "observeLoadingEvents")
                    }
                )
        )
    }

    private fun buildUiReadyData(
        configuration: Configuration,
        response: CommentsElementsResponse,
        account: Account
    ): UIReadyListData {
        // Commenting needs both the post flag and the configuration flag, e.g. a commentable post
        // with threadedCommentsEnabled false gives commentable false; likeable comes from the post
        // alone.
        val commentPermission =
            CommentPermission(
                likeable = getPost().metadata.likeable,
                commentable = getPost().metadata.commentable && configuration.threadedCommentsEnabled
            )

        // The expanded ids are read at build time, so each list reflects the expansion state at
        // the moment its response is processed.
        return uiReadyListDataFactory
            .createListData(
                commentsElementsResponse = response,
                commentPermission = commentPermission,
                account = account,
                selectedCommentIds = commentsListManager.expandedCommentIdsView
            )
    }

    /**
     * Hides loading first so a failed comment load never leaves the spinner on; onConsume swaps in
     * an empty event so a re-attached observer does not see the same error again.
     */
    private fun handleOnPageLoadingError(throwable: Throwable) {
        hideLoadingState()
        pageLoadingErrorLiveData.value = OnPageLoadingError(
            error = throwable,
            onConsume = { pageLoadingErrorLiveData.value = OnPageLoadingError() }
        )
    }

    val pageLoadingError: MutableLiveData<OnPageLoadingError>
        get() {
            return this.pageLoadingErrorLiveData
        }

    val state: MutableLiveData<Result<State>>
        get() {
            return this.stateLiveData
        }

    /**
     * Unlike the comment loads, this does not show loading; a failure of either the post or the
     * account lookup ends up as Result.failure in state.
     */
    private fun loadPost() {
        disposables.add(
            postsRepository.getSharedPost(postId)
                .flatMap { createPostWithAccount(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        post = it.second
                        analyticsClient.send(PostDetailView(postId = postId))
                        stateLiveData.value = Result.success(
                            State(
                                isEmailConfirmed = it.first.isEmailVerificationSatisfied,
                                post = it.second
                            )
                        )

                        loadPostWithComments()
                    },
                    onError = {
                        stateLiveData.value = Result.failure(it)
                    }
                )
        )
    }

    /**
     * Pairs the post with the first account value only; an account stream that completes empty
     * fails the Single with NoSuchElementException.
     */
    private fun createPostWithAccount(post: WallPost): Single<Pair<Account, WallPost>> =
        observeAccount()
            .take(1)
            .firstOrError()
            .map { it to post }

    /**
     * The comment id is read from saved state at load time, so a reload keeps targeting the same
     * comment.
     */
    private fun loadPostWithComments() {
        val commentId = readCommentId()
        if (commentId == null) {
            loadPostWithCommentsById(postId = postId)
        } else {
            loadPostWithSpecificComment(postId = postId, commentId = commentId)
        }
    }

    /**
     * doOnSubscribe runs on the subscribing thread, here the main thread because the caller is a
     * main-thread onSuccess, which setValue in showLoading needs.
     */
    private fun loadPostWithCommentsById(postId: String) {
        disposables.add(
            commentsRepository
                .loadPostCommentsFirstPage(
                    postId = postId
                )
                .doOnSubscribe {
                    showLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        commentsListManager.clear()
                        commentsListManager.mergeComments(it)
                        hideLoadingState()
                    },
                    onError = {
                        handleOnPageLoadingError(it)
                    }
                )
        )
    }

    /**
     * Fetches the page containing the requested comment; the response decides in
     * onCommentsLoadedWithId whether more loading follows.
     */
    private fun loadPostWithSpecificComment(postId: String, commentId: String) {
        disposables.add(
            commentsRepository
                .loadCommentsForPost(
                    postId = postId,
                    commentId = commentId
                )
                .doOnSubscribe {
                    showLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        onCommentsLoadedWithId(postId, it)
                    },
                    onError = {
                        handleOnPageLoadingError(it)
                    }
                )
        )
    }

    private fun readCommentId(): String? {
        return savedStateHandle[COMMENT_ID_KEY]
    }

    /**
     * highlightId names the reply to highlight and fetchRepliesFor the comment whose replies must
     * be fetched; both must be present for the extra reply request.
     */
    private fun onCommentsLoadedWithId(postId: String, commentsElementsResponse: CommentsElementsResponse) {
        val highlightReplyId = commentsElementsResponse.highlightId
        val highlightCommentId = commentsElementsResponse.fetchRepliesFor

        when {
            // The requested comment was not found: report it and fall back to the first page
            commentsElementsResponse.elements.isEmpty() -> {
                handleOnPageLoadingError(
                    IllegalStateException(
                        application.getString(
                            R.string.error_comment_unavailable
                        )
                    )
                )
                hideLoadingState()
                // Falls back to the first page, which shows loading again and replaces the list on
                // success.
                loadPostWithCommentsById(postId = postId)
            }
            // Loading is left on here because loadRepliesForSpecificReply hides it only when the
            // reply request finishes.
            highlightCommentId != null && highlightReplyId != null -> {
                commentsListManager.clear()
                commentsListManager.mergeComments(commentsElementsResponse)
                loadRepliesForSpecificReply(highlightCommentId, highlightReplyId)
            }
            else -> {
                commentsListManager.clear()
                commentsListManager.mergeComments(commentsElementsResponse)
                hideLoadingState()
            }
        }
    }

    private fun loadRepliesForSpecificReply(highlightCommentId: String, highlightReplyId: String) {
        disposables.add(
            commentsRepository
                .loadReplyHighlightFromComment(highlightCommentId, highlightReplyId)
                .doOnSubscribe {
                    showLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        onSpecificCommentLoaded(highlightCommentId, highlightReplyId, it)
                    },
                    onError = {
                        handleOnPageLoadingError(it)
                    }
                )
        )
    }

    private fun onSpecificCommentLoaded(
        highlightCommentId: String,
        highlightReplyId: String,
        commentsElementsResponse: CommentsElementsResponse
    ) {
        // The reply id is copied into the response so the merged replies carry it as highlightId,
        // e.g. replies fetched for comment c1 are tagged with reply r7.
        commentsListManager.mergeReplies(highlightCommentId, commentsElementsResponse.copy(highlightId = highlightReplyId))
        hideLoadingState()
    }

    /**
     * Only valid after the first successful loadPost.
     */
    fun getPost(): WallPost {
        return post
    }

    /**
     * requireNotNull throws IllegalArgumentException if the key was never set; the value is read
     * from saved state on each access.
     */
    val postId: String
        get() = requireNotNull(savedStateHandle.get<String>(POST_ID_KEY))

    val loading: MutableLiveData<OnLoading>
        get() {
            return this.loadingLiveData
        }

    /**
     * Clearing disposes every pending post, comment and relay subscription, so no callback touches
     * LiveData after the ViewModel is gone.
     */
    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * Both loading events share an onConsume that resets the LiveData to OnLoading() with null
     * fields, marking the event as handled.
     */
    private fun showLoading() {
        loadingLiveData.value = OnLoading(
            loading = true,
            onConsume = { loadingLiveData.value = OnLoading() }
        )
    }

    private fun hideLoadingState() {
        loadingLiveData.value = OnLoading(
            loading = false,
            onConsume = { loadingLiveData.value = OnLoading() }
        )
    }

    /**
     * Null fields mean no pending event; they are produced only by onConsume.
     */
    data class OnLoading(val loading: Boolean? = null, val onConsume: (() -> Unit)? = null)

    data class OnPageLoadingError(val error: Throwable? = null, val onConsume: (() -> Unit)? = null)

    /**
     * isEmailConfirmed comes from the account's isEmailVerificationSatisfied at the time the post
     * was loaded.
     */
    data class State(val isEmailConfirmed: Boolean, val post: WallPost)
}
