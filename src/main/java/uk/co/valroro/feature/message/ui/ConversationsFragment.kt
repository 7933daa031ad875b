/*
 * Shows a paged list of conversations and friend requests, fed by LiveData streams from
 * ViewModelMessages. onViewCreated builds the adapter and scroll listener and then subscribes to
 * the view model. onResume and swipe-to-refresh reload the messages, and scrolling to the end asks
 * the view model for more. A Ready list ends the loading state and shows or hides the empty view.
 * Rows open through the injected navigation handler, while the compose buttons use a deeplink URI
 * that carries the centre of the tapped view.
 */
package uk.co.valroro.feature.message.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.message.R as AppResources
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.databinding.FragmentFmConversationsBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables

@AndroidEntryPoint
internal class ConversationsFragment : Hilt_ConversationsFragment(AppResources.layout.fragment_fm_conversations) {

    /**
     * Resolved from the fragment's view, so it is only usable between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentFmConversationsBinding::bind)

    private val viewModel by viewModels<ViewModelMessages>()

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Assigned in setupRecyclerView; every observer below reads it, so they must be registered
     * after that call.
     */
    private lateinit var adapter: AdapterConversations
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Holds the last value passed to setLoading.
     */
    private var isLoading = false

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // Every emission goes to the adapter, but only a Ready list clears the spinner and updates
        // the empty view.
        viewModel.conversations.observe(viewLifecycleOwner) { list ->
            adapter.updateList(list)
            if (list is EndlessList.Ready) {
                adapter.selectionMode = viewModel.hasConversations()
                binding.linearLayout1.visibility =
                    if (adapter.itemCount == 0 || list.items.isEmpty()) View.VISIBLE else View.GONE
                setLoading(false)
            }
        }
        viewModel.conversationsError.observe(viewLifecycleOwner) {
            // On error the rows are replaced with an empty Ready list; the empty view is left as
            // it was.
            adapter.updateList(EndlessList.Ready(emptyList()))
            setLoading(false)
        }
        viewModel.conversationNavigationEvent.observe(viewLifecycleOwner) { event ->
            val (conversation, key) = event?.consume() ?: return@observe
            // If the key matches no adapter row, deletion is skipped but the conversation still
            // opens.
            val item = adapter.findItemById(key)
            if (item != null) {
                viewModel.deleteConversation(item)
            }
            navigationHandler.openConversation(conversation.id.toLong())
        }
        viewModel.conversationCreatedEvent.observe(viewLifecycleOwner) { event ->
            val userId = event.consume()
            if (userId != null) {
                // The user id also serves as the title string, so id 42 gives the title "42".
                viewModel.createConversation(listOf(userId), userId.toString())
            }
        }
        viewModel.exitedConversationEvent.observe(viewLifecycleOwner) { event ->
            if (event.consume() != null) {
                refreshConversations()
            }
        }
        viewModel.friends.observe(viewLifecycleOwner) { list -> bindEmptyButtons(list) }
        // Both error streams redraw the whole list, so any row state the adapter shows is rebuilt
        // from its data.
        viewModel.createConversationError.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.exitError.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
    }

    private fun createScrollListener(manager: LinearLayoutManager): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemCount = manager.childCount
                val totalItemCount = manager.itemCount
                val pastVisibleItems = manager.findFirstVisibleItemPosition()

                // Request the next page once the end of the list is visible
                if (pastVisibleItems + visibleItemCount >= totalItemCount) {
                    loadMoreConversations()
                }
            }
        }
    }

    private fun loadMoreConversations() {
        // This guard stops the repeated scroll callbacks from starting overlapping page requests.
        if (adapter.isLoading()) return

        viewModel.refreshConversations()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onConversationChanged(conversation: Conversation) {
        // The conversation is marked read and the list redrawn before navigating, so the row has
        // changed by the time the user returns.
        conversation.markAsRead()
        adapter.notifyDataSetChanged()
        navigationHandler.openConversation(conversation.id.toLong())
    }

    private fun onRequestClicked(friend: Friend, action: Int) {
        // Unknown action codes are ignored.
        when (action) {
            RequestViewHolder.ACTION_IGNORE_BUTTON -> viewModel.removeFriend(friend.id)
            RequestViewHolder.ACTION_ADD_FRIEND -> viewModel.addFriend(friend.id)
            RequestViewHolder.ACTION_OPEN_PROFILE -> navigationHandler.openUserProfile(friend.id.toLong(), null)
        }
    }

    private fun refreshConversations() {
        // Notifications are cleared before the reload starts.
        viewModel.clearNotifications()
        viewModel.loadMessages()
    }

    private fun setLoading(isEnable: Boolean) {
        // Touch interception and the refresh spinner are switched together, so the list is held
        // only while the spinner shows.
        binding.recyclerView.interceptTouchEvent = isEnable
        binding.swipeRefresh.isRefreshing = isEnable
        isLoading = isEnable
    }

    private fun setupRecyclerView(view: View) {
        val family = ThemeDrawables(view.context).familyFor(ColorFamily.Post(view.context))
        adapter = AdapterConversations(
            family,
            { conversation, _ -> onConversationChanged(conversation) },
            ::onRequestClicked
        )
        val manager = LinearLayoutManager(view.context)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter

        val listener = createScrollListener(manager)
        scrollListener = listener
        binding.recyclerView.addOnScrollListener(listener)

        // searchQuery is set only when both the current account and its id are non-null.
        accountRepository.currentAccount?.let {
            it.id?.let { id -> adapter.searchQuery = id }
        }
    }

    private fun openNewConversationAt(view: View) {
        // This is the centre in parent coordinates: x 100 with width 56 gives 100 + 28 = 128.
        // width / 2 is integer division.
        val x = (view.x + view.width / 2).toInt()
        val y = (view.y + view.height / 2).toInt()
        navigateToNewConversation(x, y)
    }

    private fun bindEmptyButtons(list: EndlessList<*>) {
        // The listener captures the list from the latest friends emission, and each emission
        // replaces both listeners. With no friends a dialog opens instead of the compose screen.
        val onEmptyViewClick = View.OnClickListener { view ->
            if (list.items.isEmpty()) {
                showEmptyDialog()
            } else {
                openNewConversationAt(view)
            }
        }
        binding.floatingButton.setOnClickListener(onEmptyViewClick)
        binding.textView2.setOnClickListener(onEmptyViewClick)
    }

    private fun showEmptyDialog() {
        val ctx = requireView().context
        val dialogView = View.inflate(ctx, AppResources.layout.dialog_no_friends, null)
        val dialog = AlertDialog.Builder(ctx).setView(dialogView).create()
        dialogView.findViewById<View>(AppResources.id.button_close).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun navigateToNewConversation(x: Int, y: Int) {
        val navController = findNavController()
        // The tap centre travels as query parameters for the new-conversation destination to read.
        val direction = Uri.parse("deeplink://new_conversation?x=$x&y=$y")
        val options = NavOptions.Builder().apply {
            setEnterAnim(AppResources.anim.nav_transition)
            setPopEnterAnim(AppResources.anim.nav_transition)
            setPopExitAnim(AppResources.anim.nav_transition)
        }.build()
        navController.navigate(direction, options)
    }

    override fun onDestroyView() {
        // Inside run, adapter refers to the RecyclerView's adapter, not the fragment's lateinit
        // field. Detaching it and the scroll listener stops the view from keeping references to
        // them after it is destroyed.
        binding.recyclerView.run {
            scrollListener?.let { removeOnScrollListener(it) }
            adapter = null
        }
        this.scrollListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        // The list reloads on every resume, including the return from an opened conversation.
        super.onResume()
        refreshConversations()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView(view)

        binding.swipeRefresh.setOnRefreshListener { refreshConversations() }
        binding.floatingButton.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                LibResources.drawable.ic_compose,
                null
            )
        )

        // Registered last, so the adapter and binding exist before any cached LiveData value is
        // delivered.
        observeViewModel()
    }

}
