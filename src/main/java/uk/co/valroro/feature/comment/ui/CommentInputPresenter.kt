/*
 * Drives a comment composer view by wiring an AddCommentInputBinding to a CommentInputViewModel.
 * User actions go into the view model: typing, mention picks, sticker picks, media and GIF picks,
 * send, save and cancel. The view model's LiveData streams are rendered back onto the views. The
 * nested Inflater takes a Fragment, creates the media capture and pick helpers up front, inflates
 * the layout, builds the presenter and installs a back-press callback once the fragment reaches
 * ON_CREATE. Results leave the presenter only through its public listener properties, which
 * callers assign after inflate. The input state (loading, new post, reply or edit) decides which
 * buttons show and whether the text field is rewritten.
 */
package uk.co.valroro.feature.comment.ui

import android.app.Application
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.EnumSet
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewAdapter
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem
import uk.co.valroro.feature.comment.databinding.AddCommentInputBinding
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.gif.ui.GiphyNavigation
import uk.co.valroro.feature.gif.ui.attachNavigation
import uk.co.valroro.feature.mediapicker.CaptureMedia
import uk.co.valroro.feature.mediapicker.MediaPickerDialog
import uk.co.valroro.feature.mediapicker.PickFile
import uk.co.valroro.feature.mediapicker.captureImage
import uk.co.valroro.feature.mediapicker.captureVideo
import uk.co.valroro.feature.mediapicker.pickImage
import uk.co.valroro.feature.mediapicker.pickVideo
import uk.co.valroro.feature.mention.ui.AtMentionWatcher
import uk.co.valroro.feature.mention.ui.AtMentionWatcherFactory
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.feature.preview.ui.attachLinkPreviewController
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.upload.domain.UploadId
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.dialog.createMessageDialog
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.recyclerview.createItemDecoration
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.FragmentExt
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.setDimmed

/**
 * Every observer is registered against viewLifecycleOwner, so it stops receiving updates when that
 * owner is destroyed.
 */
class CommentInputPresenter(
    private val binding: AddCommentInputBinding,
    private val viewLifecycleOwner: LifecycleOwner,
    private val atMentionWatcher: AtMentionWatcher,
    private val commentsViewModel: CommentInputViewModel,
    private val captureVideo: CaptureMedia,
    private val captureImage: CaptureMedia,
    private val pickVideos: PickFile,
    private val pickImages: PickFile,
    private val giphyNavigation: GiphyNavigation,
    private val mediaPickerDialogManager: MediaPickerDialog.Manager
) {
    /**
     * Invoked with a fresh snapshot when the send button is tapped and when a sticker is selected.
     */
    var snapshotListener: ((CommentInputSnapshot) -> Unit)? = null
    /**
     * Invoked only by the save button, with a snapshot built at tap time.
     */
    var saveListener: ((CommentInputSnapshot) -> Unit)? = null
    /**
     * Receives the root view after every layout change, so callers can react to the composer's
     * size changing.
     */
    var viewListener: ((View) -> Unit)? = null
    /**
     * Invoked by the cancel button with the id of the comment being edited, and only when the view
     * model reports one.
     */
    var submitListener: ((String) -> Unit)? = null

    /**
     * Lazy, so the Snackbars helper is only created the first time a warning has to be shown.
     */
    private val snackbars by lazy { Snackbars(binding.root) }

    /**
     * Bound to the comment field, so the controller can derive previews from the typed text; its
     * events are consumed in setupLinkPreview.
     */
    private val linkPreviewController = binding.linkPreview.attachLinkPreviewController(
        binding.commentInput
    )

    /**
     * The first callback does nothing; the second clears every attachment in the view model rather
     * than removing a single item.
     */
    private val attachmentAdapter = AttachmentPreviewAdapter(
        {},
        { commentsViewModel.clearAttachments() }
    )

    /**
     * Posted with a delay from toggleStickers. It dims the input, shows the sticker page and marks
     * the sticker button selected.
     */
    private val showStickersRunnable = Runnable {
        binding.commentInput.setDimmed(true)
        binding.stickerPage.visibility = View.VISIBLE
        binding.stickerButton.isSelected = true
    }

    /**
     * Each setup call only attaches listeners and observers, so they must all run before any
     * LiveData emits into this presenter.
     */
    init {
        binding.root.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            viewListener?.invoke(v)
        }

        setupStickers()
        setupMediaPickers()
        setupMentionsListener()
        setupSubmitControls()
        setupLinkPreview()
        setupCommentInput()
        setupRecyclerView()
    }

    /**
     * Sticker visibility follows loadingVisibleLive, and the button only toggles that flag.
     * Picking a sticker stores its id as draftId, hides the panel and sends a snapshot straight
     * away.
     */
    private fun setupStickers() {
        binding.stickerPage.onStickerSelected = { sticker ->
            commentsViewModel.draftId = sticker.id
            commentsViewModel.hideLoading()
            buildSnapshotAndNotify()
        }

        binding.stickerButton.setOnClickListener {
            commentsViewModel.toggleLoadingVisible()
        }

        commentsViewModel.loadingVisibleLive.observe(viewLifecycleOwner, ::toggleStickers)

        // The sticker button stays hidden until configLoadedLive reports true.
        commentsViewModel.configLoadedLive.observe(viewLifecycleOwner) { visible ->
            binding.stickerButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun setupMentionsListener() {
        // Each mention the user picks is recorded by id in the view model, so a snapshot can carry
        // the mentioned users alongside the plain text.
        atMentionWatcher.setOnSelectedListener(commentsViewModel::addMentionId)
    }

    /**
     * The media bar is shown only while the comment field has focus.
     */
    private fun setupCommentInput() {
        binding.commentInput.apply {
            setOnFocusChangeListener { _, hasFocus ->
                binding.mediaBar.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
            // The hint uses the post text colour at 40% alpha.
            setHintTextColor(ThemeColor.POST_TEXT.colorInt(binding.root.context).withAlpha(0.4f))
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // This runs on every change, including the programmatic setText calls in
                    // setInputText and clearInput, so the view model's content always matches the
                    // field.
                    commentsViewModel.setContent(editable.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // Each state emission swaps the visible buttons and may rewrite the text, as handled in
        // viewStateChange.
        commentsViewModel.inputStateLive.observe(viewLifecycleOwner, ::viewStateChange)
    }

    private fun setupSubmitControls() {
        binding.stopReplyButton.setOnClickListener {
            commentsViewModel.cancelReply()
        }
        binding.cancelButton.setOnClickListener {
            // Cancel ends both edit and reply modes. When an edit was active, its comment id is
            // handed to submitListener before the state is cleared.
            val commentId = commentsViewModel.editingCommentId
            if (commentId != null) {
                submitListener?.invoke(commentId)
            }
            commentsViewModel.cancelEditAndReply()
            clearInput()
        }
        binding.sendButton.setOnClickListener {
            buildSnapshotAndNotify()
        }
        binding.saveButton.setOnClickListener {
            notifySave()
        }
        // Send and save stay disabled until canSubmitLive emits its first value.
        setPostControlEnabled(false)

        commentsViewModel.canSubmitLive.observe(viewLifecycleOwner, ::setPostControlEnabled)
    }

    private fun setupMediaPickers() {
        // The same MEDIA_PICKER_TAG is passed to createDialog in showMediaPicker, which is how the
        // dialog's choice is routed back here. Items without a branch below are ignored.
        mediaPickerDialogManager.setOnSelected(MEDIA_PICKER_TAG) {
            when (it) {
                MediaPickerDialog.Item.TAKE_PHOTO -> launchCaptureImage()
                MediaPickerDialog.Item.TAKE_VIDEO -> launchCaptureVideo()
                MediaPickerDialog.Item.GALLERY_PHOTOS -> launchImagePicker()
                MediaPickerDialog.Item.GALLERY_VIDEOS -> launchVideoPicker()
                else -> Unit
            }
        }

        binding.mediaButton.setOnClickListener {
            // Only one attachment set is kept, so when one already exists the user must confirm
            // the replacement before the picker opens.
            if (commentsViewModel.hasAttachments) {
                openReplaceMediaWarning { showMediaPicker() }
            } else {
                showMediaPicker()
            }
        }

        binding.gifButton.setOnClickListener {
            if (commentsViewModel.hasAttachments) {
                openReplaceMediaWarning { openGiphyPicker() }
            } else {
                openGiphyPicker()
            }
        }

        // Attachment changes from any source (camera, gallery or GIF) reach the UI only through
        // this observer.
        commentsViewModel.attachmentsLive.observe(viewLifecycleOwner, ::updateAttachments)
    }

    private fun setupRecyclerView() {
        binding.mediaList.apply {
            layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            adapter = attachmentAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(context.createItemDecoration(RecyclerView.HORIZONTAL) {
                withDimension(8)
            })
        }
    }

    private fun setupLinkPreview() {
        // The event is read with peekContent, so it is not consumed. A null preview sets
        // pendingUploadId to null.
        linkPreviewController.previewEvents.observe(viewLifecycleOwner) { event ->
            val preview = event.peekContent()
            commentsViewModel.pendingUploadId = preview?.url
        }
    }

    private fun notifySave() {
        saveListener?.invoke(commentsViewModel.buildSnapshot())
    }

    /**
     * Inline with a crossinline callback, so onConfirm can run later from the dialog's action
     * click. The confirm callback is only invoked from the action button.
     */
    private inline fun openReplaceMediaWarning(crossinline onConfirm: () -> Unit) {
        val context = binding.root.context
        context.createMessageDialog {
            title = (context.getString(R.string.comment_input_media_replace_title))
            message = (context.getString(R.string.comment_input_media_replace_body))
            actionButtonText = (context.getString(R.string.comment_input_media_replace_button))
            cancelButtonText = (context.getString(R.string.GENERAL_CANCEL))
            onActionClick = { onConfirm() }
        }.show()
    }

    private fun openGiphyPicker() {
        // The chosen GIF replaces all attachments with a single Gif item built from the image's id
        // and url.
        giphyNavigation.pickGif { image ->
            commentsViewModel.setAttachments(listOf(AttachmentPreviewItem.Gif(image.id, image.url)))
        }
    }

    private fun showMediaPicker() {
        // The keyboard is hidden first, so it does not cover the picker dialog.
        ViewExt.hideKeyboard(binding.root)

        mediaPickerDialogManager.createDialog(
            MEDIA_PICKER_TAG, EnumSet.of(
                MediaPickerDialog.Item.TAKE_PHOTO,
                MediaPickerDialog.Item.TAKE_VIDEO,
                MediaPickerDialog.Item.GALLERY_PHOTOS,
                MediaPickerDialog.Item.GALLERY_VIDEOS,
            )
        ).show()
    }

    /**
     * Each capture creates a new UploadId for its attachment. The captured file is passed on as a
     * string URI, and the single-item list replaces any earlier attachment.
     */
    private fun launchCaptureImage() {
        captureImage.capture { result ->
            val uri = result.file.toString()
            commentsViewModel.setAttachments(listOf(AttachmentPreviewItem.Image.create(id = UploadId().value, fileUri = uri)))
        }
    }

    private fun launchCaptureVideo() {
        captureVideo.capture { result ->
            val uri = result.file.toString()
            commentsViewModel.setAttachments(listOf(AttachmentPreviewItem.Video.create(id = UploadId().value, fileUri = uri)))
        }
    }

    /**
     * A pick is accepted only when the result is a file with a non-blank name; any other result is
     * dropped without feedback.
     */
    private fun launchImagePicker() {
        pickImages.pickSingle { result ->
            val name = result.name
            if (result.isFile && !name.isNullOrBlank()) {
                val uri = result.uri.toString()
                commentsViewModel.setAttachments(listOf(AttachmentPreviewItem.Image.create(id = UploadId().value, fileUri = uri)))
            }
        }
    }

    /**
     * Follows the same acceptance rule as launchImagePicker but creates a Video item.
     */
    private fun launchVideoPicker() {
        pickVideos.pickSingle { result ->
            val name = result.name
            if (result.isFile && !name.isNullOrBlank()) {
                val uri = result.uri.toString()
                commentsViewModel.setAttachments(listOf(AttachmentPreviewItem.Video.create(id = UploadId().value, fileUri = uri)))
            }
        }
    }

    private fun toggleStickers(show: Boolean) {
        if (show) {
            ViewExt.hideKeyboard(binding.commentInput)
            // Let the keyboard close before the sticker panel takes its place
            binding.commentInput.removeCallbacks(showStickersRunnable)
            binding.commentInput.postDelayed(showStickersRunnable, 200L)
        } else {
            // Cancelling the pending runnable stops a show that was requested less than 200 ms
            // earlier from reopening the panel after it was hidden.
            binding.commentInput.removeCallbacks(showStickersRunnable)
            binding.stickerPage.visibility = View.GONE
            binding.commentInput.setDimmed(false)
            binding.stickerButton.isSelected = false
        }
    }

    private fun updateAttachments(items: List<AttachmentPreviewItem>) {
        attachmentAdapter.submitList(items)
        // The thumbnail area collapses completely when the list is empty.
        binding.mediaThumb.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun viewStateChange(state: CommentInputState) {
        // The when is exhaustive over the four CommentInputState cases. A new subtype would need a
        // branch here before it compiles.
        when (state) {
            is CommentInputState.Loading -> showLoadingState()
            is CommentInputState.NewPost -> showNewPostState()
            is CommentInputState.Reply -> showReplyState(state)
            is CommentInputState.Edit -> showEditState(state)
        }
    }

    private fun showLoadingState() {
        binding.cancelButton.visibility = View.GONE
        // Save is made INVISIBLE rather than GONE, so it keeps its layout space while the progress
        // bar shows.
        binding.saveButton.visibility = View.INVISIBLE
        binding.sendButton.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun showNewPostState() {
        binding.progressBar.visibility = View.GONE
        // Entering new-post mode wipes the text, hides the keyboard and hides any link preview
        // card.
        clearInput()
        linkPreviewController.hideCard()

        binding.sendButton.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.GONE
        binding.saveButton.visibility = View.GONE
        binding.replyContainer.visibility = View.GONE

        binding.mediaBar.clearFocus()
        // Focus moves to focusHolder, so the comment field loses focus and its focus listener
        // hides the media bar.
        binding.focusHolder.requestFocus()
    }

    private fun showReplyState(reply: CommentInputState.Reply) {
        val context = binding.root.context

        binding.progressBar.visibility = View.GONE
        binding.sendButton.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.GONE
        binding.saveButton.visibility = View.GONE
        binding.replyContainer.visibility = View.VISIBLE
        binding.stopReplyButton.visibility = View.VISIBLE

        val userName = "@${reply.author}"
        val labelText = context.getString(R.string.FEED_ADD_COMMENT_REPLY_LABEL, userName)
        // The label string receives "@author" and is then parsed as HTML, so markup in the
        // resource is rendered.
        binding.replyLabel.text = HtmlCompat.fromHtml(labelText, HtmlCompat.FROM_HTML_MODE_LEGACY)

        val previousState = commentsViewModel.inputState
        // The text is rewritten only when inputState is not a Reply to this same author. Repeated
        // Reply emissions for one author leave what the user typed untouched.
        val shouldBind = previousState !is CommentInputState.Reply ||
                previousState.author != reply.author

        if (shouldBind) {
            // When inputState was not a Reply, previous is empty, and buildReplyText looks for a
            // leading "@" alone.
            val previous = (previousState as? CommentInputState.Reply)?.author.orEmpty()
            val newText = buildReplyText(binding.commentInput.text.toString(), previous, userName)

            setInputText(newText)
            // The cursor is placed at the end of the new text, after the mention, and the keyboard
            // is opened for typing.
            if (newText.isNotEmpty()) {
                binding.commentInput.setSelection(newText.length)
            }
            binding.commentInput.requestFocus()
            ViewExt.showKeyboard(binding.commentInput)
        }
    }

    private fun showEditState(edit: CommentInputState.Edit) {
        val context = binding.root.context

        binding.progressBar.visibility = View.GONE
        // The sticker button is hidden while editing.
        binding.stickerButton.visibility = View.GONE
        binding.sendButton.visibility = View.GONE
        binding.cancelButton.visibility = View.VISIBLE
        binding.saveButton.visibility = View.VISIBLE
        binding.replyContainer.visibility = View.VISIBLE
        binding.stopReplyButton.visibility = View.GONE

        val previousState = commentsViewModel.inputState
        // Any Edit-to-Edit emission skips rebinding, so an edit already in progress keeps its
        // typed text.
        val shouldBind = previousState !is CommentInputState.Edit

        if (shouldBind) {
            // The label depends on whether the edited comment is a reply.
            binding.replyLabel.text = if (edit.replyToSet) {
                context.getString(R.string.comment_edit_reply)
            } else {
                context.getString(R.string.comment_edit)
            }

            // A null comment text binds as an empty field and leaves the cursor where setText puts
            // it.
            val text = edit.text?.toString().orEmpty()
            setInputText(text)
            if (text.isNotEmpty()) {
                binding.commentInput.setSelection(text.length)
            }
            binding.commentInput.requestFocus()
            ViewExt.showKeyboard(binding.commentInput)
        }
    }

    private fun setPostControlEnabled(enabled: Boolean) {
        // Send and save always share the same enabled state, so only one of them needs to be
        // visible.
        binding.sendButton.isEnabled = enabled
        binding.saveButton.isEnabled = enabled
    }

    private fun setInputText(text: String) {
        // The filter is installed before setText, so mentions already present in the new text
        // don't trigger suggestions while it is applied.
        atMentionWatcher.setTokenFilter { token -> filterMention(text, token) }
        binding.commentInput.setText(text)
    }

    // Suppresses suggestions for mentions already in the text, then removes itself
    private fun filterMention(text: String, token: AutoCompletionToken): Boolean {
        // A null constraint becomes "", which every string contains. That token is suppressed and
        // the filter is removed.
        val contains = text.contains(token.constraint ?: "")
        if (contains) atMentionWatcher.setTokenFilter(null)
        return !contains
    }

    // Replaces a leading mention of the previous reply target with the new one
    private fun buildReplyText(
        current: String,
        previousUserName: String,
        nextUserName: String
    ): String {
        // Example: previousUserName "alice" and current "@alice hello". The prefix "@alice"
        // matches, substring(6) leaves " hello", and the result starts with the new mention, then
        // that remainder, then a trailing space.
        var nextText = nextUserName
        val previousMention = "@$previousUserName"
        if (current.startsWith(previousMention)) {
            val withoutPrevious = current.substring(previousUserName.length + 1)
            nextText = "$nextUserName $withoutPrevious"
        }
        // When no leading mention matches, the existing text is discarded and the result is just
        // the new mention followed by a space.
        return "$nextText "
    }

    private fun buildSnapshotAndNotify() {
        val snapshot = commentsViewModel.buildSnapshot()
        // The snackbar warning does not stop the flow, so the snapshot is still delivered to
        // snapshotListener afterwards.
        if (snapshot.hasImages() || snapshot.hasVideos()) {
            snackbars.showWithOkAction(R.string.comment_error_attachments)
        }
        snapshotListener?.invoke(snapshot)
    }

    fun setStickersEnabled(enabled: Boolean) {
        commentsViewModel.setStickersEnabled(enabled)
    }

    fun resetInput() {
        // Only the view model is reset; the text field keeps its text unless clearInput is also
        // called, as the leave dialog does.
        commentsViewModel.reset()
    }

    fun hideStickers() {
        commentsViewModel.hideLoading()
    }

    fun startEdit(comment: Comment) {
        commentsViewModel.startEdit(comment)
    }

    fun requestInputFocus() {
        binding.commentInput.requestFocus()
        ViewExt.showKeyboard(binding.contentContainer)
    }

    /**
     * Content is judged from a freshly built snapshot's hasInput, not from the text field
     * directly.
     */
    fun hasContent(): Boolean = commentsViewModel.buildSnapshot().hasInput

    /**
     * Reports isProgressVisible, which the back-press callback uses to decide whether a back press
     * only closes the sticker panel.
     */
    fun areStickersVisible(): Boolean = commentsViewModel.isProgressVisible

    fun startReply(comment: Comment) {
        commentsViewModel.startReply(comment)
    }

    fun clearInput() {
        binding.commentInput.setText("")
        ViewExt.hideKeyboard(binding.root)
    }

    /**
     * A Hilt entry point on the singleton component, used by Inflater.inflate to fetch the mention
     * watcher factory from the Application without field injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun getMentionWatcherFactory(): AtMentionWatcherFactory
    }

    /**
     * Created once per fragment. Registering as a lifecycle observer in init is what later
     * installs the back-press callback.
     */
    class Inflater(
        private val fragment: Fragment
    ) : LifecycleEventObserver {

        /**
         * Null until inflate runs; until then the back-press callback returns without acting.
         */
        private var presenter: CommentInputPresenter? = null

        /**
         * These helpers are created when the Inflater is constructed and are shared with the
         * presenter built by inflate.
         */
        private val captureVideo: CaptureMedia = fragment.captureVideo()
        private val captureImage: CaptureMedia = fragment.captureImage()
        private val pickVideos: PickFile = fragment.pickVideo()
        private val pickImages: PickFile = fragment.pickImage()
        private val giphyNavigation: GiphyNavigation = fragment.attachNavigation()
        private val mediaPickerDialogManager: MediaPickerDialog.Manager = MediaPickerDialog.from(fragment)

        init {
            fragment.lifecycle.addObserver(this)
        }

        /**
         * Three outcomes in order: close the sticker panel, ask before discarding content, or,
         * with nothing typed, disable itself and navigate back.
         */
        private val commentBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val widget = presenter ?: return
                if (widget.areStickersVisible()) {
                    widget.hideStickers()
                    // After this, the callback stays enabled, so the next back press still runs
                    // the content check.
                    isEnabled = true
                    return
                }

                if (widget.hasContent()) {
                    showLeaveDialog()
                } else {
                    // The callback is disabled before navigating, so this callback will not catch
                    // that same back navigation again.
                    isEnabled = false
                    FragmentExt.goBack(fragment)
                }
            }

            private fun showLeaveDialog() {
                ViewExt.hideKeyboard(fragment.requireView())

                fragment.createMessageDialogForFragment {
                    title = (fragment.getString(R.string.COMMENTS_ADD_COMMENT_BACK_DIALOG_TITLE))
                    message = (fragment.getString(R.string.COMMENTS_ADD_COMMENT_BACK_DIALOG_MESSAGE))
                    actionButtonText = (fragment.getString(R.string.COMMENTS_ADD_COMMENT_BACK_DIALOG_LEAVE_BUTTON))
                    cancelButtonText = (fragment.getString(R.string.COMMENTS_ADD_COMMENT_BACK_DIALOG_STAY_BUTTON))

                    // Disabling the callback and clearing first means the re-dispatched back press
                    // skips this callback. Posting to the view's queue runs that press after the
                    // dialog's click handling has finished.
                    onActionClick = {
                        isEnabled = false
                        presenter?.clearInput()
                        presenter?.resetInput()
                        fragment.requireView().post {
                            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                }.show()
            }
        }

        fun inflate(
            parent: ViewGroup,
            mentionParamsBuilder: (SearchMentionUser.Params) -> SearchMentionUser.Params = { it },
        ): CommentInputPresenter {
            // The view model is scoped to the fragment, so calling inflate again on the same
            // fragment reuses its state.
            val commentsViewModel = fragment.viewModels<CommentInputViewModel>().value

            val application = parent.context.applicationContext as Application
            // The binding is attached to parent at inflation time, so the caller does not add the
            // view itself.
            val view = AddCommentInputBinding.inflate(LayoutInflater.from(parent.context), parent, true)

            val factory = EntryPoints.get(application, Dependencies::class.java).getMentionWatcherFactory()

            // The mention panel and the comment field are passed to the watcher.
            // mentionParamsBuilder lets callers adjust search parameters and defaults to identity.
            val watcher = factory.createWatcher(
                view.mentionPanel.root,
                view.commentInput,
                mentionParamsBuilder,
            )

            val inflated = CommentInputPresenter(
                viewLifecycleOwner = fragment.viewLifecycleOwner,
                binding = view,
                captureVideo = captureVideo,
                captureImage = captureImage,
                pickVideos = pickVideos,
                pickImages = pickImages,
                giphyNavigation = giphyNavigation,
                commentsViewModel = commentsViewModel,
                atMentionWatcher = watcher,
                mediaPickerDialogManager = mediaPickerDialogManager
            )
            // Stored so the back-press callback can reach the latest presenter; a later inflate
            // replaces it.
            presenter = inflated
            return inflated
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // The callback is registered with the fragment as its owner, so the dispatcher
                // drops it when the fragment is destroyed.
                fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, commentBackPressedCallback)
            }
        }
    }

    companion object {
        /**
         * Links the media picker dialog created in showMediaPicker to the selection handler
         * registered in setupMediaPickers.
         */
        private const val MEDIA_PICKER_TAG = "CommentInputWidget#showMediaPicker"
    }
}
