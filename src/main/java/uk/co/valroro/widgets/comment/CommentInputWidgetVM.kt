/*
 * View model behind a comment input widget. It holds the input mode (new post, reply or edit), the
 * selected attachments, sticker panel visibility and whether submitting is possible, and turns
 * user actions into create or edit calls on the comments repository. Comment text is read from an
 * AtMentionWatcher, which must be attached with setAtMentionWatcher before any text can be sent,
 * and mention ids collect in one shared list. Submitting first checks posting permission, then
 * uploads any image or video with progress events on the event bus, then adds the comment and
 * calls resetAfterPost. All subscriptions go into one CompositeDisposable, which clearDisposables
 * empties.
 */
package uk.co.valroro.widgets.comment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.domain.mentions.AtMentionWatcher
import uk.co.valroro.domain.post.AttachMediaApi
import uk.co.valroro.domain.post.Attachment
import uk.co.valroro.domain.post.CommentControllerInterface
import uk.co.valroro.domain.post.GifAttachment
import uk.co.valroro.domain.post.ImageAttachment
import uk.co.valroro.domain.post.VideoAttachment
import uk.co.valroro.feature.comment.domain.CommentsRepositoryV2
import uk.co.valroro.feature.comment.domain.CreateCommentRequest
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.post.domain.PostsV2Cache
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.feature.sticker.domain.StickersRepository
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.lib.resources.R
import uk.co.valroro.model.AssetType
import uk.co.valroro.widgets.comment.CommentInputState.Edit
import uk.co.valroro.widgets.comment.CommentInputState.NewPost
import uk.co.valroro.widgets.comment.CommentInputState.Reply
import uk.co.valroro.widgets.sticker.pack.StickerPackController
import uk.co.valroro.widgets.sticker.pack.StickerPackData
import uk.co.valroro.widgets.sticker.page.StickerPageWidgetVM
import uk.co.valroro.widgets.sticker.single.StickerData
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.collections.emptyList

/**
 * Receives chosen media through AttachMediaApi and sticker taps through StickerPackController; a
 * sticker tap posts at once.
 */
class CommentInputWidgetVM(
    private val assetType: AssetType,
    private val context: Context,
    stickersRepository: StickersRepository,
    private val commentsRepository: CommentsRepositoryV2,
    private val postId: Long,
    private val eventBus: DiscipleEventBus,
    private val postsCache: PostsV2Cache,
    private val subscription: SubscriptionVM,
    private val batchFileUpload: BatchFileUpload,
    private val uploadFileFactory: UploadFile.Factory,
    getConfiguration: GetConfiguration
) : AttachMediaApi, StickerPackController {

    /**
     * Used to update drafts and to reset input after the subscription dialog; each of these calls
     * is skipped while it is null.
     */
    var commentController: CommentControllerInterface? = null

    /**
     * Only stored and returned through setInputState and inputState; nothing else here reads it.
     */
    private var pendingInputState: CommentInputState? = null
    /**
     * Takes priority over editCommentId as the target id passed to addComment. Whether it is null
     * is passed to editComment, and whether it is blank chooses the input hint.
     */
    private var replyText : String? = null
    private var replyAuthor : String? = null
    /**
     * Set by startEditing or startReplyTo and cleared on cancel, reset or clearReplyTarget; while
     * non-null, hasContent returns true.
     */
    private var editCommentId : Long? = null

    /**
     * Set by a sticker tap and cleared by submitComment as soon as the request is built, whatever
     * the outcome.
     */
    private var stickerId: String? = null
    private var atMentionWatcher : AtMentionWatcher? = null
    /**
     * Also handed to StickerPageWidgetVM in init.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts true; checkPostingPermission sets it true when a post may be commented on and false
     * when it refuses.
     */
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Emits true after a successful post or edit and on cancelReply.
     */
    private val commentPostedSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val commentIdSubject: PublishSubject<Long> = PublishSubject.create()
    /**
     * Asks the view to open a picker directly; replaceMediaPickSubject is used instead when
     * attachments exist and must not be dropped silently.
     */
    val mediaPickSubject: PublishSubject<MediaPicker> = PublishSubject.create()
    val replaceMediaPickSubject: PublishSubject<MediaPicker> = PublishSubject.create()
    private val state = MutableLiveData<CommentInputState>()
    private val stickerVisibility = MutableLiveData<StickerFragmentVisibility>()
    /**
     * Starts false and changes only in refreshCanSubmit; a pending sticker does not count toward
     * it.
     */
    private val canSubmit = MutableLiveData<Boolean>(false)
    private val attachments = MutableLiveData<List<Attachment>>()
    /**
     * Filled by the watcher's selection listener and startReplyTo, replaced by startEditing, and
     * emptied by cancelReply and resetAfterPost; duplicates are kept.
     */
    val mentionIds = ArrayList<Long>()
    private val stickerPageVM: StickerPageWidgetVM

    var linkPreviewController : LinkPreviewController? = null

    init {
        stickerPageVM = StickerPageWidgetVM(context, stickersRepository, this, disposables)
        stickerVisibility.value = StickerFragmentVisibility.NotVisible
        attachments.value = emptyList()
        loadingState.value = true
        // Reads only the first configuration and copies its stickerPacksEnabled flag into whatever
        // state is current when it arrives, keeping the subtype. On error it sets a plain NewPost
        // with sticker packs off, replacing any state.
        getConfiguration().take(1)
            .map { configuration ->
                when (val current = getCurrentState()) {
                    is Edit -> current.copy(stickerPacksEnabled = configuration.stickerPacksEnabled)
                    is NewPost -> current.copy(stickerPacksEnabled = configuration.stickerPacksEnabled)
                    is Reply -> current.copy(stickerPacksEnabled = configuration.stickerPacksEnabled)
                }
            }
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { state.value = NewPost(openKeyboard = false, isProgress = false, stickerPacksEnabled = false) },
                onSuccess = { state.value = it }
            )
            .addTo(disposables)
    }

    /**
     * Falls back to a closed, idle NewPost with sticker packs off while no state has been set yet.
     */
    fun getCurrentState() =
            state.value ?: NewPost(openKeyboard = false, isProgress = false, stickerPacksEnabled = false)

    /**
     * Does nothing until a watcher has been attached.
     */
    fun onMentionChanged(listener : ((AutoCompletionToken) -> Boolean)?) {
        atMentionWatcher?.setResultListener(listener)
    }

    /**
     * Always passes removeExisting = true, so the request goes to mediaPickSubject even when
     * attachments exist; other picker values are ignored.
     */
    fun openMediaPicker(mediaPicker: MediaPicker) {
        when (mediaPicker) {
            MediaPicker.GIF -> requestGifPicker(true)
            MediaPicker.IMAGES -> requestImagePicker(true)
            else -> {}
        }
    }

    /**
     * With one attachment and the default argument, GIF is sent on replaceMediaPickSubject; with
     * an empty list, or removeExisting = true, it goes to mediaPickSubject.
     */
    fun requestGifPicker(removeExisting: Boolean = false) {
        if (attachments.value?.isNotEmpty() == true && !removeExisting) {
            replaceMediaPickSubject.onNext(MediaPicker.GIF)
        } else {
            mediaPickSubject.onNext(MediaPicker.GIF)
        }
    }

    fun requestImagePicker(removeExisting: Boolean = false) {
        if (attachments.value?.isNotEmpty() == true && !removeExisting) {
            replaceMediaPickSubject.onNext(MediaPicker.IMAGES)
        } else {
            mediaPickSubject.onNext(MediaPicker.IMAGES)
        }
    }

    /**
     * Replaces the whole list instead of appending, then recomputes canSubmit.
     */
    override fun onAttachmentsSelected(attachments: List<Attachment>) {
        this.attachments.value = attachments
        refreshCanSubmit()
    }

    /**
     * Any non-null query counts, even an empty one, so this can be true while refreshCanSubmit
     * reports nothing to send.
     */
    fun hasContent() : Boolean =
        editCommentId != null || atMentionWatcher?.getQuery() != null ||
                (attachments.value ?: emptyList()).run { isNotEmpty() }

    /**
     * commentId is parsed with toLong, so a non-numeric id throws NumberFormatException. The
     * mention list is replaced rather than appended.
     */
    fun startEditing(commentText: String?, commentId: String, mentionQuery: CharSequence?, mentionIds: List<Long>) {
        this.replyText = commentText
        this.editCommentId = commentId.toLong()

        val current = getCurrentState()
        this.mentionIds.clear()
        this.mentionIds.addAll(mentionIds)

        state.value = Edit(current.openKeyboard,
            current.isProgress,
            current.stickerPacksEnabled,
            mentionQuery,
            mentionIds
        )
    }

    /**
     * Appends mentionId without clearing, so ids from earlier replies stay until cancel or reset.
     * A null commentId gives NewPost; otherwise Reply carries the author name.
     */
    fun startReplyTo(commentText: String?, commentId: Long?, mentionId: Long, author: String) {
        this.replyText = commentText
        this.editCommentId = commentId
        this.replyAuthor = author

        this.mentionIds.add(mentionId)

        val current = getCurrentState()
        val stickerPacksEnabled = getCurrentState().stickerPacksEnabled
        if(commentId == null){
            state.value = NewPost(current.openKeyboard, current.isProgress, stickerPacksEnabled)
        }else {
            state.value = Reply(current.openKeyboard, current.isProgress, stickerPacksEnabled, author)
        }
    }

    fun isStickerVisible() = stickerVisibility.value != StickerFragmentVisibility.NotVisible

    override fun onStickerSelected(stickerPack: StickerPackData, sticker: StickerData) {
        stickerId = sticker.id
        submitComment()
    }

    /**
     * Clears only editCommentId; replyText and mentionIds stay, so a later submit still targets
     * replyText.
     */
    fun clearReplyTarget(){
        editCommentId = null
        val current = getCurrentState()
        val stickerPacksEnabled = getCurrentState().stickerPacksEnabled
        state.value = NewPost(current.openKeyboard, current.isProgress, stickerPacksEnabled)
    }
    fun clearAttachments() {
        attachments.value = emptyList()
        refreshCanSubmit()
    }

    fun showStickers() {
        if (stickerVisibility.value == StickerFragmentVisibility.NotVisible) {
            stickerVisibility.value = StickerFragmentVisibility.Visible
        }
    }

    /**
     * Sends only when there is non-empty text, an attachment, a preview link or a sticker. The
     * media type comes from the first attachment's enum name in lower case, for example VIDEO
     * becomes "video".
     */
    fun submitComment() {
        if(!checkPostingPermission()){
            return
        }
        val text = atMentionWatcher?.getQuery()
        val attachments = attachments.value ?: emptyList()
        val hasAttachments = attachments.isNotEmpty()
        val hasLinkPreview = linkPreviewController?.getPreviewLink() != null
        if (!text.isNullOrEmpty() || hasAttachments || hasLinkPreview || stickerId != null) {
            val attachmentType = if (attachments.isNotEmpty()) {
                attachments[0].mediaType.name.lowercase(Locale.ROOT)
            } else {
                null
            }
            val request = CreateCommentRequest(
                text,
                mentions = mentionIds.map { it.toString() },
                externalLinkUrl = linkPreviewController?.getPreviewLink(),
                stickerId = stickerId,
                mediaType = attachmentType
            )
            stickerId = null
            // For example, replyText "42" and editCommentId 7 target "42"; with replyText null the
            // target is "7"; with both null it is null.
            val commentId = replyText ?: editCommentId?.toString()
            // On failure only progress is turned off, so text and attachments stay for another
            // try.
            setUploadInProgress(true)
            prepareAttachments(attachments, request)
                .flatMap { preparedRequest ->
                    commentsRepository
                        .addComment(assetType.name, postId.toString(), commentId, preparedRequest)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        setUploadInProgress(false)
                    },
                    onSuccess = { comment ->
                        eventBus.post(InAppEvent.NewComment(comment.id, postId.toString(), comment, request.mediaType != null))
                        this@CommentInputWidgetVM.attachments.value = emptyList()
                        resetAfterPost()
                    })
                .addTo(disposables)
        }
    }

    /**
     * Only the last attachment is used. A GIF adds its id directly. An image or video is uploaded
     * on the io scheduler, and awaitUpload waits for completion. An empty list returns the request
     * unchanged.
     */
    fun prepareAttachments(
        attachments: List<Attachment>,
        request: CreateCommentRequest
    ): Single<CreateCommentRequest> =
        when (val attachment = attachments.lastOrNull()) {
            is GifAttachment -> Single.just(
                request.copy(gifIds = mutableListOf(attachment.id), gifProvider = "giphy")
            )
            is ImageAttachment -> Observable
                .defer { uploadImageAttachments(attachment) }
                .subscribeOn(Schedulers.io())
                .awaitUpload()
                .doOnSuccess { result ->
                    result
                        .uploads
                        .values
                        .forEach {
                            // Adds to the request's list in place, so the returned Single emits
                            // the same object submitComment built, now holding the uploaded names.
                            request.images.add(it.awsName)
                        }
                }
                .map { request }
            is VideoAttachment -> Observable
                .defer { uploadVideoAttachments(attachment) }
                .subscribeOn(Schedulers.io())
                .awaitUpload()
                .doOnSuccess { result ->
                    result
                        .uploads
                        .values
                        .forEach {
                            request.videos.add(it.awsName)
                        }
                }
                .map { request }
            else -> Single.just(request)
        }

    /**
     * While stickers are Processing a toggle is ignored; Visible becomes NotVisible.
     */
    fun toggleStickers() {
        val stickers = stickerVisibility.value ?: StickerFragmentVisibility.NotVisible
        if (stickers == StickerFragmentVisibility.NotVisible) {
            showStickers()
        } else if (stickers == StickerFragmentVisibility.Processing) {
        } else if (stickers is StickerFragmentVisibility.Visible) {
            stickerVisibility.value = StickerFragmentVisibility.NotVisible
        }
    }

    /**
     * Sends the id and marks its draft closed before the fields are cleared, because the id is
     * read from editCommentId.
     */
    fun cancelReply() {
        val commentId = editCommentId
        if(commentId != null){
            commentIdSubject.onNext(commentId)
            commentController?.updateDraft(commentId.toString(), false)
        }
        commentPostedSubject.onNext(true)
        replyText = null
        editCommentId = null
        mentionIds.clear()
        val current = getCurrentState()
        val stickerPacksEnabled = getCurrentState().stickerPacksEnabled
        state.value = NewPost(current.openKeyboard, current.isProgress, stickerPacksEnabled)
    }

    /**
     * Needs non-empty text and an editCommentId; attachments, stickers and link previews are not
     * sent when editing.
     */
    fun updateComment() {
        if(!checkPostingPermission()){
            return
        }
        val text = atMentionWatcher?.getQuery()
        if (!text.isNullOrEmpty() && editCommentId != null) {
            val commentId = editCommentId!!
            setUploadInProgress(true)
            // The result is delayed 200 ms before it reaches the main thread; failures are logged
            // and progress is turned off.
            commentsRepository.editComment(commentId.toString(), CreateCommentRequest(text, mentions = mentionIds.map { it.toString() }), replyText != null)
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        Timber.e(it, "update")
                        setUploadInProgress(false)
                    },
                    onSuccess = { response ->
                        commentController?.updateDraft(response.comment.id, false)
                        resetAfterPost()
                    })
                .addTo(disposables)
        }
    }

    /**
     * Example: empty text, no attachments and a preview link gives true; a query of length zero
     * counts as no text.
     */
    fun refreshCanSubmit() {
        val attachments = attachments.value ?: emptyList()
        val hasAttachments = attachments.isNotEmpty()
        val hasLinkPreview = linkPreviewController?.getPreviewLink() != null
        val hasText = (atMentionWatcher?.getQuery()?.run { length > 0 }) ?: false
        canSubmit.value = hasAttachments || hasText || hasLinkPreview
    }

    /**
     * Always returns to NewPost and keeps openKeyboard and stickerPacksEnabled, but forces
     * isProgress to false. It does not clear the watcher's text.
     */
    fun resetAfterPost() {
        val current = getCurrentState()
        stickerVisibility.value = StickerFragmentVisibility.NotVisible
        editCommentId = null
        replyText = null
        mentionIds.clear()
        state.value = NewPost(current.openKeyboard, false, current.stickerPacksEnabled)
        commentPostedSubject.onNext(true)
        eventBus.post(InAppEvent.CommentUploadProgress(false, 0))
        attachments.value = emptyList()
        linkPreviewController?.clear()
    }

    /**
     * Four outcomes. Email not confirmed shows that dialog, sets loading false and returns false.
     * A post missing from the cache returns false without touching loading. A post with required
     * plans shows the subscription dialog, whose callback resets the controller, and returns
     * false. Any other post, or any non-post asset, returns true.
     */
    fun checkPostingPermission(): Boolean {
        if(subscription.isEmailConfirmed()){

            if(assetType == AssetType.posts) {
                val post = postsCache.getPost(this.postId.toString()) ?: return false

                if (post.hasRequiredPlans) {
                    subscription.postEvent(SubscriptionVMEvents.SubscriptionDialog(post.requiredPlans) {
                        commentController?.reset()
                    })
                } else {
                    loadingState.value = true
                    return true
                }
            }else{
                return true
            }

        } else {
            subscription.showConfirmEmailDialog()
        }
        loadingState.value = false
        return false
    }

    /**
     * Wraps the single file in a one-element set for batchFileUpload.
     */
    private fun uploadImageAttachments(attachment: ImageAttachment) =
        batchFileUpload(setOf(uploadFileFactory.create(attachment.fileUri)))

    private fun uploadVideoAttachments(attachment: VideoAttachment) =
        batchFileUpload(setOf(uploadFileFactory.create(attachment.fileUri)))

    /**
     * Keeps the state's subtype and changes only isProgress; turning it off also posts a
     * progress-off event.
     */
    fun setUploadInProgress(isProgress: Boolean) {
        state.value = when (val current = getCurrentState()) {
            is NewPost -> current.copy(isProgress = isProgress)
            is Edit -> current.copy(isProgress = isProgress)
            is Reply -> current.copy(isProgress = isProgress)
        }
        if (!isProgress) {
            eventBus.post(InAppEvent.CommentUploadProgress(false, 0))
        }
    }

    /**
     * Posts progress 0 on subscribe and each status's progress after that, then emits the first
     * completed batch. If the stream ends with no completed status, firstOrError fails with
     * NoSuchElementException.
     */
    fun Observable<UploadFileStatus.Batch>.awaitUpload() =
        this.doOnSubscribe {
            eventBus.post(InAppEvent.CommentUploadProgress(true, 0))
        }.doOnNext { status ->
            eventBus.post(InAppEvent.CommentUploadProgress(true, status.uploadProgress))
        }
            .filter { it.isCompleted() }
            .take(1)
            .firstOrError()

    /**
     * Returns whether the panel was open before this call.
     */
    fun closeStickersIfVisible(): Boolean {
        val stickersVisible = isStickerVisible()
        if (stickersVisible) {
            hideStickers()
        }
        return stickersVisible
    }

    fun hideStickers() {
        stickerVisibility.value = StickerFragmentVisibility.NotVisible
    }

    /**
     * Selected mention ids are appended without checking for duplicates.
     */
    fun setAtMentionWatcher(watcher: AtMentionWatcher) {
        watcher.setSelectionListener { id ->
            mentionIds.add(id)
        }
        atMentionWatcher = watcher
    }

    /**
     * clear disposes current subscriptions but leaves the container usable for later ones.
     */
    fun clearDisposables() = disposables.clear()

    fun getAttachmentsLiveData() = attachments
    fun getStickerPageVM(): StickerPageWidgetVM = stickerPageVM

    fun getStickerVisibilityLiveData(): MutableLiveData<StickerFragmentVisibility> = stickerVisibility

    /**
     * A null or blank replyText gives R.string.l2; anything else gives R.string.m2.
     */
    fun getInputHint(): CharSequence {
        return when{
            replyText.isNullOrBlank() -> context.resources.getString(R.string.l2)
            else -> context.resources.getString(R.string.m2)
        }
    }

    val inputState: CommentInputState? get() = pendingInputState
    fun getCanSubmitLiveData() = canSubmit
    val stateLiveData get() = this.state
    val loadingLiveData get() = this.loadingState
    fun getPostId(): Long = postId
    fun setInputState(l: CommentInputState?) {
        pendingInputState = l
    }
    fun getCommentIdSubject() = commentIdSubject
    fun getCommentPostedSubject() = commentPostedSubject
    /**
     * Passes the subscription's event stream through unchanged.
     */
    fun getSubscriptionLiveData() = subscription.getEvents()

    companion object
}
