/*
 * Holds the state of a comment input box: its text, attachments, mentions, and whether it is
 * composing a new post, a reply or an edit. Text goes through setContent into the SavedStateHandle
 * and is read back from there, and each change to text or attachments recomputes canSubmit.
 * startReply, startEdit, cancelReply, cancelEditAndReply and reset set or clear the reply and edit
 * ids and the mention list together, then publish a new CommentInputState. buildSnapshot gathers
 * all of this into one CommentInputSnapshot.
 */
package uk.co.valroro.feature.comment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.configuration.domain.GetConfiguration

@HiltViewModel
class CommentInputViewModel @Inject constructor(
    private val stateHandle: SavedStateHandle,
    getConfiguration: GetConfiguration,
) : ViewModel() {

    private var content: String? = null

    var draftId: String? = null

    var pendingUploadId: String? = null

    /**
     * Set only by startEdit; a non-null value carries the edited comment's id into the snapshot.
     */
    var editingCommentId: String? = null
        private set

    /**
     * Id of the comment a reply goes under; null unless startReply has run.
     */
    private var replyParentId: String? = null

    /**
     * Set only by setLoading; unlike loadingVisible, it drives no LiveData here.
     */
    private var loading = false
    val isLoading: Boolean
        get() = loading

    /**
     * could be used to force progress bar explicitly, won't hide it once set to True and hideLoading is not called
     */
    private val loadingVisible = MutableLiveData(false)
    val loadingVisibleLive: LiveData<Boolean> = loadingVisible
    val isProgressVisible: Boolean
        get() = loadingVisible.value == true

    /**
     * Mention ids included in the input snapshot.
     */
    private val mentionIds = mutableListOf<String>()

    /**
     * This carries whether sticker packs are enabled: the configuration value, false on error, or
     * whatever setStickersEnabled last set.
     */
    private val configLoaded = MutableLiveData(false)
    val configLoadedLive: LiveData<Boolean> = configLoaded

    /**
     * setState copies the state that was current before each change into this field, so it lags
     * inputStateLive by one step.
     */
    var inputState: CommentInputState = CommentInputState.NewPost
        private set

    private val _inputState = MutableLiveData<CommentInputState>(CommentInputState.NewPost)
    val inputStateLive: MutableLiveData<CommentInputState>
        get() = _inputState

    private val canSubmit = MutableLiveData(false)
    val canSubmitLive: MutableLiveData<Boolean>
        get() = canSubmit

    val attachmentsLive = MutableLiveData<List<AttachmentPreviewItem>>(emptyList())

    val hasAttachments: Boolean
        get() = !attachmentsLive.value.isNullOrEmpty()

    private val disposables = CompositeDisposable()

    /**
     * Reads configuration once: take(1L) with firstOrError ends the stream after the first item
     * and turns an empty stream into an error, which posts false. postValue can be called from any
     * thread.
     */
    init {
        disposables += getConfiguration()
            .take(1L)
            .firstOrError()
            .map { it.stickerPacksEnabled }
            .subscribeBy(
                onSuccess = { configLoaded.postValue(it) },
                onError = { configLoaded.postValue(false) }
            )
    }

    override fun onCleared() {
        // Drops the configuration subscription so a late result is not posted after the ViewModel
        // is cleared.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Reads the saved state rather than the content field, so the text survives process
     * recreation.
     */
    fun getContent(): String? = stateHandle["content"]

    fun setContent(newContent: String?) {
        content = newContent
        stateHandle["content"] = newContent
        updateSubmitEnabled()
    }

    /**
     * Blank text becomes null, so "   " gives content = null. mentions is the live mentionIds
     * list, so later mention changes show through an unsent snapshot.
     */
    fun buildSnapshot(): CommentInputSnapshot = CommentInputSnapshot(
        content = getContent()?.takeIf { it.isNotBlank() },
        attachments = attachmentsLive.value.orEmpty(),
        mentions = mentionIds,
        linkPreviewUrl = pendingUploadId,
        stickerId = draftId,
        commentId = editingCommentId,
        replyToId = replyParentId,
    )

    fun clearAttachments() {
        attachmentsLive.value = emptyList()
        updateSubmitEnabled()
    }

    fun startReply(comment: Comment) {
        val author = comment.commentAuthor
        editingCommentId = null
        // Replies stay one level deep: replying to a reply whose replyToId is "c1" targets "c1",
        // and replying to top-level "c1" also targets "c1".
        replyParentId = comment.replyToId ?: comment.id
        mentionIds.clear()
        // A reply starts with only the author mentioned.
        mentionIds.add(author.id)
        setState(CommentInputState.Reply(author.displayName))
    }

    /**
     * Leaving loading always returns to NewPost, even if a reply or edit was active before.
     */
    fun setLoading(value: Boolean) {
        loading = value
        if (value) {
            setState(CommentInputState.Loading)
        } else {
            setState(CommentInputState.NewPost)
        }
    }

    fun setAttachments(attachments: List<AttachmentPreviewItem>) {
        attachmentsLive.value = attachments
        updateSubmitEnabled()
    }

    fun addMentionId(mentionId: String) {
        mentionIds.add(mentionId)
    }

    fun reset() {
        // Only hides the forced progress bar; loading and canSubmit are left as they are.
        hideLoading()
        editingCommentId = null
        replyParentId = null
        draftId = null
        mentionIds.clear()
        attachmentsLive.value = emptyList()
        setState(CommentInputState.NewPost)
    }

    fun hideLoading() {
        loadingVisible.value = false
    }

    fun startEdit(comment: Comment) {
        editingCommentId = comment.id
        replyParentId = null
        mentionIds.clear()
        // Reloads mentions from the edited comment, dropping any left from an earlier reply.
        mentionIds.addAll(comment.getMentionStrings()) // preserve all current mentions
        setState(
            CommentInputState.Edit(
                text = comment.content,
                mentions = mentionIds, // we preserve current mentions
                replyToId = comment.replyToId,
            )
        )
    }

    /**
     * Shows or hides the sticker button for this input, replacing what the configuration set.
     */
    fun setStickersEnabled(enabled: Boolean) {
        configLoaded.value = enabled
    }

    fun toggleLoadingVisible() {
        // A null value counts as false, so the first toggle shows the bar.
        loadingVisible.value = !(loadingVisibleLive.value ?: false)
    }

    fun cancelReply() {
        editingCommentId = null
        replyParentId = null
        mentionIds.clear()
        setState(CommentInputState.NewPost)
    }

    fun cancelEditAndReply() {
        editingCommentId = null
        replyParentId = null
        mentionIds.clear()
        setState(CommentInputState.NewPost)
    }

    /**
     * Falls back to NewPost when the LiveData has no value.
     */
    private fun currentState() = _inputState.value ?: CommentInputState.NewPost

    private fun setState(state: CommentInputState) {
        inputState = currentState()
        _inputState.value = state
    }

    private fun updateSubmitEnabled() {
        val hasContent = !getContent().isNullOrEmpty()
        val hasPendingMedia = pendingUploadId != null
        val hasNoAttachments = attachmentsLive.value.orEmpty().isEmpty()
        // Submit is enabled by non-empty text, a pending upload id, or at least one attachment;
        // for example, empty text with one attachment gives true. Text like " " counts here,
        // though buildSnapshot drops it.
        canSubmit.value = hasContent || hasPendingMedia || !hasNoAttachments
    }
}
