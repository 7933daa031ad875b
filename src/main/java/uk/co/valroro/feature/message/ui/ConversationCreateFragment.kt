/*
 * Runs a screen for starting a conversation: typing searches friends, tapping a result adds it as
 * a removable chip in a flow layout, and a toolbar item asks the view model to create the
 * conversation. Friend lists, errors and the created conversation arrive through three LiveData
 * registered in observeViewModel. From there they feed the adapter, the chips and navigation. The
 * adapter's members and the chips are kept in step by addMember, removeMember and
 * removeMemberChip, and the next item's enabled state follows the chip count.
 */
package uk.co.valroro.feature.message.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.message.R
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.databinding.FragmentFmNewConversationBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R as LibR
import uk.co.valroro.lib.view.FragmentExt
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

@AndroidEntryPoint
class ConversationCreateFragment : Hilt_ConversationCreateFragment(R.layout.e) {

    companion object {
        /**
         * Action code that onFriendClicked treats as a selection; any action other than this or
         * MemberViewHolder.VIEW_TYPE_DESELECTED is ignored.
         */
        private const val ACTION_SELECT = 2
    }

    private lateinit var adapter: AdapterConversationMembers

    private val viewModel: ViewModelCreateConversation by viewModels()

    private lateinit var nextButton: MenuItem

    private val circularReveal = attachCircularReveal()

    private val binding by viewBinding(FragmentFmNewConversationBinding::bind)

    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Kept so onDestroyView can detach the same listener instance it added.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * On the first back press it disables itself and only clears focus and hides the keyboard, so
     * it does not leave the screen; later presses reach the dispatcher's remaining callbacks.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this.isEnabled = false
            requireView().clearFocus()
            with(FragmentExt) { this@ConversationCreateFragment.hideKeyboard() }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            conversation.observe(viewLifecycleOwner, ::onConversationCreated)
            error.observe(viewLifecycleOwner, ::onNetworkError)
            friends.observe(viewLifecycleOwner, ::onListLoaded)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
    }

    /**
     * Removes the scroll listener and detaches the adapter so the RecyclerView holds neither once
     * the view is gone.
     */
    override fun onDestroyView() {
        with(binding.recyclerView) {
            scrollListener?.also(::removeOnScrollListener)
            adapter = null
            scrollListener = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.reset()
    }

    override fun onResume() {
        super.onResume()
        // Paired with viewModel.reset() in onPause, so friends are requested again every time the
        // screen returns to the foreground.
        viewModel.loadFriends()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nextButton = createNextMenuItem()
        with(binding) {
            // Queries of one character do nothing. For example, "a" triggers nothing, "ab" shows
            // the spinner and searches, and clearing the field reloads the first page without a
            // spinner.
            editText.doAfterTextChanged { text ->
                text.toString().apply {
                    when {
                        this.length >= 2 -> {
                            setLoading(true)
                            viewModel.searchFriends(this)
                        }
                        this.isEmpty() -> viewModel.loadFirstPage()
                    }
                }
            }
        }
        // Must run before the chip rebuild below because adapter is lateinit and only assigned
        // here; likewise nextButton must exist before updateNextButton.
        setupRecyclerView(view)
        observeViewModel()
        updateNextButton()
        viewModel.loadFirstPage()
        // Chips are rebuilt from the adapter's members, so the chip row and the adapter start from
        // the same selection.
        binding.flowLayout.removeAllViews()
        adapter.getMembers().forEach { addMember(it) }
        // Once the reveal animation reports it has finished, the keyboard is shown for the search
        // field.
        with(circularReveal) {
            bindView(view)
                .getIntroFinished()
                .observe(viewLifecycleOwner, ::onFocusRequested)
        }
    }

    private fun onFocusRequested(unit: Unit) {
        // Posting defers showKeyboard to the edit text's message queue instead of running it
        // inside the observer callback.
        binding.editText.post(::showKeyboard)
    }

    private fun createNextMenuItem() = binding.toolbar.menu.run {
        // Added with order 1, and it starts disabled until a chip exists.
        add(Menu.NONE, R.id.b0, 1, LibR.string.Q6).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            isEnabled = false
            setOnMenuItemClickListener { onNextSelected(it) }
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.imageView.isVisible = loading.not()
        binding.progressBar.isVisible = loading
    }

    private fun removeMemberChip(friend: Friend, view: View) {
        adapter.removeMember(friend)
        removeMember(friend)
    }

    private fun updateNextButton() {
        // Enabled only while at least one chip is shown; zero chips disables it.
        nextButton.isEnabled = binding.flowLayout.childCount > 0
    }

    /**
     * Matches chips by the friend id stored as each chip's tag in addMember.
     */
    private fun removeMember(friend: Friend) {
        val childCount = binding.flowLayout.childCount
        for (i in 0..childCount) {
            val childAt = binding.flowLayout.getChildAt(i)
            if (friend.id == childAt?.tag) {
                binding.flowLayout.removeView(childAt)
            }
        }
        updateNextButton()
    }

    private fun loadNextPage() {
        // Skips the request while the adapter reports a load in progress, so repeated scroll
        // events don't stack page requests.
        if (adapter.isLoading()) {
            return
        }
        viewModel.loadSummary()
    }

    private fun setupRecyclerView(view: View) {
        val layoutManager = LinearLayoutManager(view.context)
        adapter = AdapterConversationMembers(
            ThemeDrawables(view.context).familyFor(ColorFamily.Post(view.context)),
            ::onFriendClicked
        )

        with(binding.recyclerView) {
            this.adapter = this@ConversationCreateFragment.adapter
            this.layoutManager = layoutManager
        }
        val listener = layoutManager.createScrollListener()
        scrollListener = listener
        binding.recyclerView.addOnScrollListener(listener)
    }

    private fun LinearLayoutManager.createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemCount = childCount
                val totalItemCount = itemCount
                val firstVisibleItemPosition = findFirstVisibleItemPosition()

                // Fires when the last item is visible. For example, 10 visible rows starting at
                // position 40 in a list of 50 give 50 >= 50, which requests the next page.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    loadNextPage()
                }
            }
        }
    }

    private fun onNextSelected(menuItem: MenuItem): Boolean {
        // Members come from the adapter's ids, not from the chips; returning true marks the click
        // as handled.
        viewModel.createConversation(adapter.memberIds)
        return true
    }

    private fun onConversationCreated(conversation: Conversation?) {
        if (conversation != null) {
            // This screen is popped first, then the new conversation opens by its id converted to
            // Long; a null conversation does nothing.
            findNavController().popBackStack()
            navigationHandler.openConversation(conversation.id.toLong())
        }
    }

    private fun onNetworkError(e: BasicError?) {
        // Errors end the spinner and are shown whether or not the device is online. reset()
        // sets null on leaving the screen, which is no error.
        e ?: return
        setLoading(false)
        Snackbars(requireView()).showLastError()
    }

    private fun onFriendClicked(friend: Friend, action: Int) {
        when (action) {
            ACTION_SELECT -> addMember(friend)
            MemberViewHolder.VIEW_TYPE_DESELECTED -> removeMember(friend)
        }
    }

    private fun addMember(friend: Friend) {
        // At most 50 members can be selected
        if (binding.flowLayout.childCount >= 50) {
            // At the limit, the friend is handed to adapter.removeMember, no chip is added, and a
            // snackbar is shown.
            adapter.removeMember(friend)
            Snackbars(requireView()).showSnackbar("You can select a maximum of 50 members")
            return
        }

        LayoutInflater.from(binding.flowLayout.context).inflate(R.layout.p, binding.flowLayout, false).apply {
            val label = findViewById<TextView>(R.id.O)
            // The friend id stored as the tag is what removeMember matches against when deleting
            // the chip.
            tag = friend.id
            label.text = friend.displayName
            // Tapping a chip removes the friend from both the adapter and the chip row.
            setOnClickListener { removeMemberChip(friend, it) }
            binding.flowLayout.addView(this)
        }
        updateNextButton()
    }

    private fun onListLoaded(list: EndlessList<Friend>) {
        // Any list result ends the spinner started by a search, then replaces the adapter's
        // contents.
        setLoading(false)
        adapter.updateList(list)
    }

    private fun showKeyboard() {
        binding.editText.requestFocus()
        // Focus is requested before showSoftInput so the keyboard opens for the search field.
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
        inputMethodManager.showSoftInput(
            binding.editText,
            InputMethodManager.SHOW_FORCED
        )
    }
}
