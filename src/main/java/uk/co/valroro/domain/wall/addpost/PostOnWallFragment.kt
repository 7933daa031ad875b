/*
 * Runs a screen for composing or editing a wall post: it binds the layout's views, wires camera,
 * gallery, file, GIF and live-stream pickers, and forwards text, attachments, group choice and
 * cogwheel options to PostOnWallViewModel. The view model's state flows back through applyState,
 * which re-renders attachments, the upload loader, errors, group controls and the toolbar's
 * enabled state on every emission. Submitting builds CreatePostOptions or UpdatePostOptions from
 * the message, the mention ids gathered in selectedIds and the scheduled date. A finished create
 * or edit publishes a fragment result and then leaves through handleBackNavigation. onViewCreated
 * must bind the views before any setup step runs.
 */
package uk.co.valroro.domain.wall.addpost

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import dagger.hilt.android.AndroidEntryPoint
import java.time.ZonedDateTime
import java.util.EnumSet
import kotlin.properties.Delegates
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.domain.mentions.AtMentionWatcher
import uk.co.valroro.domain.mentions.AtMentionWatcherFactory
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.gif.ui.attachNavigation
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.livestream.ui.registerLiveStreamNavigation
import uk.co.valroro.feature.mediapicker.CapturedFile
import uk.co.valroro.feature.mediapicker.MediaPickerDialog
import uk.co.valroro.feature.mediapicker.capturePhoto
import uk.co.valroro.feature.mediapicker.captureVideo
import uk.co.valroro.feature.mediapicker.pickFiles
import uk.co.valroro.feature.mediapicker.pickImages
import uk.co.valroro.feature.mediapicker.pickVideo
import uk.co.valroro.feature.message.ui.CircularReveal
import uk.co.valroro.feature.message.ui.registerCircularReveal
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.feature.post.domain.UpdatePostOptions
import uk.co.valroro.feature.post.ui.create.AttachmentPreviewItem
import uk.co.valroro.feature.post.ui.create.GroupKey
import uk.co.valroro.feature.post.ui.create.LoadAvatar
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel
import uk.co.valroro.feature.post.ui.create.SelectGroupNavigation
import uk.co.valroro.feature.post.ui.create.createAttachmentPreviewAdapter
import uk.co.valroro.feature.preview.ui.LinkPreviewCard
import uk.co.valroro.feature.preview.ui.createLinkPreviewController
import uk.co.valroro.keyboard.KeyboardOpenCloseDetector
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUseEvent
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.dialog.TextSwitchDialog
import uk.co.valroro.lib.dialog.createMessageDialog
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.theme.widget.findTheme
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.EditTextSelectable

/**
 * Abstract base whose only concrete form here is the nested EntryPoint subclass, which carries the
 * Hilt annotation so that fields such as navigationHandler can be injected.
 */
abstract class PostOnWallFragment : Fragment(R.layout.Z) {

    lateinit var navigationHandler: NavigationHandler
    /**
     * Turns submit and attachment failures into the text shown by handleError.
     */
    lateinit var postSubmitErrorMapper: PostSubmitErrorMapper

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onViewCreated assigns
     * it, for example if handleBackPressed ran before the view existed.
     */
    private var keyboardOpenCloseDetector: KeyboardOpenCloseDetector by Delegates.notNull()
    private var addFromCameraDialog: MediaPickerDialog by Delegates.notNull()
    private var addFromGalleryDialog: MediaPickerDialog by Delegates.notNull()

    lateinit var liveStreamNavigation: LiveStreamNavigation
    lateinit var schedulePostView: SchedulePostView
    lateinit var appBar: AppToolbar
    lateinit var addGifButton: View
    lateinit var goLiveButton: View
    lateinit var postSettingsButton: View
    lateinit var groupName: TextView
    lateinit var groupArrow: View
    lateinit var loader: CircleProgressBar
    lateinit var postMessageText: EditTextSelectable
    lateinit var addFromCamera: ImageView
    lateinit var addFromGallery: ImageView
    lateinit var linkPreview: LinkPreviewCard
    lateinit var imageContainer: RecyclerView
    lateinit var bottomActionWrap: ViewGroup
    lateinit var viewContainer: View
    lateinit var pic: ImageView
    lateinit var cogwheelButton: View
    lateinit var atMentionWatcherFactory: AtMentionWatcherFactory
    lateinit var postSelectGroupNavigation: SelectGroupNavigation
    lateinit var loadAvatar: LoadAvatar

    /**
     * Created in onViewCreated; nullable so the add-button, GIF and selection paths can use ?. and
     * skip it when it is absent.
     */
    private var atMentionWatcher: AtMentionWatcher? = null
    /**
     * Kept so that onDestroyView can remove the same listener instance it added.
     */
    private var messageTextWatcher: TextWatcher? = null

    /**
     * These launchers are created as property initializers, so they exist from construction
     * onward, before onCreate runs.
     */
    val takeVideoCapture = captureVideo(this)
    val takePhotoCapture = capturePhoto(this)

    val selectVideoPicker = pickVideo(this)
    val selectPhotosPicker = pickImages(this)
    val selectFilesPicker = pickFiles(this, CreatePostOptions.supportedFileTypes())

    /**
     * GIF picking used by startGifActivity; the result arrives as a callback with an image id and
     * url.
     */
    val gifNavigation = attachNavigation()
    private val circularReveal = registerCircularReveal(this)

    /**
     * Both managers key their dialogs by string; a result only reaches a listener registered under
     * the same key passed to create.
     */
    val mediaPickerManager = MediaPickerDialog.createManager(this)
    val textSwitchManager = TextSwitchDialog.createManager(this)

    /**
     * requireView throws if this is first read while no view exists; once built, the lazy instance
     * is kept for the fragment's lifetime.
     */
    private val snackbars by lazy { Snackbars(requireView()) }

    /**
     * Scoped to this fragment, so the draft state lives as long as the fragment rather than the
     * view.
     */
    private val viewModel: PostOnWallViewModel by viewModels()

    companion object {
        // Stores the view-model args under "internal_args" and merges in the reveal coordinates,
        // so one bundle drives both the view model and the circular reveal.
        fun createArguments(args: PostOnWallViewModel.Args): Bundle {
            return bundleOf("internal_args" to args).apply {
                // args for circular reveal
                putAll(CircularReveal.createArguments(args.revealX, args.revealY))
            }
        }
    }

    /**
     * Reading this touches viewModel, so the first read, in onCreate, is what creates the view
     * model.
     */
    private val args: PostOnWallViewModel.Args
        get() = viewModel.args

    /**
     * Mention ids for the post. onCreate seeds it from args.mentionIds, and each mention selection
     * appends to it; ArrayList keeps duplicates, and nothing in this class removes ids. Both
     * submit paths send it as at_ids.
     */
    private val selectedIds = arrayListOf<Long>()

    /**
     * While enabled, back shows the exit dialog; applyState ties it to state.canPost, so with
     * nothing postable back falls through to normal navigation.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(
        enabled = true,
    ) {
        // The callback itself stays thin so the back logic lives in handleBackPressed.
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    // Attachment
    private val attachmentPreviewAdapter = createAttachmentPreviewAdapter(
        onImageClicked = { submitPost() },
        onDeleteItem = {
            viewModel.removeAttachment(it)
            refreshAddButtons()
        }
    )


    /**
     * Order matters: bindViews fills the lateinit views that every following setup step reads, and
     * the state observer is attached last, so the first applyState finds the toolbar items,
     * adapter and dialogs already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        keyboardOpenCloseDetector = KeyboardOpenCloseDetector(view)

        setupToolbar()
        setupImageListView()
        setupMessageWatcher()

        setupAddButtons()

        loadAvatar.load(pic)

        // The watcher is scoped to the post's group id so mention suggestions come from that
        // group; each chosen mention adds its id to selectedIds.
        atMentionWatcher = atMentionWatcherFactory.createWatcher(
            view = viewContainer,
            editText = postMessageText,
            contextGroupId = args.groupId,
        ).apply {
            setSelectionListener {
                selectedIds.add(it)
            }
        }

        // Edit mode hides the bottom action area and pre-fills the message. A null message yields
        // setSelection(0); a 12-character message puts the cursor at index 12, the end.
        if (args.actionType == PostOnWallViewModel.ActionType.EDIT) {
            bottomActionWrap.visibility = View.GONE
            postMessageText.setText(args.message)
            postMessageText.setSelection(args.message?.length ?: 0)
        } else {
            // Only new posts get link previews; each preview event stores its url on the view
            // model, and a null preview clears it with null.
            createLinkPreviewController(linkPreview, postMessageText)
                .preview
                .observeSingleUseEvent(viewLifecycleOwner) { preview ->
                    viewModel.setLinkPreview(preview?.url)
                }
        }

        setupCircularRevealExitAnimation(view)
        createMediaPickerDialogs()

        // Receives the cogwheel dialog's result. The key must match the one setupCogwheel passes
        // to textSwitchManager.create.
        textSwitchManager.setResultListener("COGWHEEL_OPTIONS_DIALOG") { options: TextSwitch.Group -> viewModel.updateOptions(options) }

        viewModel.state.observe(viewLifecycleOwner, ::applyState)
    }

    /**
     * Edit mode adds a visible publish item, R.id.i5, that calls updatePost, plus a hidden R.id.W3
     * item; otherwise a single R.id.S4 item calls submitPost. The returned item is the hidden W3
     * in edit mode and S4 otherwise. Items are added with menu.add on each call, so this runs once
     * per view.
     */
    private fun setupToolbar(): MenuItem {
        // setup toolbar
        with(appBar) {
            title = if (viewModel.isEditMode) getString(uk.co.valroro.lib.resources.R.string.D0) else getString(uk.co.valroro.lib.resources.R.string.d0)
            subtitle = null
            logo = null

            val saveBtn: MenuItem
            if (viewModel.isEditMode) {
                val publishBtn = menu.add(Menu.NONE, R.id.i5, 1, uk.co.valroro.lib.resources.R.string.q6)
                publishBtn.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
                publishBtn.icon = null
                publishBtn.isVisible = true
                publishBtn.setOnMenuItemClickListener {
                    updatePost()
                    true
                }

                saveBtn = menu.add(Menu.NONE, R.id.W3, 0, uk.co.valroro.lib.resources.R.string.r6)
                saveBtn.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                saveBtn.setIcon(R.drawable.e)
                saveBtn.isVisible = false
            } else {
                saveBtn = menu.add(Menu.NONE, R.id.S4, 1, uk.co.valroro.lib.resources.R.string.t5)
                saveBtn.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
                saveBtn.icon = null
                saveBtn.isVisible = true
                saveBtn.setOnMenuItemClickListener {
                    submitPost()
                    true
                }
            }

            // onViewCreated ignores the returned item; enabling and disabling go through
            // updateToolbarActions by id instead.
            return saveBtn
        }
    }

    /**
     * Each button resets the mention watcher before its dialog opens, so a half-typed mention does
     * not stay active behind the dialog.
     */
    private fun setupAddButtons() {
        addFromGallery.visibility = View.VISIBLE
        addFromGallery.setOnClickListener {
            atMentionWatcher?.reset()
            showAddFromGalleryDialog()
        }
        addFromCamera.visibility = View.VISIBLE
        addFromCamera.setOnClickListener {
            atMentionWatcher?.reset()
            showAddFromCameraDialog()
        }
    }

    /**
     * The reveal's finished event focuses the message field and turns off the exit reveal;
     * handleBackNavigation turns it back on just before leaving.
     */
    private fun setupCircularRevealExitAnimation(view: View) {
        // focus message field once the reveal has finished
        circularReveal.attach(view).revealFinished
            .observe(viewLifecycleOwner) {
                focusMessageText()

                circularReveal.setExitEnabled(false)
            }
    }

    /**
     * Builds the two picker dialogs and their result listeners. Each listener key equals its
     * create key, and the else branches ignore any item that dialog does not offer.
     */
    private fun createMediaPickerDialogs() {
        addFromCameraDialog = mediaPickerManager.create(
            "PostOnWallFragment#showAddFromCameraDialog",
            EnumSet.of(MediaPickerDialog.Item.TAKE_PHOTO, MediaPickerDialog.Item.TAKE_VIDEO)
        )
        mediaPickerManager.setResultListener("PostOnWallFragment#showAddFromCameraDialog") { item ->
            when (item) {
                MediaPickerDialog.Item.TAKE_PHOTO -> takePhoto()
                MediaPickerDialog.Item.TAKE_VIDEO -> takeVideo()
                else -> Unit
            }
        }

        addFromGalleryDialog = mediaPickerManager.create(
            "PostOnWallFragment#showAddFromGalleryDialog",
            EnumSet.of(
                MediaPickerDialog.Item.GALLERY_PHOTOS,
                MediaPickerDialog.Item.GALLERY_VIDEOS,
                MediaPickerDialog.Item.SELECT_FILES
            )
        )
        mediaPickerManager.setResultListener("PostOnWallFragment#showAddFromGalleryDialog") { item ->
            when (item) {
                MediaPickerDialog.Item.GALLERY_PHOTOS -> selectPhotos()
                MediaPickerDialog.Item.GALLERY_VIDEOS -> selectVideo()
                MediaPickerDialog.Item.SELECT_FILES -> selectFiles()
                else -> Unit
            }
        }
    }


    /**
     * Example: with the limit not reached and 7 images chosen, an error snackbar is shown, the
     * first 5 are taken, and only those that are files with a non-blank MIME type become Image
     * items. When attachmentLimitReached is true, nothing is added.
     */
    private fun selectPhotos() {
        selectPhotosPicker.pickMultiple { files ->
            if (viewModel.attachmentLimitReached) {
                snackbars.showError(getString(uk.co.valroro.lib.resources.R.string.b1))
            } else {
                // leave only 5 items
                if (files.size > 5)
                    snackbars.showError(getString(uk.co.valroro.lib.resources.R.string.b1))
                // mapNotNull drops entries that failed the check, so fewer than 5 items can arrive
                // even when 5 or more were picked.
                val items = files.take(5).mapNotNull { file ->
                    val mime = file.type

                    // ignore other types in selection
                    when {
                        file.isFile && mime?.isNotBlank() == true ->
                            AttachmentPreviewItem.Image(
                                uri = file.uri.toString()
                            )
                        else -> null
                    }
                }

                // The attachments reach the list through the next state's submitList, not
                // directly.
                viewModel.addAttachments(items)
            }
        }
    }

    /**
     * Picks a single video; a result that is not a file, or that has a null or blank MIME type, is
     * dropped without any message.
     */
    private fun selectVideo() {
        selectVideoPicker.pick { file ->
            val mime = file.type

            // ignore other types in selection
            val items = when {
                file.isFile && mime?.isNotBlank() == true ->
                    AttachmentPreviewItem.Video(uri = file.uri.toString())
                else -> null
            }

            if (items != null) {
                viewModel.addAttachments(listOf(items))
            }
        }
    }

    /**
     * Work here must not touch views. The back callback is tied to the fragment's lifecycle, and
     * the live-stream launcher is registered before the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        liveStreamNavigation = registerLiveStreamNavigation(this)
        // Edit flows can bring existing mention ids; seeding them here keeps them in at_ids even
        // if no new mention is picked.
        args.mentionIds?.let { ids ->
            selectedIds.addAll(ids)
        }
    }


    /**
     * Hides the keyboard first so the dialog is not shown on top of it.
     */
    fun showAddFromGalleryDialog() {
        ViewExt.hideKeyboard(requireView())
        addFromGalleryDialog.show()
    }

    fun showAddFromCameraDialog() {
        ViewExt.hideKeyboard(requireView())
        addFromCameraDialog.show()
    }


    /**
     * Listeners registered for "on_post_change" receive the current group key under "group_key".
     */
    fun publishPostChange() {
        // report the post's group to fragment result listeners
        setFragmentResult("on_post_change", bundleOf("group_key" to viewModel.groupKey))
    }

    /**
     * findItem returns null for the item that the current mode did not add, so only the present
     * one of i5 and S4 changes.
     */
    fun updateToolbarActions(enabled: Boolean) {
        with(appBar) {
            menu.findItem(R.id.i5)?.let {
                it.isEnabled = enabled
            }
            menu.findItem(R.id.S4)?.let {
                it.isEnabled = enabled
            }

        }
    }


    /**
     * Called on every state. An empty option list hides the button and clears its listener;
     * otherwise each click builds the options dialog under the key that onViewCreated listens to.
     */
    fun setupCogwheel(cogwheelOptions: List<TextSwitch.Group>) {
        cogwheelButton.visibility = if (cogwheelOptions.isNotEmpty()) View.VISIBLE else View.GONE

        if (cogwheelButton.visibility == View.VISIBLE) {
            cogwheelButton.setOnClickListener {
                val postOptionsDialog = textSwitchManager.create("COGWHEEL_OPTIONS_DIALOG") {
                    it.title(getString(uk.co.valroro.lib.resources.R.string.q6))
                    it.cancelButtonLabel(getString(uk.co.valroro.lib.resources.R.string.t))
                    it.optionGroups(cogwheelOptions)
                }
                postOptionsDialog.dismiss()
                postOptionsDialog.show()
            }
        } else {
            cogwheelButton.setOnClickListener(null)
        }
    }

    /**
     * Runs on every state; a hidden button returns early and gets no new listener.
     */
    fun setupGifButton(showGif: Boolean) {
        addGifButton.visibility = if (showGif) View.VISIBLE else View.GONE
        if (!showGif) return

        addGifButton.setOnClickListener {
            // ask first when the post already has attachments
            val hasAttachments = viewModel.state.value?.attachments.orEmpty()
                .filterIsInstance<AttachmentPreviewItem>().any()

            // Any existing attachment, whatever its kind, triggers a confirmation dialog first,
            // and only the positive button opens the GIF picker.
            if (hasAttachments) {
                DialogHelper.showInfoDialog(
                    requireActivity(),
                    getString(uk.co.valroro.lib.resources.R.string.a8),
                    getString(uk.co.valroro.lib.resources.R.string.b8),
                    getString(uk.co.valroro.lib.resources.R.string.a6),
                    onPositive = { _, _ -> startGifActivity() },
                )
            } else {
                startGifActivity()
            }
        }
    }

    /**
     * Visibility follows account.canGoLive, while the listener is attached either way. A finished
     * stream with a non-null id is added as a LiveStream attachment; a null id adds nothing.
     */
    fun setupGoLiveButton(account: Account) {
        val canGoLive = account.canGoLive
        goLiveButton.visibility = if (canGoLive) {
            View.VISIBLE
        } else {
            View.GONE
        }

        goLiveButton.setOnClickListener {
            ViewExt.hideKeyboard(requireView())

            liveStreamNavigation.startLiveStream(viewModel.groupKey, { streamId, _ ->
                if (streamId != null) {
                    viewModel.addAttachments(listOf(AttachmentPreviewItem.LiveStream(streamId)))
                }
            })
        }
    }

    /**
     * Lays the previews out in a horizontal row. Turning off change animations stops rebinding
     * items from cross-fading, and the decoration adds spacing(8) between items.
     */
    fun setupImageListView() {
        imageContainer.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        imageContainer.adapter = attachmentPreviewAdapter
        (imageContainer.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        imageContainer.addItemDecoration(
            dividerItemDecoration(imageContainer.context, RecyclerView.HORIZONTAL) {
                spacing(8)
            }
        )
    }

    /**
     * Every edit passes the whole Editable to the view model in afterTextChanged; the other two
     * callbacks are left empty.
     */
    fun setupMessageWatcher() {
        messageTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.onMessageChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // NOP
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // NOP
            }
        }.also { postMessageText.addTextChangedListener(it) }
    }

    /**
     * Rebuilt on every state. The lambda reports false when no group is selected or the group
     * cannot schedule posts. submitPost and updatePost read this lateinit field, so they need at
     * least one applyState to have run first.
     */
    fun setupSchedulePost(group: Group?) {
        schedulePostView = SchedulePostView.create(fragment = this) { group?.canSchedulePosts ?: false }
    }

    /**
     * Edit mode shows a title and a message, while new posts show a message only. The dialog
     * cannot be cancelled by touching outside or by back, so one of its two buttons must close it,
     * and the positive one leaves the screen.
     */
    fun showExitDialog() {
        val message: String
        val title: String?
        if (viewModel.isEditMode) {
            title = requireContext().resources.getString(uk.co.valroro.lib.resources.R.string.x)
            message = requireContext().getString(uk.co.valroro.lib.resources.R.string.w)
        } else {
            title = null
            message = requireContext().resources.getString(uk.co.valroro.lib.resources.R.string.v)
        }
        createMessageDialog(this) { builder ->
            builder.title(title)
            builder.message(message)
            builder.positiveButton(getString(uk.co.valroro.lib.resources.R.string.c8))
            builder.negativeButton(getString(uk.co.valroro.lib.resources.R.string.Y3))
            builder.onPositive {
                handleBackNavigation()
            }
            builder.beforeShow { dialog ->
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
            }
        }.show()
    }

    /**
     * Called only after the reveal finishes, so the keyboard does not open during the animation.
     */
    private fun focusMessageText() {
        postMessageText.requestFocus()
        ViewExt.showKeyboard(requireView())
    }

    /**
     * Blocks input while a request runs; handleError undoes all three steps.
     */
    fun showLoader() {
        loader.visibility = View.VISIBLE
        setInputsEnabled(false)
        updateToolbarActions(false)
    }

    /**
     * Resets any pending mention, then adds the chosen GIF as a single Gif attachment carrying its
     * id and url.
     */
    fun startGifActivity() {
        atMentionWatcher?.reset()
        gifNavigation.pickGif { image ->
            val item = AttachmentPreviewItem.Gif(
                id = image.id,
                url = image.url
            )

            viewModel.addAttachments(listOf(item))
        }
    }


    /**
     * Called for every state emission, so each block must be safe to repeat.
     */
    private fun applyState(state: PostOnWallViewModel.State) {
        // The tag applies to the next Timber call, which logs the whole state.
        Timber.tag("PostState")
        Timber.d(state.toString())

        // Hands the list to the adapter, whose delete callback removes the item through the view
        // model and then calls refreshAddButtons.
        attachmentPreviewAdapter.submitList(state.attachments)
        // The exit dialog only guards back presses while the draft can be posted.
        onBackPressedCallback.isEnabled = state.canPost
        updateToolbarActions(state.canPost)

        setupGifButton(state.gifEnabled)

        // loader
        val loadProgress = state.uploadProgress

        // A non-null progress shows the loader and sets its value; a null progress hides it.
        loadProgress?.also {
            if (loader.visibility != View.VISIBLE) {
                loader.visibility = View.VISIBLE
            }
            loader.progress = loadProgress
        } ?: kotlin.run {
            loader.visibility = View.GONE
        }

        // all errors
        val attachErr = state.attachmentError
        val resetAttachErr = state.clearAttachmentError
        // An error is shown only when its clear callback is also present; calling that callback
        // right after showing the error consumes it, so later states do not show it again.
        if (attachErr != null && resetAttachErr != null) {
            handleError(attachErr)
            resetAttachErr()
        }
        val submitErr = state.submitError
        val resetSubmitErr = state.clearSubmitError
        if (submitErr != null && resetSubmitErr != null) {
            handleError(submitErr)
            resetSubmitErr()
        }

        // did save
        state.clearSaved?.also {
            // The success message appears once, and the clear callback is then invoked.
            snackbars.showSuccess(getString(uk.co.valroro.lib.resources.R.string.N5))
            it()
        }

        // after publish or edit post
        val published = state.postId.let { it != null && state.createdPost != null }
        val edited = state.postId.let { it != null && state.updatedPost != null }

        if (published || edited) {
            publishPostChange()
            handleBackNavigation()
        }

        // These run last and repeat on every state, re-attaching listeners and rebuilding
        // schedulePostView each time.
        updateGroupOptions(state)
        setupCogwheel(state.cogwheelOptions)
        setupGoLiveButton(state.account)
        setupSchedulePost(state.selectedGroup)

        refreshAddButtons()
    }

    /**
     * A captured photo becomes a single Image attachment from its uri.
     */
    private fun takePhoto() {
        takePhotoCapture.capture { file: CapturedFile ->
            viewModel.addAttachments(
                listOf(
                    AttachmentPreviewItem.Image(uri = file.uri.toString())
                )
            )
        }
    }

    /**
     * Accepts the types given by CreatePostOptions.supportedFileTypes at picker creation, and
     * keeps only a file with a non-blank MIME type.
     */
    private fun selectFiles() {
        selectFilesPicker.pick { file ->
            val mime = file.type

            // ignore other types in selection
            val items = when {
                file.isFile && mime?.isNotBlank() == true ->
                    AttachmentPreviewItem.File(uri = file.uri.toString())
                else -> null
            }

            if (items != null) {
                viewModel.addAttachments(listOf(items))
            }
        }
    }

    /**
     * A captured video becomes a single Video attachment from its uri.
     */
    private fun takeVideo() {
        takeVideoCapture.capture { file ->
            viewModel.addAttachments(
                listOf(
                    AttachmentPreviewItem.Video(uri = file.uri.toString())
                )
            )
        }
    }

    /**
     * Collects the group key, the current text, the mention ids and the optional scheduled date; a
     * null date means no schedule is sent.
     */
    private fun submitPost() {
        val group = viewModel.groupKey
        // Reads the field's live text rather than the view model's copy, so the last keystroke is
        // always included.
        val text = postMessageText.editableText.toString()
        val selectedAtIds = selectedIds

        val scheduledDate: ZonedDateTime? = schedulePostView.scheduledDate.value

        val options = CreatePostOptions(
            group = group,
            message = text,
            at_ids = selectedAtIds,
            scheduledAt = scheduledDate
        )
        viewModel.createPost(options)
    }

    private fun updateGroupOptions(state: PostOnWallViewModel.State) {
        // The arrow shows and the button works only when at least one group is available to pick.
        val canChangeGroup = state.availableGroups.isNotEmpty()

        val selectedGroup = state.selectedGroup

        groupName.text = selectedGroup?.name
        groupArrow.visibility = if (canChangeGroup) View.VISIBLE else View.GONE

        // The picker opens on the current group, and the chosen key goes back to the view model.
        postSettingsButton.setOnClickListener {
            postSelectGroupNavigation.selectGroup(GroupKey(viewModel.groupKey)) { groupKey ->
                viewModel.selectGroup(groupKey)
            }
        }
        // Group choice is hidden in edit mode, whatever canChangeGroup says.
        postSettingsButton.visibility = if (!viewModel.isEditMode) View.VISIBLE else View.GONE
        postSettingsButton.isEnabled = canChangeGroup
    }

    /**
     * Unlike submitPost, this shows the loader first, locking input and toolbar until a state
     * reports success or an error.
     */
    fun updatePost() {
        showLoader()
        val group = viewModel.groupKey
        val text = postMessageText.text.toString()
        val selectedAtIds = selectedIds
        val scheduledDate: ZonedDateTime? = schedulePostView.scheduledDate.value
        val options = UpdatePostOptions(
            group = group,
            message = text,
            at_ids = selectedAtIds,
            scheduledAt = scheduledDate
        )
        viewModel.updatePost(options)
    }

    /**
     * refreshAddButtons runs at the end of each applyState and re-enables camera and gallery
     * whenever there are fewer than 5 items.
     */
    fun setInputsEnabled(enabled: Boolean) {
        addFromCamera.isEnabled = enabled
        addFromGallery.isEnabled = enabled
        postMessageText.isEnabled = enabled
    }

    /**
     * Hides an open keyboard before the exit dialog so the two do not overlap.
     */
    private fun handleBackPressed() {
        if (keyboardOpenCloseDetector.isKeyboardOpen) {
            ViewExt.hideKeyboard(requireView())
        }
        showExitDialog()
    }

    private fun handleBackNavigation() {
        // Disabled first so that the dispatcher's onBackPressed below goes to the default handler
        // and does not come back here to show the exit dialog again.
        onBackPressedCallback.isEnabled = false

        // Re-enables the exit reveal that setupCircularRevealExitAnimation turned off.
        circularReveal.setExitEnabled(true)

        if (viewModel.config.useNavigationHandler) {
            val shouldOpenGroup = !args.openedFromGroup
            val isScheduled = schedulePostView.scheduledDate.value != null
            // Example: opened from outside a group leads to that group; opened from a group with a
            // date set pops this screen and opens scheduled posts; opened from a group with no
            // date simply goes back.
            when {
                shouldOpenGroup -> {
                    navigationHandler.openGroup(viewModel.groupKey)
                }
                isScheduled -> {
                    findNavController().popBackStack()
                    navigationHandler.openScheduledPosts()
                }
                else -> activity?.onBackPressedDispatcher?.onBackPressed()
            }
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Removing the watcher before the view is torn down stops later text changes on the old
        // field from reaching the view model.
        messageTextWatcher?.also { postMessageText.removeTextChangedListener(it) }
        messageTextWatcher = null
        super.onDestroyView()
    }

    // region internal
    private fun refreshAddButtons() {
        // With 5 or more items in the adapter, camera and gallery are disabled and tinted with the
        // disabled color; with 4 or fewer, they are enabled and tinted with the theme's
        // "post_tint".
        val limitReached = attachmentPreviewAdapter.itemCount >= 5

        if (limitReached) {
            val disabledColor = ContextCompat.getColor(requireActivity(), uk.co.valroro.lib.legacy.theme.R.color.d)

            addFromCamera.isEnabled = false
            addFromCamera.setColorFilter(disabledColor)
            addFromGallery.isEnabled = false
            addFromGallery.setColorFilter(disabledColor)
        } else {
            addFromCamera.isEnabled = true
            addFromCamera.setColorFilter(findTheme(this).color("post_tint"))
            addFromGallery.isEnabled = true
            addFromGallery.setColorFilter(findTheme(this).color("post_tint"))
        }
    }

    /**
     * Logs the error, shows the mapped message, and restores the loader, inputs and toolbar that
     * showLoader locked.
     */
    private fun handleError(error: Throwable) {
        val msg = postSubmitErrorMapper.map(error)

        Timber.e(error)

        snackbars.showError(msg)
        loader.visibility = View.GONE
        setInputsEnabled(true)
        updateToolbarActions(true)
    }

    /**
     * Fills the lateinit view fields; it must run before any code that reads them, which is why
     * onViewCreated calls it first.
     */
    private fun bindViews(view: View) {
        appBar = view.findViewById(R.id.R4)
        addGifButton = view.findViewById(R.id.a0)
        goLiveButton = view.findViewById(R.id.q2)
        postSettingsButton = view.findViewById(R.id.W4)
        groupName = view.findViewById(R.id.w3)
        groupArrow = view.findViewById(R.id.u2)
        loader = view.findViewById(R.id.k5)
        postMessageText = view.findViewById(R.id.q4)
        addFromCamera = view.findViewById(R.id.z)
        addFromGallery = view.findViewById(R.id.A)
        linkPreview = view.findViewById(R.id.G3)
        imageContainer = view.findViewById(R.id.X2)
        bottomActionWrap = view.findViewById(R.id.k0)
        viewContainer = view.findViewById(R.id.C6)
        pic = view.findViewById(R.id.a6)
        cogwheelButton = view.findViewById(R.id.b0)
    }
    // endregion

    @AndroidEntryPoint
    class EntryPoint : PostOnWallFragment()

}
