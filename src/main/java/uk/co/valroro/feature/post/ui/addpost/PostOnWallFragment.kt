/*
 * Renders a wall post editor: it shows each PostOnWallViewModel.State in applyState and sends user
 * actions back to the view model, including typing, attachments, GIF and live-stream picks, group
 * choice, cogwheel options and scheduling. One-shot events such as submit errors, finished uploads
 * and a created or edited post arrive as nullable callbacks inside the state, and the fragment
 * invokes them after reacting. In edit mode the body text is filled once from the first state, and
 * only then is the text watcher attached. The back callback is registered in onCreate, and every
 * view-bound helper is wired in onViewCreated before the state stream is observed. Leaving the
 * screen always goes through finishOrGoBack, which also reports the group key to the parent
 * fragment manager when a result is expected.
 */
package uk.co.valroro.feature.post.ui.addpost

import android.os.Bundle
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.time.ZonedDateTime
import java.util.EnumSet
import javax.inject.Inject
import kotlin.properties.Delegates
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewAdapter
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.gif.ui.attachNavigation
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.ui.rememberSelectGroupNavigation
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.livestream.ui.createLiveStreamNavigation
import uk.co.valroro.feature.mediapicker.MediaPickerDialog
import uk.co.valroro.feature.mediapicker.captureImage
import uk.co.valroro.feature.mediapicker.captureVideo
import uk.co.valroro.feature.mediapicker.pickFiles
import uk.co.valroro.feature.mediapicker.pickImage
import uk.co.valroro.feature.mediapicker.pickVideo
import uk.co.valroro.feature.mention.ui.AtMentionWatcher
import uk.co.valroro.feature.mention.ui.AtMentionWatcherFactory
import uk.co.valroro.feature.upload.domain.UploadId
import uk.co.valroro.feature.message.ui.CircularReveal
import uk.co.valroro.feature.message.ui.attachCircularReveal
import uk.co.valroro.feature.post.databinding.PopupNewpostBinding
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.keyboard.KeyboardOpenCloseDetector
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel
import uk.co.valroro.feature.preview.ui.attachLinkPreviewController
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.design.datepicker.DateTimePickerDialog
import uk.co.valroro.lib.design.datepicker.createDateTimePickerDialog
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.dialog.TextSwitchDialog
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.recyclerview.createItemDecoration
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.theme.widget.getThemeFromFragment
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.post.R as PostResources
import uk.co.valroro.lib.legacy.theme.R as ThemeResources
import uk.co.valroro.lib.resources.R as LibResources

/**
 * Screen for writing a new wall post or editing an existing one; viewModel.isEditMode() picks the
 * mode.
 */
abstract class PostOnWallFragment : Fragment(PostResources.layout.popup_newpost) {

    @Inject
    lateinit var atMentionWatcherFactory: AtMentionWatcherFactory

    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Turns a submit or edit Throwable into the snackbar text shown by showErrorSnack.
     */
    @Inject
    lateinit var postSubmitErrorMapper: PostSubmitErrorMapper

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Created in onViewCreated and null before then, so every use goes through ?.; hide() closes
     * the mention suggestions before a picker or dialog opens.
     */
    private var atMentionWatcher: AtMentionWatcher? = null
    /**
     * Kept so onDestroyView can detach exactly the watcher that setupTextWatcher added; in edit
     * mode it stays null until the first state has filled the body.
     */
    private var newPostTextWatcher: TextWatcher? = null

    /**
     * Assigned in onCreate, before any view exists, so the Go Live click handler set from
     * applyState can always use it.
     */
    private lateinit var liveStreamNavigation: LiveStreamNavigation

    /**
     * These launchers are created in property initializers, while the fragment is being
     * constructed, so they exist before onCreate; their results feed addAttachments in the capture
     * and pick helpers below.
     */
    private val captureVideo = captureVideo()
    private val capturePhoto = captureImage()
    private val galleryVideos = pickVideo()
    private val galleryPhotos = pickImage()
    /**
     * The file picker is limited to the MIME types that CreatePostOptions declares as supported.
     */
    private val selectFiles = pickFiles(CreatePostOptions.supportedMimeTypes)

    private val giphyNavigation = attachNavigation()
    private val circularReveal = attachCircularReveal()
    private val selectGroupNavigation = rememberSelectGroupNavigation()

    /**
     * One manager serves both media dialogs, and each dialog is told apart by its tag constant;
     * the same holds for the options dialog and OPTIONS_DIALOG_TAG.
     */
    private val mediaPickerManager = MediaPickerDialog.from(this)
    private val textSwitchDialogManager = TextSwitchDialog.forFragment(this)

    /**
     * The binding is only valid between onViewCreated and onDestroyView, so every helper that
     * touches it must run inside that window.
     */
    private val binding: PopupNewpostBinding by viewBinding(PopupNewpostBinding::bind)

    /**
     * Built lazily around the view that exists at the first snackbar; requireView throws if there
     * is no view at that moment.
     */
    private val snackbars by lazy { Snackbars(requireView()) }

    /**
     * With Delegates.notNull, reading any of these before setupScheduling, setupMediaPickers or
     * the first line of onViewCreated assigns it throws IllegalStateException.
     */
    private var keyboardOpenCloseDetector: KeyboardOpenCloseDetector by Delegates.notNull()
    private var addFromCameraDialog: MediaPickerDialog by Delegates.notNull()
    private var addFromGalleryDialog: MediaPickerDialog by Delegates.notNull()
    private var dateTimePickerDialog: DateTimePickerDialog by Delegates.notNull()

    /**
     * Starts enabled but is switched by applyState to follow state.hasChanges, so back is only
     * intercepted while there are unsaved changes.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackClicked()
        }
    }

    private val viewModel: PostOnWallViewModel by viewModels()

    /**
     * The first callback resubmits the whole post. The second removes one attachment and then
     * refreshes the attach buttons straight away, without waiting for the next state.
     */
    private val attachmentPreviewAdapter = AttachmentPreviewAdapter(
        { viewModel.submitCreatePost() },
        { item ->
            viewModel.removeAttachment(item)
            updateAddButtons()
        }
    )

    /**
     * The menu_schedule item is only added in edit mode, so in create mode this is null and the
     * schedule-menu updates are skipped.
     */
    private val postMenuItem: MenuItem?
        get() = binding.toolbar.menu?.findItem(PostResources.id.menu_schedule)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as the LifecycleOwner ties the callback to this fragment's
        // lifecycle, so it stops intercepting once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        liveStreamNavigation = createLiveStreamNavigation()
    }

    override fun onDestroyView() {
        // The watcher is removed before super.onDestroyView, while the binding can still reach
        // bodyInput.
        newPostTextWatcher?.let { binding.bodyInput.removeTextChangedListener(it) }
        newPostTextWatcher = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set first because onBackClicked reads isKeyboardOpen.
        keyboardOpenCloseDetector = KeyboardOpenCloseDetector(view)

        // The toolbar items must exist before states are observed, because setMenuItemsEnabled
        // looks them up by id; setupScheduling also observes scheduledAt, which edits the schedule
        // menu item.
        setupToolbar()
        setupRecyclerView()
        setupAddButtons()
        setupAvatar()
        setupScheduling()

        binding.optionsBar.isVisible = !viewModel.isEditMode()

        // Edit mode loads the existing body before listening to edits, and the link preview is
        // only wired for new posts.
        if (viewModel.isEditMode()) {
            observeStateForEdit()
        } else {
            setupTextWatcher()
            observeLinkPreview()
        }

        val mentionAnchor = requireView().findViewById<View>(PostResources.id.mention_anchor)
        // Mention queries go out as the watcher builds them: SearchMentionUser.Params carries no
        // group, so suggestions do not follow the selected group.
        atMentionWatcher = atMentionWatcherFactory.createWatcher(mentionAnchor, binding.bodyInput) { params ->
            params
        }

        setupCircularReveal(view)
        setupMediaPickers()

        // Switches saved in the cogwheel dialog come back here, whichever click created that
        // dialog.
        textSwitchDialogManager.setOnSaveListener(OPTIONS_DIALOG_TAG) { options ->
            viewModel.setCogwheelGroup(options)
        }

        // Observed last, so the first applyState finds every view, menu item and dialog already
        // set up.
        viewModel.states.observe(viewLifecycleOwner, ::applyState)
    }

    /**
     * Only reached while the callback is enabled, meaning the state has changes; the keyboard is
     * hidden first so it does not sit over the dialog.
     */
    private fun onBackClicked() {
        if (keyboardOpenCloseDetector.isKeyboardOpen) {
            ViewExt.hideKeyboard(requireView())
        }
        showDiscardDialog()
    }

    /**
     * Edit mode shows a title plus the discard-changes message, while create mode leaves the title
     * null and shows only the discard-post message. The dialog cannot be dismissed by tapping
     * outside or by back, so the user must choose Discard, which runs finishOrGoBack, or Keep
     * Editing.
     */
    private fun showDiscardDialog() {
        var title: String? = null
        val message: String
        if (viewModel.isEditMode()) {
            title = requireContext().resources.getString(LibResources.string.discard_changes_title)
            message = requireContext().getString(LibResources.string.discard_changes_message)
        } else {
            message = requireContext().resources.getString(LibResources.string.discard_post_message)
        }
        createMessageDialogForFragment { builder ->
            builder.title = title
            builder.message = message
            builder.actionButtonText = getString(LibResources.string.discard)
            builder.cancelButtonText = getString(LibResources.string.keep_editing)
            builder.onActionClick = { finishOrGoBack() }
            builder.onDisplayed = { dialog ->
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
            }
        }.show()
    }

    /**
     * Undoes showProgress: after logging and showing the mapped message it hides the bar and
     * re-enables the inputs and the Save/Post items.
     */
    private fun showErrorSnack(t: Throwable) {
        val message = postSubmitErrorMapper.map(t)
        Timber.e(t)
        snackbars.showSnackbar(message)
        binding.progressBar.isVisible = false
        setInputsEnabled(true)
        setMenuItemsEnabled(true)
    }

    /**
     * Disables editing and both menu items until a state carrying an error, or the finished post,
     * arrives.
     */
    private fun showProgress() {
        binding.progressBar.isVisible = true
        setInputsEnabled(false)
        setMenuItemsEnabled(false)
    }

    /**
     * The chosen time goes into the view model, and its scheduledAt observer then redraws the
     * schedule UI through applySchedule.
     */
    private fun showPicker() {
        dateTimePickerDialog.pickDateTime(viewModel::setScheduledTime)
    }

    /**
     * Runs on every emission, so each update here is a full redraw; event callbacks in the state
     * are invoked right after the fragment has reacted to them.
     */
    private fun applyState(state: PostOnWallViewModel.State) {
        Timber.tag("PostState")
        Timber.d(state.toString())

        attachmentPreviewAdapter.submitList(state.attachments)
        onBackPressedCallback.isEnabled = state.hasChanges

        // Save/Post can only be tapped when the state reports changes.
        setMenuItemsEnabled(state.hasChanges)
        updateGifButton(state.gifUploadEnabled)
        val progress = state.uploadProgress
        // A null uploadProgress means no upload is running; any other value shows the bar and
        // moves it to that value.
        if (progress == null) {
            binding.progressBar.isVisible = false
        } else {
            if (!binding.progressBar.isVisible) {
                binding.progressBar.isVisible = true
            }
            binding.progressBar.progress = progress
        }

        val submitError = state.postCreateError
        val submitHandler = state.onPostCreateError
        // An error is only shown when its handler is present as well, and the handler runs after
        // the snackbar so the event is handed back to the view model.
        if (submitError != null && submitHandler != null) {
            showErrorSnack(submitError)
            submitHandler()
        }

        val deleteError = state.postEditError
        val deleteErrorHandler = state.onPostEditError
        if (deleteError != null && deleteErrorHandler != null) {
            showErrorSnack(deleteError)
            deleteErrorHandler()
        }

        // Shows a one-off notice that the attachments were updated once the uploads end, then
        // invokes the handler.
        val attachmentPreviewEventHandled = state.onUploadsTerminated
        if (attachmentPreviewEventHandled != null) {
            snackbars.showSnackbar(getString(LibResources.string.attachment_updated))
            attachmentPreviewEventHandled()
        }

        // The screen closes only once a post id exists and a create or edit callback is set; the
        // change result is sent before leaving.
        val finished = state.postId != null &&
            (state.onPostCreated != null || state.onPostEdited != null)
        if (finished) {
            sendPostChangeResult()
            finishOrGoBack()
        }

        // These run on every state, so their click listeners are replaced each time, always with
        // handlers that read the current values.
        updateGroupOptions(state)
        updateAdvancedOptions(state.cogwheelOptions)
        updateLiveStreamButton(state)
        updateScheduleIcon(state)
        updateAddButtons()
    }

    /**
     * The group row is hidden in edit mode and can only be tapped when the account has groups. The
     * chosen group's key is written back through updateGroupKey, and the next state then shows
     * that group's name.
     */
    private fun updateGroupOptions(state: PostOnWallViewModel.State) {
        val hasExtraOptions = !state.accountGroups.isEmpty()
        binding.userName.text = state.selectedGroup?.name
        binding.expandButton.isVisible = hasExtraOptions
        binding.userLayout.setOnClickListener {
            selectGroupNavigation.launch(viewModel.getGroupKey()) { viewModel.updateGroupKey(it.value) }
        }
        binding.userLayout.isVisible = !viewModel.isEditMode()
        binding.userLayout.isEnabled = hasExtraOptions
    }

    private fun updateScheduleIcon(state: PostOnWallViewModel.State) {
        binding.schedule.isVisible = state.canScheduleIn
    }

    /**
     * Counts the adapter's current items. For example, with 4 attachments both buttons stay
     * enabled and take the theme's "post_tint" colour, while a fifth disables them and greys them
     * with the disabled colour.
     */
    private fun updateAddButtons() {
        // At most five attachments can be added to a post.
        val canMediaBeAdded = attachmentPreviewAdapter.itemCount < 5

        if (canMediaBeAdded) {
            binding.attachImageButton.isEnabled = true
            binding.attachImageButton.setColorFilter(getThemeFromFragment().getColorValue("post_tint"))
            binding.attachVideoButton.isEnabled = true
            binding.attachVideoButton.setColorFilter(getThemeFromFragment().getColorValue("post_tint"))
        } else {
            val disabledColor = ContextCompat.getColor(requireActivity(), ThemeResources.color.disabled)
            binding.attachImageButton.isEnabled = false
            binding.attachImageButton.setColorFilter(disabledColor)
            binding.attachVideoButton.isEnabled = false
            binding.attachVideoButton.setColorFilter(disabledColor)
        }
    }

    private fun focusNewPostText() {
        binding.bodyInput.requestFocus()
        ViewExt.showKeyboard(requireView())
    }

    private fun showAddFromGalleryDialog() {
        ViewExt.hideKeyboard(requireView())
        addFromGalleryDialog.show()
    }

    private fun showAddFromCameraDialog() {
        ViewExt.hideKeyboard(requireView())
        addFromCameraDialog.show()
    }

    /**
     * The video button opens the gallery dialog, which offers photos, videos and files, and the
     * image button opens the camera dialog; both close the mention popup first.
     */
    private fun setupAddButtons() {
        binding.attachVideoButton.isVisible = true
        binding.attachVideoButton.setOnClickListener {
            atMentionWatcher?.hide()
            showAddFromGalleryDialog()
        }

        binding.attachImageButton.isVisible = true
        binding.attachImageButton.setOnClickListener {
            atMentionWatcher?.hide()
            showAddFromCameraDialog()
        }
    }

    /**
     * Hides the button and stops early when GIF upload is not allowed. Otherwise each click checks
     * the current attachments: with none it opens the GIF picker at once, and with some it asks
     * for confirmation first and opens the picker only on Replace.
     */
    private fun updateGifButton(isAddCapable: Boolean) {
        binding.addGifButton.isVisible = isAddCapable
        if (!isAddCapable) return
        binding.addGifButton.setOnClickListener {
            val items = viewModel.states.value?.attachments ?: emptyList()
            if (items.filterIsInstance<AttachmentPreviewItem>().any()) {
                // Picking a GIF replaces the current attachments, so ask first.
                createMessageDialogForFragment { builder ->
                    builder.title = getString(LibResources.string.replace_attachments_title)
                    builder.message = getString(LibResources.string.replace_attachments_message)
                    builder.actionButtonText = getString(LibResources.string.replace)
                    builder.cancelButtonText = getString(LibResources.string.keep_attachments)
                    builder.onActionClick = { dismissMentions() }
                }.show()
            } else {
                dismissMentions()
            }
        }
    }

    private fun setupTextWatcher() {
        // doAfterTextChanged returns the watcher it added, which is kept for removal in
        // onDestroyView; every edit passes the current Editable to setContent.
        val watcher = binding.bodyInput.doAfterTextChanged {
            viewModel.setContent(it)
        }
        newPostTextWatcher = watcher
    }

    /**
     * Picks the avatar version that fits the view's measured size, so the size is read only once
     * the view has been laid out. A missing account or avatar gives a null url.
     */
    private fun setupAvatar() {
        val avatarDrawableFamily = ThemeDrawables(binding.userAvatar.context).postFamily
        val account = accountRepository.currentAccount
        val avatarView = binding.userAvatar

        // Wait for the view to be measured so the image version fits its size.
        if (avatarView.measuredHeight == 0 && (!avatarView.isLaidOut || avatarView.isLayoutRequested)) {
            avatarView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes it one-shot, so later layout passes do not
                    // reload the image.
                    view.removeOnLayoutChangeListener(this)
                    val url = account?.avatar?.findVersionFitting(view.measuredWidth.toFloat(), view.measuredHeight.toFloat())?.baseUrl
                    loadAvatar(url, avatarDrawableFamily)
                }
            })
            return
        }

        val url = account?.avatar?.findVersionFitting(avatarView.measuredWidth.toFloat(), avatarView.measuredHeight.toFloat())?.baseUrl
        loadAvatar(url, avatarDrawableFamily)
    }

    /**
     * Placeholder and error drawable are the same themed image, so a null or failing url still
     * shows a round placeholder; the result is circle-cropped.
     */
    private fun loadAvatar(url: String?, family: ThemeDrawables.Family) {
        Glide.with(binding.userAvatar)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(family.avatarPlaceholder())
            .error(family.avatarPlaceholder())
            .transition(createDrawableTransitionOptions())
            .into(binding.userAvatar)
    }

    /**
     * In edit mode this adds a Save item and a hidden menu_schedule item, and returns the schedule
     * item; in create mode it adds only a Post item and returns that. Which item ids exist in the
     * menu therefore depends on the mode.
     */
    private fun setupToolbar(): MenuItem {
        val addPost: MenuItem

        val toolbar = binding.toolbar
        toolbar.title = if (viewModel.isEditMode()) {
            getString(LibResources.string.edit_post)
        } else {
            getString(LibResources.string.new_post)
        }
        toolbar.subtitle = null
        toolbar.logo = null

        if (viewModel.isEditMode()) {
            toolbar.menu.add(
                Menu.NONE,
                PostResources.id.menu_save,
                1,
                LibResources.string.save
            )
                .apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
                    icon = null
                    isVisible = true
                    setOnMenuItemClickListener {
                        savePost()
                        true
                    }
                }

            addPost = toolbar.menu.add(
                Menu.NONE,
                PostResources.id.menu_schedule,
                Menu.NONE,
                LibResources.string.schedule
            )
                .apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    setIcon(LibResources.drawable.ic_add_schedule)
                    // Stays hidden until applySchedule finds a scheduled time; its click listener
                    // is attached later by updatePostMenuIcon.
                    isVisible = false
                }
        } else {
            addPost = toolbar.menu.add(
                Menu.NONE,
                PostResources.id.menu_post,
                1,
                LibResources.string.post
            )
                .apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
                    icon = null
                    isVisible = true
                    setOnMenuItemClickListener {
                        viewModel.submitCreatePost()
                        true
                    }
                }
        }

        return addPost
    }

    /**
     * A horizontal strip of attachment previews; change animations are turned off, so items
     * updated in place are not animated, and spacing comes from withDimension(8).
     */
    private fun setupRecyclerView() {
        binding.mediaList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.mediaList.adapter = attachmentPreviewAdapter
        val itemAnimator = (binding.mediaList.itemAnimator as? SimpleItemAnimator)
        itemAnimator?.supportsChangeAnimations = false

        binding.mediaList.addItemDecoration(
            binding.mediaList.context.createItemDecoration(RecyclerView.HORIZONTAL) {
                withDimension(8)
            }
        )
    }

    /**
     * Tapping the schedule button or its text opens the picker, while tapping the schedule icon
     * clears the time by passing null.
     */
    private fun setupScheduling() {
        dateTimePickerDialog = binding.root.createDateTimePickerDialog()
        binding.schedule.setOnClickListener { showPicker() }
        binding.scheduleIcon.setOnClickListener { viewModel.setScheduledTime(null) }
        binding.scheduleText.setOnClickListener { showPicker() }
        viewModel.scheduledAt.observe(viewLifecycleOwner) {
            applySchedule(it)
        }
    }

    /**
     * Covers only the two attach buttons and the body input; the GIF, live, group and options
     * controls are left as they are.
     */
    private fun setInputsEnabled(isEnabled: Boolean) {
        binding.attachImageButton.isEnabled = isEnabled
        binding.attachVideoButton.isEnabled = isEnabled
        binding.bodyInput.isEnabled = isEnabled
    }

    /**
     * Uses ?. because only one of menu_save and menu_post exists, depending on the mode.
     */
    private fun setMenuItemsEnabled(isEnabled: Boolean) {
        binding.toolbar.menu.findItem(PostResources.id.menu_save)?.isEnabled = isEnabled
        binding.toolbar.menu.findItem(PostResources.id.menu_post)?.isEnabled = isEnabled
    }

    /**
     * A non-null time shows the schedule info and the edit-mode schedule item, pins the info to
     * the top and lets the scroll content wrap. Clearing the time hides both again but leaves
     * those layout params as they were.
     */
    private fun applySchedule(scheduledTime: ZonedDateTime?) {
        binding.schedulePostInfo.isVisible = scheduledTime != null
        postMenuItem?.isVisible = scheduledTime != null

        if (scheduledTime != null) {
            binding.schedulePostInfo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                verticalBias = 0f
            }

            binding.scrollContent.updateLayoutParams {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        binding.schedule.setImageResource(scheduleIcon(scheduledTime))
        binding.scheduleText.text = scheduledTime?.let {
            formatScheduleDate(binding.scheduleText.context, it)
        }
        updatePostMenuIcon(scheduledTime)
    }

    /**
     * Applies only in edit mode, where postMenuItem exists; the icon switches between add and
     * remove, and a tap reopens the picker.
     */
    private fun updatePostMenuIcon(time: ZonedDateTime?) {
        val item = postMenuItem ?: return
        item.icon = ContextCompat.getDrawable(binding.root.context, scheduleIcon(time))
        item.setOnMenuItemClickListener {
            showPicker()
            true
        }
    }

    @DrawableRes
    private fun scheduleIcon(scheduledTime: ZonedDateTime?) =
        if (scheduledTime == null) LibResources.drawable.ic_add_schedule else LibResources.drawable.ic_remove_scheduled

    /**
     * Each link preview event from the body text updates the post's link url; an event with no
     * preview passes null.
     */
    private fun observeLinkPreview() {
        binding.linkPreview.attachLinkPreviewController(binding.bodyInput).previewEvents
            .observeEvents(viewLifecycleOwner) { preview ->
                viewModel.setLinkUrl(preview?.url)
            }
    }

    /**
     * When the reveal intro ends the body gets focus and the keyboard opens; setBackEnabled(false)
     * here is paired with setBackEnabled(true) in finishOrGoBack.
     */
    private fun setupCircularReveal(view: View) {
        circularReveal.bindView(view).getIntroFinished()
            .observe(viewLifecycleOwner) {
                focusNewPostText()
                circularReveal.setBackEnabled(false)
            }
    }

    /**
     * Shows the progress bar without text while the post loads. The first state puts contentSpan
     * into the body with the cursor at its end (for "Hi" the selection is 2, and for null it is
     * 0), attaches the watcher, and only then restores the bar.
     */
    private fun observeStateForEdit() {
        val observer = object : Observer<PostOnWallViewModel.State> {
            override fun onChanged(value: PostOnWallViewModel.State) {
                val bodyText = value.contentSpan
                binding.bodyInput.setText(bodyText)
                binding.bodyInput.setSelection(bodyText?.length ?: 0)
                // Adding the watcher after setText keeps the prefilled text from being sent to
                // setContent as an edit.
                setupTextWatcher()

                // Removing itself means later states can never overwrite what the user has typed.
                viewModel.states.removeObserver(this)

                val progressBar = binding.progressBar
                progressBar.isVisible = false
                progressBar.setShowProgressText(true)
            }
        }

        val progressBar = binding.progressBar
        progressBar.isVisible = true
        progressBar.setShowProgressText(false)

        viewModel.states.observe(viewLifecycleOwner, observer)
    }

    /**
     * Parent fragments listening on POST_CHANGE_RESULT_KEY receive the current group key under
     * GROUP_KEY_ARG.
     */
    private fun sendPostChangeResult() {
        parentFragmentManager.setFragmentResult(
            POST_CHANGE_RESULT_KEY,
            bundleOf(GROUP_KEY_ARG to viewModel.getGroupKey())
        )
    }

    private fun finishOrGoBack() {
        // Disabling the callback first lets the dispatched back press skip this fragment's handler
        // instead of reopening the discard dialog.
        onBackPressedCallback.isEnabled = false
        circularReveal.setBackEnabled(true)
        // When a result is expected and the flow goes home afterwards, the screen pops and opens
        // home without sending the result here. Otherwise the result is sent before going back,
        // and with no result expected it simply goes back.
        if (viewModel.args.returnsResult) {
            if (viewModel.navigatesHomeAfterPost) {
                findNavController().popBackStack()
                navigationHandler.openHome()
                return
            }
            sendPostChangeResult()
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * The button appears only when there are switches. Each click builds a new dialog from the
     * list captured for that state, and the save listener registered in onViewCreated handles the
     * outcome; an empty list clears the click handler.
     */
    private fun updateAdvancedOptions(list: List<TextSwitch>) {
        binding.advancedOptionsButton.isVisible = list.isNotEmpty()
        if (binding.advancedOptionsButton.isVisible) {
            binding.advancedOptionsButton.setOnClickListener {
                val dialog = textSwitchDialogManager.create(OPTIONS_DIALOG_TAG) {
                    setTitle(getString(LibResources.string.save))
                    setCancelButtonText(getString(LibResources.string.cancel))
                    setItems(list)
                }
                dialog.show()
            }
        } else {
            binding.advancedOptionsButton.setOnClickListener(null)
        }
    }

    /**
     * Requests a stream for the current group, and a successful request with a non-null stream id
     * is added as a LiveStream attachment; a null id adds nothing.
     */
    private fun updateLiveStreamButton(state: PostOnWallViewModel.State) {
        binding.goLiveButton.isVisible = state.canGoLive
        binding.goLiveButton.setOnClickListener {
            ViewExt.hideKeyboard(requireView())
            liveStreamNavigation.requestLiveStream(viewModel.getGroupKey(), onSuccess = { streamId, _ ->
                if (streamId != null) {
                    viewModel.addAttachments(listOf(AttachmentPreviewItem.LiveStream(streamId)))
                }
            })
        }
    }

    /**
     * The camera dialog offers photo and video capture, and the gallery dialog offers photos,
     * videos and files. Each listener ignores any item its dialog does not offer.
     */
    private fun setupMediaPickers() {
        addFromCameraDialog = mediaPickerManager.createDialog(
            CAMERA_DIALOG_TAG,
            EnumSet.of(MediaPickerDialog.Item.TAKE_PHOTO, MediaPickerDialog.Item.TAKE_VIDEO)
        )
        mediaPickerManager.setOnSelected(CAMERA_DIALOG_TAG) { item ->
            when (item) {
                MediaPickerDialog.Item.TAKE_PHOTO -> captureCameraPhoto()
                MediaPickerDialog.Item.TAKE_VIDEO -> captureCameraVideo()
                else -> Unit
            }
        }

        addFromGalleryDialog = mediaPickerManager.createDialog(
            GALLERY_DIALOG_TAG,
            EnumSet.of(
                MediaPickerDialog.Item.GALLERY_PHOTOS,
                MediaPickerDialog.Item.GALLERY_VIDEOS,
                MediaPickerDialog.Item.SELECT_FILES
            )
        )
        mediaPickerManager.setOnSelected(GALLERY_DIALOG_TAG) { item ->
            when (item) {
                MediaPickerDialog.Item.GALLERY_PHOTOS -> pickGalleryPhotos()
                MediaPickerDialog.Item.GALLERY_VIDEOS -> pickGalleryVideos()
                MediaPickerDialog.Item.SELECT_FILES -> pickSelectFiles()
                else -> Unit
            }
        }
    }

    /**
     * Edit-mode save: progress is shown first, and the result arrives through a later state as
     * either an edit error or a post id.
     */
    private fun savePost() {
        showProgress()
        viewModel.updatePost()
    }

    /**
     * Despite the name this also launches the GIF picker, and the picked GIF is added as a Gif
     * attachment.
     */
    private fun dismissMentions() {
        atMentionWatcher?.hide()
        giphyNavigation.pickGif { image ->
            viewModel.addAttachments(listOf(AttachmentPreviewItem.Gif(image.id, image.url)))
        }
    }

    private fun pickSelectFiles() {
        selectFiles.pickSingle { result ->
            val name = result.name
            // Only files (isFile) with a non-blank name are attached; anything else is
            // ignored without a message.
            if (result.isFile && name != null && name.isNotBlank()) {
                val uri = result.uri.toString()
                viewModel.addAttachments(listOf(AttachmentPreviewItem.File(fileUri = uri)))
            }
        }
    }

    /**
     * Nothing is added once the view model reports the image limit. Otherwise a selection larger
     * than 5 shows the limit snackbar and keeps only the first 5, and entries that are not files
     * or have blank names are then dropped, so 7 picks with one nameless file among the first 5
     * add 4 images.
     */
    private fun pickGalleryPhotos() {
        galleryPhotos.pickMultiple { files ->
            if (viewModel.hasMaxImages()) {
                snackbars.showSnackbar(getString(LibResources.string.attachment_limit_reached))
            } else {
                if (files.size > 5) {
                    snackbars.showSnackbar(getString(LibResources.string.attachment_limit_reached))
                }
                val images = files.take(5).mapNotNull { file ->
                    val name = file.name
                    if (file.isFile && name != null && name.isNotBlank()) {
                        // Each image gets a new UploadId value.
                        AttachmentPreviewItem.Image.create(UploadId().value, file.uri.toString())
                    } else {
                        null
                    }
                }
                viewModel.addAttachments(images)
            }
        }
    }

    /**
     * Takes a single video, with the same file and name check as the file picker.
     */
    private fun pickGalleryVideos() {
        galleryVideos.pickSingle { result ->
            val name = result.name
            if (result.isFile && name != null && name.isNotBlank()) {
                val uri = result.uri.toString()
                viewModel.addAttachments(listOf(AttachmentPreviewItem.Video.create(UploadId().value, uri)))
            }
        }
    }

    /**
     * Captured photos and videos are added without the file and name check that gallery picks go
     * through, each with a new UploadId.
     */
    private fun captureCameraPhoto() {
        capturePhoto.capture { result ->
            val uri = result.fileUri.toString()
            viewModel.addAttachments(listOf(AttachmentPreviewItem.Image.create(UploadId().value, uri)))
        }
    }

    private fun captureCameraVideo() {
        captureVideo.capture { result ->
            val uri = result.fileUri.toString()
            viewModel.addAttachments(listOf(AttachmentPreviewItem.Video.create(UploadId().value, uri)))
        }
    }

    companion object {

        /**
         * The dialog tags link each created dialog to its listener through the managers above.
         */
        private const val OPTIONS_DIALOG_TAG: String = "COGWHEEL_OPTIONS_DIALOG"
        private const val CAMERA_DIALOG_TAG: String = "PostOnWallFragment#showAddFromCameraDialog"
        private const val GALLERY_DIALOG_TAG: String = "PostOnWallFragment#showAddFromGalleryDialog"
        /**
         * Public so that callers can listen for the change result and read the group key from its
         * bundle.
         */
        const val POST_CHANGE_RESULT_KEY: String = "on_post_change"
        const val GROUP_KEY_ARG: String = "group_key"

        /**
         * PostOnWallArgs go under "internal_args", next to the reveal centre built from revealX
         * and revealY.
         */
        fun newArgs(args: PostOnWallArgs): Bundle {
            val internalArgs = bundleOf(
                "internal_args" to args
            )
            internalArgs.putAll(CircularReveal.createArgs(args.revealX, args.revealY))
            return internalArgs
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_PostOnWallFragment_EntryPoint()
}
