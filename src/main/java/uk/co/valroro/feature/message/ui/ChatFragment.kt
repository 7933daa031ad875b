/*
 * Shows one conversation as a chat screen: a reversed list of messages that pages in more as the
 * user scrolls, a message input, and a toolbar with avatars, title and group-only menu items.
 * onViewCreated wires the adapter, layout manager, scroll listener and three ViewModelMessages
 * LiveData observers. Each onResume then calls loadConversation, and the loaded conversation
 * drives bindConversation, which marks messages read and fills the header. A send click goes to
 * sendMessageContent, and its result clears the input's loading state. Leaving a group goes
 * through a confirmation dialog to leaveConversation, whose one-shot result either navigates up or
 * shows a snackbar.
 */
package uk.co.valroro.feature.message.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.message.R
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.feature.message.databinding.FragmentMessagesChatBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.image.createDrawableTransitionOptions
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.design.appbar.ToolbarExt
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

abstract class ChatFragment : Fragment(R.layout.fragment_messages_chat) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Created in onViewCreated, so the scroll listener and the LiveData handlers can only use it
     * once the view exists.
     */
    lateinit var adapter: AdapterChatMessages

    /**
     * requireView() makes the first access legal only while a view exists. The value is computed
     * once per fragment instance, so a recreated view reuses the family built from the first
     * view's context.
     */
    private val themeFamily: ThemeDrawables.Family by lazy {
        ThemeDrawables(requireView().context).familyFor(
            ColorFamily.Post(requireView().context),
        )
    }

    private val binding by viewBinding(FragmentMessagesChatBinding::bind)
    private val viewModel by viewModels<ViewModelMessages>()

    /**
     * Holds the id of the item at position 0 of the most recent non-empty page. An empty page
     * leaves the previous value in place, and the field starts at 0.
     */
    private var lastMessageId: Long = 0
    private var conversation: Conversation? = null
    /**
     * Kept so onDestroyView can detach the same listener instance it attached.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var snackbars: Snackbars

    /**
     * Inside with, adapter resolves to the RecyclerView's adapter, the nearer receiver, not the
     * fragment's lateinit field. Clearing it and removing the listener before super releases the
     * list's references to this fragment when the view goes away.
     */
    override fun onDestroyView() {
        with(binding.recyclerView) {
            scrollListener?.let(::removeOnScrollListener)
            adapter = null
            scrollListener = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the progress bar shows until the next page of messages
        // arrives.
        refreshConversation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackbars = Snackbars(view)
        adapter = AdapterChatMessages(
            themeFamily,
            viewModel::isCurrentAccount,
            ::onChatMessageClicked,
        )

        // The manager is created first because the scroll listener closes over it to read
        // positions.
        val manager = createLayoutManager()
        binding.recyclerView.layoutManager = manager
        val listener = createScrollListener(manager)
        scrollListener = listener
        binding.recyclerView.addOnScrollListener(listener)
        binding.recyclerView.adapter = adapter

        // Bound to viewLifecycleOwner, so delivery stops at onDestroyView and restarts with the
        // next view.
        viewModel.messages.observe(viewLifecycleOwner, ::onMessagesLoadedListener)
        viewModel.sendMessage.observe(viewLifecycleOwner, ::onSendMessageResult)
        viewModel.currentConversation.observe(viewLifecycleOwner, ::onConversationLoaded)

        binding.inputWidget.setOnSendClickListener(::onInputChanged)

        // Both menu items start hidden. They become visible only when a group conversation loads.
        addMenuItems()
        setToolbarTitle(text = "")
    }

    /**
     * reverseLayout draws position 0 at the bottom, so scrolling up moves toward higher positions.
     */
    private fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity).apply {
            reverseLayout = true
        }
    }

    private fun onMessagesLoadedListener(messages: EndlessList<ConversationMessage>) {
        onMessagesLoaded(messages)
    }

    private fun onMessagesLoaded(page: EndlessList<ConversationMessage>) {
        if (page.items.isNotEmpty()) {
            // Position 0 holds the newest item of the page, given the reversed layout.
            lastMessageId = page.items[0].id.toLong()
            binding.emptyLayout.isVisible = false
        } else {
            binding.emptyLayout.isVisible = true
        }

        adapter.updateList(page)
        setProgressVisible(visible = false)
        // The newest message, at position 0, is marked as read; on an empty page nothing is.
        page.items.firstOrNull()?.let { viewModel.markMessageRead(it) }
    }

    private fun createScrollListener(manager: LinearLayoutManager): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: 10 children, first visible position 40, 50 items gives 40 + 10 >= 50,
                // so the next page is requested. The check runs on every scroll callback, so it
                // can fire repeatedly near the end.
                val visibleItemCount = manager.childCount
                val totalItemCount = manager.itemCount
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()

                if (firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                    loadMoreMessages()
                }
            }
        }
    }

    private fun loadMoreMessages() {
        // Guards against the repeated callbacks above. No new page is requested while the adapter
        // reports a load in progress.
        if (adapter.isLoading()) return

        viewModel.loadNextPage()
    }

    /**
     * A null result skips both branches. A success clears the input. An error keeps the typed text
     * and shows the cause. onConsumed is invoked last in every case.
     */
    private fun onSendMessageResult(result: ViewModelMessages.OnSendMessage?) {
        val message = result?.message
        val error = result?.throwable
        val onComplete = result?.onConsumed

        if (message != null) {
            binding.inputWidget.setLoading(false)
            binding.inputWidget.reset()
        }

        if (error != null) {
            binding.inputWidget.setLoading(false)
            showError(error)
        }

        onComplete?.invoke()
    }

    private fun showError(cause: Throwable) {
        // Nothing happens when showError returns null. The cast assumes the snackbar's parent is a
        // CoordinatorLayout and throws otherwise.
        snackbars.showError(cause)?.apply {
            val params = view.layoutParams as CoordinatorLayout.LayoutParams
            params.gravity = Gravity.TOP
            view.layoutParams = params
        }
    }

    private fun onConversationLoaded(conversation: Conversation) {
        // Menu visibility is set on every load, so items hidden for a one-to-one chat reappear if
        // a group conversation loads later.
        if (conversation.isGroup) {
            setupGroupConversation()
        } else {
            setMenuItemsVisible(visible = false)
        }

        bindConversation(conversation)
    }

    private fun setToolbarTitle(text: String) {
        binding.toolbar.apply {
            title = text
            subtitle = null
            logo = null

            // The title view is looked up again on every call, so the click listener also lands on
            // a title set later.
            ToolbarExt.getTitleView(this)
                ?.setOnClickListener {
                    openConversationDetails()
                }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindConversation(entity: Conversation) {
        conversation = entity

        // The adapter learns the group flag before the list rebinds, so rows can render
        // group-specific details.
        adapter.setGroupConversation(entity.isGroup)
        // Each conversation load also restarts message loading, so a resume refreshes the list
        // too. markConversationRead fetches the open conversation's messages; loadMessages
        // loads the friends list.
        viewModel.markConversationRead()
        viewModel.markMessageRead(entity.lastMessage)

        // Both extra avatar slots are hidden first, and only the member-count branches below
        // re-show one.
        binding.avatarMore.isVisible = false
        binding.avatar3.isVisible = false

        val avatar = entity.selfMembership?.user?.avatar
        val avatarView = binding.avatarView
        displayAvatar(avatarView, avatar)

        // One other member fills avatar2 only. Two also fill and show avatar3. More than two hide
        // avatar3 and show a count instead. Example: 5 memberships gives "+3".
        val members = entity.otherMemberships
        if (members.isNotEmpty()) {
            val avatarSecondaryView = binding.avatar2
            val avatarSecondary = members[0].user.avatar
            displayAvatar(avatarSecondaryView, avatarSecondary)
        }

        if (members.size == 2) {
            val avatarTertiaryView = binding.avatar3
            val avatarTertiary = members[1].user.avatar
            displayAvatar(avatarTertiaryView, avatarTertiary)

            binding.avatarMore.isVisible = false
            binding.avatar3.isVisible = true
        }

        if (members.size > 2) {
            val avatarMoreView = binding.avatarMore
            val avatarMore = entity.memberships.size - 2
            avatarMoreView.apply {
                isVisible = true
            }
            binding.avatar3.isVisible = false
            avatarMoreView.text = "+$avatarMore"
        }

        val title = entity.otherMemberNames.toString()
        setToolbarTitle(title)

        // When the conversation is not locked, null is passed instead of the locked hint.
        val eyesOnlyText = if (entity.locked) getString(ResourcesR.string.lib_txt_eyes_only) else null
        binding.inputWidget.setHintOverride(eyesOnlyText)
    }

    private fun setupGroupConversation() {
        observeErrors()
        setMenuItemsVisible(visible = true)
    }

    /**
     * Both items stay in the overflow menu. Each call adds new items, so this should run once per
     * view. The returned item is not used by onViewCreated.
     */
    private fun addMenuItems(): MenuItem {
        val menu = binding.toolbar.menu

        val menuGroupConversationMembers = menu.add(
            Menu.NONE,
            R.id.menuGroupConversationMembers,
            Menu.NONE,
            ResourcesR.string.lib_txt_upper_group_conversation_members,
        ).apply {
            isVisible = false
            setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

            setOnMenuItemClickListener(::onDetailsMenuSelected)
        }

        val menuLeaveGroupConversation = menu.add(
            Menu.NONE,
            R.id.menuLeaveGroupConversation,
            Menu.NONE,
            ResourcesR.string.lib_txt_upper_leave_group_conversation,
        ).apply {
            isVisible = false
            setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

            setOnMenuItemClickListener(::onLeaveMenuSelected)
        }

        return menuLeaveGroupConversation
    }

    private fun observeErrors() {
        // Built from the activity, unlike the view-based snackbars field used for send errors.
        val snackbars = Snackbars(requireActivity())
        viewModel.exitResult.observeEvents(viewLifecycleOwner) {
            onLeaveResult(snackbars, it)
        }
    }

    private fun setMenuItemsVisible(visible: Boolean) {
        val menu = binding.toolbar.menu

        menu.findItem(R.id.menuGroupConversationMembers)?.isVisible = visible
        menu.findItem(R.id.menuLeaveGroupConversation)?.isVisible = visible
    }

    /**
     * Returns false when no conversation has loaded yet, and also after opening a one-to-one
     * partner's profile. It returns true only after navigating to the group members screen.
     */
    private fun openConversationDetails(): Boolean {
        val entity = conversation ?: return false
        if (!entity.isGroup) {
            val member = entity.firstOtherMembership
            navigationHandler.startFriendAccountActivity(
                member.user.id.toLong(),
                false,
                member.user.displayName,
            )
            return false
        }

        // storedId is the conversation id the view model keeps, so the member list opens for the
        // same conversation.
        val args = ConversationMembersFragment.createArguments(viewModel.storedId)
        findNavController().navigate(
            R.id.action_chat_to_conversation_members,
            args,
            null,
            null,
        )

        return true
    }

    private fun onChatMessageClicked(message: ConversationMessage, action: Int) {
        // Action 4 opens the sender's profile
        if (action == MessageViewHolder.ACTION_OPEN_PROFILE) {
            navigationHandler.startFriendAccountActivity(
                message.author.id.toLong(),
                false,
                message.author.displayName,
            )
        }
    }

    /**
     * Always consumes the click, whatever openConversationDetails returns.
     */
    private fun onDetailsMenuSelected(item: MenuItem): Boolean {
        openConversationDetails()
        return true
    }

    private fun onLeaveMenuSelected(item: MenuItem): Boolean {
        createMessageDialogForFragment {
            it.title = getString(ResourcesR.string.lib_ask_leave_conversation)
            it.message = getString(ResourcesR.string.lib_txt_leave_conversation_consequences)
            it.actionButtonText = getString(ResourcesR.string.lib_txt_leave_conversation)
            it.cancelButtonText = getString(ResourcesR.string.lib_txt_cancel)
            // The view model is asked to leave only after the user confirms. Cancelling does
            // nothing.
            it.onActionClick = ::onLeaveConfirmed
        }.show()

        return true
    }

    private fun onLeaveResult(snackbars: Snackbars, result: Result<Unit>) {
        // On success the chat is popped off the back stack, since the user is no longer a member.
        if (result.isSuccess) {
            findNavController().navigateUp()
        } else {
            snackbars.showSnackbar(getString(ResourcesR.string.lib_msg_operation_error))
        }
    }

    private fun onLeaveConfirmed(dialog: DialogInterface) {
        viewModel.leaveConversation(viewModel.storedId)
    }

    private fun onInputChanged(message: Editable?) {
        // The input stays in loading state until onSendMessageResult receives a message or an
        // error.
        binding.inputWidget.setLoading(true)
        viewModel.sendMessageContent(message.toString())
    }

    private fun refreshConversation() {
        setProgressVisible(visible = true)
        viewModel.loadConversation()
    }

    private fun displayAvatar(view: ImageView, avatar: Image?) {
        // Wait for a measured size so the best matching image version can be picked
        if (view.measuredHeight == 0 && (!view.isLaidOut || view.isLayoutRequested)) {
            val listener =
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed first so the load runs once, not on every later layout change.
                        v.removeOnLayoutChangeListener(this)

                        // A null url, from a missing avatar or no fitting version, makes Glide
                        // show the error drawable, since no fallback is set.
                        val url = avatar?.findVersionFitting(v.measuredWidth.toFloat(), v.measuredHeight.toFloat())?.baseUrl

                        Glide.with(view)
                            .load(url)
                            .error(themeFamily.avatarPlaceholder())
                            .placeholder(themeFamily.avatarPlaceholder())
                            .apply(RequestOptions.circleCropTransform())
                            .transition(createDrawableTransitionOptions())
                            .into(view)
                    }
                }

            view.addOnLayoutChangeListener(listener)
            return
        }

        // Already measured: the version fitting the current size is loaded immediately.
        val url = avatar?.findVersionFitting(view.measuredWidth.toFloat(), view.measuredHeight.toFloat())?.baseUrl

        Glide.with(view)
            .load(url)
            .error(themeFamily.avatarPlaceholder())
            .placeholder(themeFamily.avatarPlaceholder())
            .apply(RequestOptions.circleCropTransform())
            .transition(createDrawableTransitionOptions())
            .into(view)
    }

    private fun setProgressVisible(visible: Boolean) {
        // GONE removes the bar from layout rather than leaving blank space.
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_ChatFragment_EntryPoint()

    companion object {
        /**
         * The id is stored under "ID" and may be null.
         */
        fun createArguments(conversationId: Long?): Bundle = bundleOf(
            "ID" to conversationId,
        )
    }
}
