/*
 * Exposes comment actions (report, create, edit, delete, like, paging and replies) to a screen,
 * running each through CommentsRepository with RxJava and reporting results through LiveData. Most
 * public methods subscribe to a repository stream, move the result to the main thread and then
 * either update the shared commentsManager list or post a one-shot event. Each posted event
 * carries an onConsume callback that replaces the value with an all-null instance of the same
 * class. Creating a comment first uploads its first attachment through BatchFileUpload, reporting
 * progress along the way, then sends the request, then may refresh the stored comment. Every
 * subscription is held in one CompositeDisposable that onCleared clears.
 */
package uk.co.valroro.feature.comment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentEntityId
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.domain.CreateCommentRequest
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Hilt supplies the upload helpers and the repository; commentsManager is not injected and must be
 * set by the caller.
 */
@HiltViewModel
class CommentsViewModel @Inject constructor(
    private val batchFileUpload: BatchFileUpload,
    private val uploadFileFactory: UploadFile.Factory,
    private val commentsRepository: CommentsRepository,
) : ViewModel() {

    /**
     * Collects every subscription this class starts so that onCleared can dispose all of them at
     * once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val loadingState = MutableLiveData<OnLoading>()

    private val pageLoadingError = MutableLiveData<OnPageLoadingError>()

    private val reportCommentState = MutableLiveData<OnReportComment>()

    private val createCommentState = MutableLiveData<OnCreateComment>()

    private val updateCommentState = MutableLiveData<OnUpdateComment>()

    private val deleteCommentState = MutableLiveData<OnDeleteComment>()

    private val uploadProgressState = MutableLiveData<OnCommentUploadProgress>()

    /**
     * Holds the displayed comment tree; paging, merging, like updates and success callbacks all
     * read or write it, so it must be assigned before any of those run or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commentsManager: CommentsListManager

    fun reportComment(reportCommentRequest: ReportCommentRequest) {
        // This chain has no observeOn, so the success and error callbacks run on whatever thread
        // the repository's Single signals on; the success event carries request.flagged as its
        // block value.
        disposables += commentsRepository.reportComment(reportCommentRequest)
            .subscribeBy(
                onSuccess = {
                    sendReportSuccess(reportCommentRequest, it)
                },
                onError = {
                    handleReportCommentError(it)
                }
            )
    }

    fun updateComment(snapshot: CommentInputSnapshot) {
        // An edit needs an existing id, so a snapshot without commentId does nothing at all.
        val commentId = snapshot.commentId ?: return
        val request = CreateCommentRequest(
            content = snapshot.content,
            mentions = snapshot.mentions
        )
        // Posts show = false with progress 0 before the request starts, resetting any progress
        // left from an earlier upload.
        showUploadStarted()
        // The third argument is true only when the snapshot has a replyToId, so the repository can
        // tell a reply edit from a top-level one.
        disposables += commentsRepository.editComment(
            commentId,
            request,
            snapshot.replyToId != null
        ).doOnSubscribe { disposable ->
            showLoadingOnSubscribe(disposable)
        }.delay(DEFAULT_DELAY_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { comment ->
                    onCommentUpdated(commentId, comment)
                },
                onError = {
                    handleUpdateCommentError(it)
                }
            )
    }

    /**
     * Runs upload, then create, then the optional refresh in persistComment, in that order, as one
     * chain.
     */
    fun createComment(snapshot: CommentInputSnapshot, commentEntityId: CommentEntityId) {
        val request = CreateCommentRequest(
            content = snapshot.content,
            mentions = snapshot.mentions,
            externalLinkUrl = snapshot.linkPreviewUrl,
            mediaType = snapshot.getAttachmentType(),
            stickerId = snapshot.stickerId
        )
        // Resets progress before attachAttachments may start posting show = true updates for an
        // upload.
        showUploadStarted()
        // The comment is created only after the attachment step emits a request; a failed upload
        // skips creation and goes to handleCreateCommentError.
        disposables += attachAttachments(
            items = snapshot.attachments,
            request = request
        )
            .doOnSubscribe { showLoading() }
            .flatMap { preparedRequest ->
                commentsRepository.createComment(commentEntityId, snapshot.replyToId, preparedRequest)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { comment ->
                    onCommentSaved(snapshot, comment)
                },
                onError = {
                    handleCreateCommentError(it)
                }
            )
    }

    /**
     * The repository returns a Completable, so success is onComplete with no value and the removed
     * id comes from the argument.
     */
    fun deleteComment(commentId: String) {
        disposables += commentsRepository.deleteComment(commentId)
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    removeComment(commentId)
                },
                onError = {
                    handleDeleteCommentError(it)
                }
            )
    }

    /**
     * Pages backwards: if the current response has no previousPage the method returns before any
     * request, and otherwise it sends previousPage, nextPage and previousPageCount.
     */
    fun loadComments() {
        commentsRepository.loadNextElementsPage(
            commentsManager.currentResponse().previousPage ?: return,
            commentsManager.currentResponse().nextPage,
            commentsManager.currentResponse().previousPageCount
        ).also { loadMoreComments(it) }
    }

    /**
     * Mirror of loadComments that pages forwards from nextPage with nextPageCount, returning early
     * when nextPage is null.
     */
    fun loadMoreComments() {
        commentsRepository.loadNextElementsPageAlt(
            commentsManager.currentResponse().nextPage ?: return,
            commentsManager.currentResponse().previousPage,
            commentsManager.currentResponse().nextPageCount
        ).also { loadMoreComments(it) }
    }

    /**
     * Fetches a further replies page from an explicit URL and merges it under commentId.
     */
    fun loadNextReplies(commentId: String, nextPageUrl: String) {
        disposables += commentsRepository.loadNextCommentsPageOnly(nextPageUrl)
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    mergeReplies(commentId, it)
                },
                onError = ::handleOnPageLoadingError
            )
    }

    /**
     * When parentId is given, the replies of the parent are fetched but still merged under
     * commentId; with null the comment's own replies are fetched.
     */
    fun loadReplies(commentId: String, parentId: String?) {
        val repliesSingle = when (parentId) {
            null -> commentsRepository.loadCommentReplies(commentId)
            else -> commentsRepository.loadCommentReplies(parentId)
        }
        disposables += repliesSingle
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    mergeReplies(commentId, it)
                },
                onError = ::handleOnPageLoadingError
            )
    }

    /**
     * The collapsed flag is forwarded unchanged as the argument of setCommentExpanded.
     */
    fun setCommentCollapsed(commentId: String, collapsed: Boolean) {
        commentsManager.setCommentExpanded(commentId, collapsed)
    }

    fun toggleLike(comment: Comment) {
        val id = comment.id
        // The new state is the inverse of the current one, for example liked = true sends false.
        val like = !comment.commentMetadata.liked
        // The Single yields the like count, which is stored with the computed liked flag once it
        // succeeds; failures are only logged and leave the list untouched.
        disposables += commentsRepository.setCommentLike(id, like)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    updateLikeState(
                        commentId = id,
                        liked = like,
                        count = it
                    )
                },
                onError = {
                    logLikeError(it)
                }
            )
    }

    /**
     * Returns the mutable holder itself, so observers can also set values on it.
     */
    fun getLoadingState(): MutableLiveData<OnLoading> {
        return loadingState
    }

    fun getPageLoadingError(): MutableLiveData<OnPageLoadingError> {
        return pageLoadingError
    }

    fun getCreateComment(): MutableLiveData<OnCreateComment> {
        return createCommentState
    }

    fun getUpdateComment(): MutableLiveData<OnUpdateComment> {
        return updateCommentState
    }

    fun getDeleteComment(): MutableLiveData<OnDeleteComment> {
        return deleteCommentState
    }

    fun getUploadProgress(): MutableLiveData<OnCommentUploadProgress> {
        return uploadProgressState
    }

    fun getReportComment(): MutableLiveData<OnReportComment> {
        return reportCommentState
    }

    /**
     * Disposes every pending request so no callback reaches LiveData or commentsManager after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Shared tail for both paging directions: shows loading, then merges the page into
     * commentsManager on the main thread.
     */
    private fun loadMoreComments(commentsSingle: Single<CommentsElementsResponse>) {
        disposables += commentsSingle
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = commentsManager::mergeComments,
                onError = ::handleOnPageLoadingError
            )
    }

    private fun handleOnPageLoadingError(throwable: Throwable) {
        hideLoading()
        // The error stays posted until an observer calls onConsume, which posts an empty
        // OnPageLoadingError.
        pageLoadingError.value = OnPageLoadingError(throwable) {
            clearPageLoadingError()
        }
    }

    private fun showUploadStarted() {
        uploadProgressState.value = OnCommentUploadProgress(false, 0) {
            clearUploadProgress()
        }
    }

    private fun showLoading() {
        loadingState.value = OnLoading(true) {
            clearLoadingState()
        }
    }

    private fun hideLoading() {
        loadingState.value = OnLoading(false) {
            clearLoadingState()
        }
    }

    private fun clearLoadingState() {
        loadingState.value = OnLoading()
    }

    private fun clearPageLoadingError() {
        pageLoadingError.value = OnPageLoadingError()
    }

    private fun clearUploadProgress() {
        uploadProgressState.value = OnCommentUploadProgress()
    }

    private fun clearCreateCommentState() {
        createCommentState.value = OnCreateComment()
    }

    private fun clearDeleteCommentState() {
        deleteCommentState.value = OnDeleteComment()
    }

    private fun clearReportCommentState() {
        reportCommentState.value = OnReportComment()
    }

    private fun clearUpdateCommentState() {
        updateCommentState.value = OnUpdateComment()
    }

    /**
     * Adapter whose signature matches doOnSubscribe; the Disposable argument is ignored.
     */
    private fun showLoadingOnSubscribe(disposable: Disposable) = showLoading()

    private fun removeComment(commentId: String) {
        // The comment leaves the list before the event is posted, so an observer reacting to the
        // event sees the updated list.
        commentsManager.removeComment(commentId)
        deleteCommentState.value = OnDeleteComment(commentId, null) {
            clearDeleteCommentState()
        }
    }

    private fun handleDeleteCommentError(throwable: Throwable) {
        hideLoading()
        deleteCommentState.value = OnDeleteComment(null, throwable) {
            clearDeleteCommentState()
        }
    }

    private fun handleReportCommentError(throwable: Throwable) {
        reportCommentState.value = OnReportComment(null, throwable) {
            clearReportCommentState()
        }
    }

    private fun sendReportSuccess(request: ReportCommentRequest, it: Report) {
        // The success event holds the request's flagged value, not data from the returned Report.
        reportCommentState.value = OnReportComment(request.flagged, null) {
            clearReportCommentState()
        }
    }

    private fun handleCreateCommentError(throwable: Throwable) {
        hideLoading()
        createCommentState.value = OnCreateComment(null, throwable) {
            clearCreateCommentState()
        }
    }

    private fun handleUploadError(throwable: Throwable) {
        // Used only by persistComment, so a failed refresh is logged and hides loading but does
        // not post a create error, because the comment was already created.
        Timber.e(throwable, "Failed to observe upload progress")
        hideLoading()
    }

    private fun handleUpdateCommentError(throwable: Throwable) {
        hideLoading()
        updateCommentState.value = OnUpdateComment(null, throwable) {
            clearUpdateCommentState()
        }
    }

    /**
     * The event is posted first, then the list entry is replaced by the edited comment from the
     * server.
     */
    private fun onCommentUpdated(commentId: String, comment: Comment) {
        updateCommentState.value = OnUpdateComment(commentId, null) {
            clearUpdateCommentState()
        }
        commentsManager.replaceComment(comment)
    }

    private fun logLikeError(throwable: Throwable) {
        Timber.e(throwable, "Failed to like comment")
    }

    // Re-fetches the freshly created comment when the snapshot asks for it and swaps it into the list.
    private fun persistComment(remoteComment: Comment, snapshot: CommentInputSnapshot) {
        // Videos are checked before images, so a snapshot with both takes the video branch.
        val upsert = when {
            snapshot.hasVideos() -> {
                showLoading()
                commentsRepository.onVideoUploaded(remoteComment)
                    .toMaybe()
            }

            snapshot.hasImages() -> {
                showLoading()
                commentsRepository.observeCommentLikes(remoteComment)
                    .toMaybe()
            }

            else -> {
                // An empty Maybe completes without onSuccess, so the list entry added in
                // onCommentSaved stays as it is.
                Maybe.empty()
            }
        }
        disposables += upsert
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { comment ->
                    commentsManager.replaceComment(comment)
                },
                onError = {
                    handleUploadError(it)
                }
            )
    }

    private fun onCommentSaved(snapshot: CommentInputSnapshot, comment: Comment) {
        // Posts the new id, adds the comment to the list and only then starts the optional refresh
        // in persistComment.
        createCommentState.value = OnCreateComment(comment.id, null) {
            clearCreateCommentState()
        }
        commentsManager.addComment(comment)
        persistComment(comment, snapshot)
    }

    // Uploads the first attachment, if any, and adds its result to the request.
    private fun attachAttachments(
        items: List<AttachmentPreviewItem>,
        request: CreateCommentRequest
    ): Single<CreateCommentRequest> {
        // Any attachment after the first is ignored; an empty list gives null, which falls to the
        // else branch and sends the request unchanged.
        return when (val attachment = items.firstOrNull()) {
            is AttachmentPreviewItem.Gif -> {
                // A GIF needs no upload: its id and the provider string are set on a copy of the
                // request.
                Single.just(
                    request.copy(
                        gifIds = mutableListOf(attachment.giphyId),
                        gifProvider = "giphy"
                    )
                )
            }

            is AttachmentPreviewItem.Image -> {
                // defer postpones the upload call until subscription, so nothing starts until the
                // whole chain is subscribed, and subscribeOn moves that work to the io scheduler.
                Observable.defer {
                    batchFileUpload(
                        setOf(
                            uploadFileFactory.create(attachment.fileUri)
                        )
                    )
                }.subscribeOn(Schedulers.io())
                    .let { observable -> awaitUploadBatch(observable) }
                    .map { batch -> appendImageUrls(request, batch) }
            }

            is AttachmentPreviewItem.Video -> {
                // Same path as the image branch; only the list that receives the uploaded names
                // differs.
                Observable.defer {
                    batchFileUpload(
                        setOf(
                            uploadFileFactory.create(attachment.fileUri)
                        )
                    )
                }.subscribeOn(Schedulers.io())
                    .let { observable -> awaitUploadBatch(observable) }
                    .map { batch -> appendVideoUrls(request, batch) }
            }

            else -> {
                // No recognised attachment means no upload, so the request goes straight to
                // createComment.
                Single.just(request)
            }
        }
    }

    // Reports upload progress and completes with the first finished batch.
    private fun awaitUploadBatch(batchUploads: Observable<UploadFileStatus.Batch>): Single<UploadFileStatus.Batch> {
        // Every update, including the completed one, reaches progress before the filter, on the
        // main thread, where LiveData's value may be set. If the stream ends without a completed
        // batch, firstOrError fails with NoSuchElementException, which reaches
        // handleCreateCommentError.
        return batchUploads
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Shows the progress UI at 0 as soon as the upload stream is subscribed, before
                // the first update arrives.
                uploadProgressState.value = OnCommentUploadProgress(true, 0) {
                    clearUploadProgress()
                }
            }.doOnNext { progressUpdate ->
                uploadProgressState.value = OnCommentUploadProgress(true, progressUpdate.uploadProgress) {
                    clearUploadProgress()
                }
            }.filter { it.isCompleted() }
            .take(1L)
            .firstOrError()
    }

    /**
     * Adds the awsName of each upload in the batch to request.images, changing the list of the
     * passed request in place and returning that same object rather than a copy.
     */
    private fun appendImageUrls(
        request: CreateCommentRequest,
        batch: UploadFileStatus.Batch
    ): CreateCommentRequest {
        batch.uploads.values.forEach { status ->
            request.images.add(
                status.awsName
            )
        }
        return request
    }

    /**
     * Same in-place change as appendImageUrls, but each awsName goes to request.videos.
     */
    private fun appendVideoUrls(
        request: CreateCommentRequest,
        batch: UploadFileStatus.Batch
    ): CreateCommentRequest {
        batch.uploads.values.forEach { status ->
            request.videos.add(
                status.awsName
            )
        }
        return request
    }

    /**
     * Merges first and then hides loading, so the spinner goes away only after the replies are in
     * the list.
     */
    private fun mergeReplies(commentId: String, repliesPage: CommentsElementsResponse) {
        commentsManager.mergeReplies(commentId, repliesPage)
        hideLoading()
    }

    /**
     * commentsManager applies the lambda to the comment with this id, so the new like state
     * replaces only that entry.
     */
    private fun updateLikeState(commentId: String, liked: Boolean, count: Int?) {
        commentsManager.updateComment(commentId) {
            updateCommentLike(liked, count, it)
        }
    }

    /**
     * Copies both the comment and its metadata, changing only liked and likedCount; the !! makes a
     * null count throw a NullPointerException here.
     */
    private fun updateCommentLike(liked: Boolean, count: Int?, input: Comment): Comment {
        return input.copy(
            commentMetadata = input.commentMetadata.copy(
                liked = liked,
                likedCount = count!!
            )
        )
    }

    companion object {
        /**
         * Pause in milliseconds used by updateComment between the edit response and its
         * main-thread callbacks.
         */
        const val DEFAULT_DELAY_MILLIS = 200L
    }

    /**
     * Progress event: show says whether to display progress, and progress is the last
     * uploadProgress value, 0 at start; all-null means consumed.
     */
    data class OnCommentUploadProgress(
        val show: Boolean? = null,
        val progress: Int? = null,
        val onConsume: (() -> Unit)? = null
    )

    /**
     * Loading event; loading = null is the consumed value set by clearLoadingState.
     */
    data class OnLoading(
        val loading: Boolean? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class OnPageLoadingError(
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    /**
     * Success sets commentId and failure sets throwable; createComment never posts both at once.
     */
    data class OnCreateComment(
        val commentId: String? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class OnDeleteComment(
        val commentId: String? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class OnUpdateComment(
        val commentId: String? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    /**
     * block carries the report's flagged value on success and is null on failure or after
     * consumption.
     */
    data class OnReportComment(
        val block: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )
}
