/*
 * Wires a CommentInputWidgetVM to the comment bar's views. bind registers LiveData observers that
 * redraw the reply or edit banner, the send button, the attachment thumbnail and the sticker grid,
 * and the click listeners forward taps to the same VM. attachFragment then subscribes to the VM's
 * Rx subjects, on the main thread, to open a picker, confirm a media replacement and clear the
 * text after a post. bind must come before attachFragment, because attachFragment subscribes
 * nothing without a VM. bind itself calls unsubscribe, which detaches the fragment, so every
 * rebind needs a fresh attachFragment.
 */
package uk.co.valroro.widgets.comment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.post.AddCommentsFragmentV2
import uk.co.valroro.domain.post.Attachment
import uk.co.valroro.domain.post.GifAttachment
import uk.co.valroro.domain.post.ImageAttachment
import uk.co.valroro.feature.account.ui.showDialogIfUnconfirmed
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.launchWithSuccess
import uk.co.valroro.image.GlideImageDisplayer
import uk.co.valroro.kernel.Widget
import uk.co.valroro.kernel.subscription.SubscriptionVMEvents
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.view.EditTextSelectable
import uk.co.valroro.widgets.sticker.page.StickerPageUiData
import uk.co.valroro.widgets.sticker.single.StickerWidgetVM

/**
 * The comment input bar: the text, the reply or edit banner, the picked media, the sticker and
 * media buttons and the send button. The screen's fragment is attached while it is resumed, so the
 * pickers and the paywall open from it.
 */
class CommentInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<CommentInputWidgetVM> {

    /**
     * Every listener reads it with ?., so taps before bind or after unsubscribe do nothing.
     */
    override var vm: CommentInputWidgetVM? = null

    private val commentText: EditTextSelectable
    private val replyBar: View
    private val replyLabel: TextView
    private val replyCancel: View
    private val mediaThumb: ViewGroup
    private val mediaRemove: View
    private val stickerButton: ImageView
    private val imageButton: View
    private val gifButton: View
    private val sendButton: View
    private val sendProgress: ProgressBar
    private val stickerList: RecyclerView
    private val stickerAdapter = StickerAdapter()

    private var fragment: Fragment? = null
    private var paywallNavigation: PaywallNavigation? = null
    /**
     * Cleared rather than disposed on detach, so the same container can take the next
     * attachFragment's subscriptions.
     */
    private var disposables = CompositeDisposable()

    /**
     * The observers are held as fields so unsubscribe can remove exactly the instances bind
     * registered.
     */
    private val stateObserver = Observer<CommentInputState> { setState(it) }
    private val canSubmitObserver = Observer<Boolean> { sendButton.isEnabled = it == true }
    /**
     * A null list counts as empty and hides the thumbnail.
     */
    private val attachmentsObserver = Observer<List<Attachment>> { setAttachments(it.orEmpty()) }
    private val subscriptionObserver = Observer<SubscriptionVMEvents> { onSubscriptionEvent(it) }
    private val stickerVisibilityObserver = Observer<StickerFragmentVisibility> { setStickerVisibility(it) }
    /**
     * A null page, or a pack whose stickers have not loaded, adds nothing to the grid.
     */
    private val stickerPageObserver = Observer<StickerPageUiData> { page ->
        stickerAdapter.setStickers(page?.packs.orEmpty().flatMap { it.stickers.value.orEmpty() })
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Every edit, whether typed or set from code, reruns the VM's submit check that drives the
        // send button.
        override fun afterTextChanged(s: Editable?) {
            vm?.refreshCanSubmit()
        }
    }

    init {
        // Attaches the layout to this frame, so the lookups below must run after it.
        LayoutInflater.from(context).inflate(R.layout.widget_comment_input, this, true)
        commentText = findViewById(R.id.comment_text)
        replyBar = findViewById(R.id.comment_input_reply_bar)
        replyLabel = findViewById(R.id.comment_input_reply_label)
        replyCancel = findViewById(R.id.comment_input_reply_cancel)
        mediaThumb = findViewById(R.id.comment_input_media_thumb)
        mediaRemove = findViewById(R.id.comment_input_media_remove)
        stickerButton = findViewById(R.id.comment_input_sticker)
        imageButton = findViewById(R.id.comment_input_image)
        gifButton = findViewById(R.id.comment_input_gif)
        sendButton = findViewById(R.id.comment_input_send)
        sendProgress = findViewById(R.id.comment_input_progress)
        stickerList = findViewById(R.id.comment_input_stickers)
        stickerList.layoutManager = GridLayoutManager(context, STICKER_COLUMNS)
        stickerList.adapter = stickerAdapter

        commentText.addTextChangedListener(textWatcher)
        replyCancel.setOnClickListener { vm?.cancelReply() }
        mediaRemove.setOnClickListener { vm?.clearAttachments() }
        stickerButton.setOnClickListener { vm?.toggleStickers() }
        imageButton.setOnClickListener { vm?.requestImagePicker() }
        gifButton.setOnClickListener { vm?.requestGifPicker() }
        sendButton.setOnClickListener { send() }
    }

    /**
     * An edit updates the comment; anything else posts a new comment or reply.
     */
    private fun send() {
        val vm = vm ?: return
        if (vm.getCurrentState() is CommentInputState.Edit) {
            vm.updateComment()
        } else {
            vm.submitComment()
        }
    }

    private fun setState(state: CommentInputState?) {
        // A missing VM or a null state leaves the views as they are; the hint is read again from
        // the VM on every state.
        val vm = vm ?: return
        state ?: return
        commentText.hint = vm.getInputHint()
        when (state) {
            is CommentInputState.Reply -> {
                replyBar.visibility = View.VISIBLE
                replyLabel.text = context.getString(uk.co.valroro.lib.resources.R.string.comment_replying_to, state.author)
            }
            is CommentInputState.Edit -> {
                replyBar.visibility = View.VISIBLE
                replyLabel.text = context.getString(uk.co.valroro.lib.resources.R.string.comment_editing)
                // The edited text is copied in only while the field is empty, so later emissions
                // of the same Edit state do not overwrite the user's changes; the cursor then goes
                // to the end.
                if (commentText.text.isNullOrEmpty() && state.text != null) {
                    commentText.setText(state.text)
                    commentText.setSelection(commentText.text?.length ?: 0)
                }
            }
            is CommentInputState.NewPost -> replyBar.visibility = View.GONE
        }
        stickerButton.visibility = if (state.stickerPacksEnabled) View.VISIBLE else View.GONE
        // During progress the send button turns INVISIBLE rather than GONE, so it keeps its space
        // while the spinner shows, and the text field is disabled.
        sendProgress.visibility = if (state.isProgress) View.VISIBLE else View.GONE
        sendButton.visibility = if (state.isProgress) View.INVISIBLE else View.VISIBLE
        commentText.isEnabled = !state.isProgress
        // Focus and keyboard are requested on every state that carries openKeyboard, not only the
        // first.
        if (state.openKeyboard) {
            commentText.requestFocus()
            ViewExt.showKeyboard(commentText)
        }
    }

    /**
     * The packs load the first time the sticker page opens.
     */
    private fun setStickerVisibility(visibility: StickerFragmentVisibility?) {
        // Processing and NotVisible both hide the grid.
        val visible = visibility == StickerFragmentVisibility.Visible
        stickerList.visibility = if (visible) View.VISIBLE else View.GONE
        // Once the adapter has stickers, opening the page again loads nothing.
        if (visible && stickerAdapter.itemCount == 0) {
            vm?.getStickerPageVM()?.loadData()
        }
    }

    /**
     * Only the last picked attachment is sent, so only it is shown.
     */
    private fun setAttachments(attachments: List<Attachment>) {
        // An empty list yields null and hides the thumbnail.
        val attachment = attachments.lastOrNull()
        if (attachment == null) {
            mediaThumb.visibility = View.GONE
        } else {
            mediaThumb.visibility = View.VISIBLE
            attachment.bindThumbnail(mediaThumb)
        }
    }

    private fun onSubscriptionEvent(event: SubscriptionVMEvents?) {
        // Events that arrive with no fragment attached are dropped.
        val fragment = fragment ?: return
        when (event) {
            is SubscriptionVMEvents.ConfirmEmailDialog ->
                showDialogIfUnconfirmed(context, fragment.parentFragmentManager)
            is SubscriptionVMEvents.SubscriptionDialog ->
                paywallNavigation?.launchWithSuccess(PaywallNavigation.Args(subscriptions = event.paywall)) {
                    event.onSubscribed()
                }
            null -> {}
        }
    }

    /**
     * The pickers are the ones the add-comment fragment registered; a picked file replaces the
     * current attachments.
     */
    private fun openPicker(picker: MediaPicker) {
        // A host other than AddCommentsFragmentV2 cannot open pickers, so the request is dropped.
        val host = fragment as? AddCommentsFragmentV2 ?: return
        when (picker) {
            // A single picked image is wrapped in a one-item list, keyed by its uri string.
            MediaPicker.IMAGES -> host.pickMedia.pickSingle { file ->
                vm?.onAttachmentsSelected(listOf(ImageAttachment(file.uri.toString())))
            }
            // The GIF attachment keeps both the id and the url from the picker result.
            MediaPicker.GIF -> host.giphyNavigation.pickGif { gif ->
                vm?.onAttachmentsSelected(listOf(GifAttachment(gif.id, gif.url)))
            }
        }
    }

    /**
     * Picking again would drop the attached media, so the user confirms first.
     */
    private fun askReplaceMedia(picker: MediaPicker) {
        // OK hands the same picker back to vm.openMediaPicker; Cancel closes the dialog and keeps
        // the current media.
        AlertDialog.Builder(context)
            .setMessage(uk.co.valroro.lib.resources.R.string.comment_replace_media)
            .setPositiveButton(android.R.string.ok) { _, _ -> vm?.openMediaPicker(picker) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The fragment and paywall are stored even without a VM, but subscriptions are made only when
     * one is bound. Each call adds a new set, which detachFragment clears.
     */
    fun attachFragment(fragment: Fragment, paywallNavigation: PaywallNavigation) {
        this.fragment = fragment
        this.paywallNavigation = paywallNavigation
        val vm = vm ?: return
        // Results are moved to the main thread because the handlers touch views and show dialogs.
        vm.mediaPickSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openPicker(it) }
            .addTo(disposables)
        vm.replaceMediaPickSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { askReplaceMedia(it) }
            .addTo(disposables)
        vm.getCommentPostedSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Clearing the text runs the text watcher, so the send check is refreshed too.
                commentText.setText("")
                ViewExt.hideKeyboard(commentText)
            }
            .addTo(disposables)
    }

    fun detachFragment() {
        // Stops picker, confirmation and posted-comment handling until the next attachFragment.
        disposables.clear()
        fragment = null
        paywallNavigation = null
    }

    /**
     * Input made only of whitespace counts as nothing pending.
     */
    fun hasPendingText(): Boolean = !commentText.text.isNullOrBlank()

    /**
     * A pending upload means the current state is in progress; an unbound widget or a missing
     * state reports false.
     */
    fun hasPendingUpload(): Boolean = vm?.getCurrentState()?.isProgress == true

    /**
     * Drops what was typed or picked and leaves reply or edit mode.
     */
    fun cancelPending() {
        // The watcher refreshes the send check on this clear; the VM then drops the attachments
        // and the reply or edit mode.
        commentText.setText("")
        vm?.clearAttachments()
        vm?.cancelReply()
    }

    override fun bind(owner: LifecycleOwner, vm: CommentInputWidgetVM) {
        // Removing the previous VM's observers also detaches the fragment, so attachFragment must
        // be called again after rebinding.
        unsubscribe()
        this.vm = vm
        vm.stateLiveData.observe(owner, stateObserver)
        vm.getCanSubmitLiveData().observe(owner, canSubmitObserver)
        vm.getAttachmentsLiveData().observe(owner, attachmentsObserver)
        vm.getSubscriptionLiveData().observe(owner, subscriptionObserver)
        vm.getStickerVisibilityLiveData().observe(owner, stickerVisibilityObserver)
        // The sticker grid follows the sticker page VM that the input VM exposes.
        vm.getStickerPageVM().uiData.observe(owner, stickerPageObserver)
    }

    override fun unsubscribe() {
        vm?.stateLiveData?.removeObserver(stateObserver)
        vm?.getCanSubmitLiveData()?.removeObserver(canSubmitObserver)
        vm?.getAttachmentsLiveData()?.removeObserver(attachmentsObserver)
        vm?.getSubscriptionLiveData()?.removeObserver(subscriptionObserver)
        vm?.getStickerVisibilityLiveData()?.removeObserver(stickerVisibilityObserver)
        vm?.getStickerPageVM()?.uiData?.removeObserver(stickerPageObserver)
        detachFragment()
        // The VM is cleared last because every removal above reads it.
        vm = null
    }

    /**
     * The stickers of every pack in one grid; a tap sends the sticker as a comment.
     */
    private class StickerAdapter : RecyclerView.Adapter<StickerAdapter.Holder>() {

        private var stickers: List<StickerWidgetVM> = emptyList()

        fun setStickers(stickers: List<StickerWidgetVM>) {
            this.stickers = stickers
            // The whole grid is redrawn for each new list.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = stickers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // 72 dp in pixels: at density 2.0 each cell is 144 px tall and fills its column's
            // width.
            val size = (parent.resources.displayMetrics.density * STICKER_SIZE_DP).toInt()
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return Holder(image)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val sticker = stickers[position]
            // Glide loads an image only when the sticker has a selected url.
            sticker.selectedSticker.value?.url?.let { GlideImageDisplayer.displayUrl(holder.image, it) }
            // Set on each bind so a recycled cell submits the sticker it now shows.
            holder.image.setOnClickListener { sticker.submitSticker() }
        }

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
    }

    companion object {
        private const val STICKER_COLUMNS = 4
        private const val STICKER_SIZE_DP = 72
    }
}
