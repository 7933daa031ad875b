/*
 * Hosts the comment-entry UI for one post inside a parent CommentsFragmentV2, reading a post id
 * and asset type from its arguments and handing both to AddCommentFragmentV2VM in onCreate.
 * onViewCreated binds the input widget, the message pipe, in-app events and an at-mention watcher
 * to the view lifecycle, and onDestroyView releases them. Between onStart and onStop, input ids
 * from the view model are relayed to postIdSubject for outside listeners. Submissions and replies
 * arriving through the communication API go straight to the view model, and a back press with
 * pending work opens a discard dialog instead of leaving.
 */
package uk.co.valroro.domain.post

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.dialog.showInfoDialog
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.domain.mentions.AtMentionWatcherFactory
import uk.co.valroro.feature.gif.ui.GiphyNavigation
import uk.co.valroro.feature.gif.ui.attachNavigation
import uk.co.valroro.feature.mediapicker.CaptureMedia
import uk.co.valroro.feature.mediapicker.PickFile
import uk.co.valroro.feature.mediapicker.captureImage
import uk.co.valroro.feature.mediapicker.captureVideo
import uk.co.valroro.feature.mediapicker.pickFiles
import uk.co.valroro.feature.mediapicker.pickImage
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.attachToFragment
import uk.co.valroro.fragment.IOnBackPressed
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.feature.post.ui.common.SubscriberScope
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.kernel.messages.MessagePipeHandlerObserver
import uk.co.valroro.kernel.messages.attachMessagePipeHandler
import uk.co.valroro.kernel.subscribeKFunction
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.model.AssetType
import uk.co.valroro.view.EditTextSelectable
import uk.co.valroro.view.setVisible
import uk.co.valroro.widgets.comment.CommentInputWidget

@AndroidEntryPoint
class AddCommentsFragmentV2 : Hilt_AddCommentsFragmentV2(), FieldObserver, RequestTrash, AddCommentsCommunicationApi,
    IOnBackPressed {

    @Inject
    lateinit var viewModelProvider: Provider<AddCommentFragmentV2VM>

    @Inject
    lateinit var discipleEventBus: DiscipleEventBus

    @Inject
    lateinit var atMentionWatcherFactory: AtMentionWatcherFactory

    /**
     * Holds the root view from onViewCreated until onDestroyView sets it back to null.
     */
    private var view: View? = null
    private lateinit var addCommentInputWidget: CommentInputWidget
    private lateinit var addCommentCommentText: EditTextSelectable

    /**
     * These are field initializers, so they run at construction, before any lifecycle callback.
     */
    val captureVideo: CaptureMedia = captureVideo()
    val capturePhoto: CaptureMedia = captureImage()
    val pickMedia: PickFile = pickImage()
    val pickDocument: PickFile = pickFiles()
    val giphyNavigation: GiphyNavigation = attachNavigation()
    /**
     * Backs the disposables property; onViewCreated subscribes under SubscriberScope.VIEW and
     * onDestroyView resets that same scope.
     */
    private val mentions: MutableMap<SubscriberScope, CompositeDisposable> = mutableMapOf()
    /**
     * Lazy, so attachMessagePipeHandler first runs when onViewCreated calls observePipe.
     */
    val messagePipeHandler: MessagePipeHandlerObserver by lazy {
        attachMessagePipeHandler()
    }
    override val trash: CompositeDisposable = CompositeDisposable()
    private val paywallNavigation: PaywallNavigation = attachToFragment()

    /**
     * A PublishSubject does not replay, so a listener only receives ids emitted after it
     * subscribes.
     */
    private val postIdSubject: PublishSubject<Long> = PublishSubject.create()
    /**
     * Kept apart from trash so onStop can drop only the subscription made in onStart.
     */
    private val startTrash: CompositeDisposable = CompositeDisposable()

    /**
     * A missing "ID" argument yields 0L; requireArguments throws if no arguments were set, which
     * newInstance avoids.
     */
    private val postId: Long by lazy {
        requireArguments().getLong("ID", 0L)
    }
    /**
     * Falls back to AssetType.comments when the argument is absent or is not an AssetType.
     */
    private val assetType: AssetType by lazy {
        val bundle = requireArguments()
        // The typed getSerializable overload only exists from API 33 on
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("ARG_ASSET_TYPE", AssetType::class.java)
        } else {
            bundle.getSerializable("ARG_ASSET_TYPE") as? AssetType
        }
        type ?: AssetType.comments
    }

    /**
     * ViewModelProvider keeps the instance in this fragment's store, so the factory built from the
     * injected Provider is asked only when none is stored yet.
     */
    val viewModel: AddCommentFragmentV2VM by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))
            .get(AddCommentFragmentV2VM::class.java)
    }

    override fun onStart() {
        super.onStart()
        // The disposable is held until onStop, which clears it.
        // It forwards each input id to postIdSubject on the main thread.
        startTrash.add(
            viewModel.getInputSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { postIdSubject.onNext(it) },
                    viewModel::onError
                )
        )
    }

    override fun onStop() {
        // clear() disposes the relay but leaves the container reusable, so the next onStart can
        // add to it again.
        startTrash.clear()
        super.onStop()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCommentInputWidget = view.findViewById(R.id.commentInput)
        addCommentCommentText = view.findViewById(R.id.comment_text)
        messagePipeHandler.observePipe(viewLifecycleOwner, viewModel)
        addCommentInputWidget.bind(viewLifecycleOwner, viewModel.commentInputWidgetVM)

        // The cast throws if this fragment is not nested in a CommentsFragmentV2.
        viewModel.setCommentsFragment((parentFragment as CommentsFragmentV2).viewModel)

        // ofType passes only InAppEvent instances, and eventBusHandler then acts only on
        // CommentUploadProgress.
        subscribeKFunction(
            SubscriberScope.VIEW,
            discipleEventBus.observeEvents().ofType(InAppEvent::class.java),
            ::eventBusHandler,
            viewModel
        )

        this.view = view
        // The watcher gets the post id as text, so a postId of 42 is passed as "42".
        viewModel.setAtMentionWatcher(atMentionWatcherFactory.createWatcher(
            view,
            addCommentCommentText,
            postId.toString()
        ))
    }

    fun eventBusHandler(inAppEvent: InAppEvent) {
        if (inAppEvent is InAppEvent.CommentUploadProgress) {
            showUploadProgress(inAppEvent)
        }
    }

    /**
     * Focus is requested before the keyboard is shown, so typed input lands in the comment field.
     */
    fun focusCommentInput() {
        addCommentCommentText.requestFocus()
        ViewExt.showKeyboard(addCommentInputWidget)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before any view exists, so the view model has both values when onViewCreated
        // binds to it.
        viewModel.postId = postId
        viewModel.assetType = assetType
    }

    override fun submitComment(text: String?, commentId: String, mentionAt: CharSequence?, mentions: List<Long>) {
        viewModel.submitComment(text, commentId, mentionAt, mentions)
    }

    fun showUploadProgress(commentUploadProgress: InAppEvent.CommentUploadProgress) {
        // Both lookups go through the activity, so nothing happens while detached; the bottom
        // sheet's visibility follows isUploading on every event.
        activity?.findViewById<ViewGroup>(R.id.bottomSheetLayout)?.setVisible(commentUploadProgress.isUploading)

        // The progress value is applied each time, and the bar is switched to VISIBLE only if it
        // is not already.
        activity?.findViewById<CircleProgressBar>(R.id.progressBar)?.apply {
            setProgress(commentUploadProgress.progress)
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        // Clears FLAG_LAYOUT_NO_LIMITS on the host window before inflating, so the window's
        // content is again kept within the screen bounds.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        return inflater.inflate(R.layout.fragment_add_comment, container, false)
    }

    /**
     * Returns the subject relayed from onStart, so listeners only see ids while the fragment is
     * started.
     */
    fun postIdUpdates(): PublishSubject<Long> = postIdSubject

    fun showDiscardDialog() {
        // The keyboard is hidden first so it does not cover the dialog.
        ViewExt.hideKeyboard(requireView())
        requireActivity().showInfoDialog(
            title = getString(uk.co.valroro.lib.resources.R.string.cancel_edit_or_comment_confirmation_title),
            message = getString(uk.co.valroro.lib.resources.R.string.cancel_edit_or_comment_confirmation_text),
            positiveText = getString(uk.co.valroro.lib.resources.R.string.cancel_comment_confirmation_button),
            negativeText = getString(uk.co.valroro.lib.resources.R.string.confirmation_no),
            onPositive = { _, _ ->
                addCommentInputWidget.cancelPending()
                addCommentInputWidget.post {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The widget and the VIEW scope are released before the view reference is dropped, so
        // nothing keeps a subscription on the destroyed view.
        addCommentInputWidget.unsubscribe()
        resetScopeDisposable(SubscriberScope.VIEW)
        this.view = null
    }

    /**
     * Returning true consumes the back press. Pending text or a pending
     * upload asks for confirmation first. Neither applies when the fragment is hidden.
     */
    override fun onBackPressed(): Boolean {
        if (isVisible && userVisibleHint) {
            // Pending text is checked before a pending upload, but both cases open the same
            // dialog.
            if (addCommentInputWidget.hasPendingText()) {
                showDiscardDialog()
                return true
            } else if (addCommentInputWidget.hasPendingUpload()) {
                showDiscardDialog()
                return true
            }
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        // Paired with attachFragment in onResume, so the widget is detached for every pause and
        // reattached on every resume.
        addCommentInputWidget.detachFragment()
    }

    override fun addReply(replyText: String?, replyParentId: Long, replyId: Long, author: String) {
        viewModel.addReply(replyText, replyParentId, replyId, author)
    }

    override val disposables: MutableMap<SubscriberScope, CompositeDisposable>
        get() = mentions

    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun onResume() {
        super.onResume()
        // While detached from an activity, neither the input is cleared nor the widget reattached.
        if (activity != null) {
            viewModel.clearInput()
            addCommentInputWidget.attachFragment(this, paywallNavigation)
        }
    }

    companion object {
        /**
         * The keys written here must match those read by the lazy postId and assetType delegates.
         */
        fun newInstance(postId: Long, assetType: AssetType): AddCommentsFragmentV2 {
            return AddCommentsFragmentV2().apply {
                arguments = Bundle().apply {
                    putLong("ID", postId)
                    putSerializable("ARG_ASSET_TYPE", assetType)
                }
            }
        }
    }
}
