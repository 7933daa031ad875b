/*
 * Shows one page of a user's following or followers list, using a view model taken from the parent
 * fragment so that sibling pages share it. newInstance stores the list type's ordinal in the
 * arguments, and onCreate turns it back into listType. onViewCreated then picks the row layout,
 * builds the adapter, wires up the recycler, pull-to-refresh and the two buttons, and starts
 * observing. Paged lists come back through LiveData into showFriendsList, which also clears
 * isRefreshing. Friend-request results go to updateFriendRelationship, which changes either the
 * header buttons (when the id is the profile user's) or the matching row.
 */
package uk.co.valroro.feature.member.ui.follower

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.account.domain.SendRequestError
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.databinding.FragmentFriendsAndFollowingsListBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

/**
 * Abstract, so the only instance ever created is the EntryPoint subclass below, which newInstance
 * returns.
 */
abstract class FriendsListFragment : Fragment(R.layout.fragment_friends_and_followings_list) {

    @Inject lateinit var navigationHandler: INavigationHandler
    @Inject lateinit var friendRequestDialog: FriendRequestDialog

    private val binding by viewBinding(FragmentFriendsAndFollowingsListBinding::bind)

    private lateinit var parentViewModel: FriendsPagerActivityVM
    private lateinit var adapter: FriendsListAdapter

    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var listType: FriendsListType? = null
    /**
     * Set true by refreshList and false by every list emission in showFriendsList; while it is
     * true the scroll listener asks for no further pages.
     */
    private var isRefreshing = false

    /**
     * Reads listType, so it is only meaningful after onCreate has run; a null list type falls
     * through to the suggested-friend row layout.
     */
    private val layoutResId: Int get() =
        when (listType) {
            FriendsListType.FOLLOWING -> R.layout.list_item_friend_following
            FriendsListType.FOLLOWERS -> R.layout.list_item_friend_follower
            else -> uk.co.valroro.adapter.R.layout.list_item_suggested_friend
        }

    fun isListRefreshing(): Boolean = isRefreshing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so a missing argument selects the
            // first enum entry; the stored ordinal must match this enum's order or indexing may
            // throw.
            listType = FriendsListType.entries.toTypedArray()[it.getInt(LIST_TYPE)]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws when this fragment is not nested in another fragment.
        parentViewModel = requireParentFragment().viewModels<FriendsPagerActivityVM>().value

        val colorFamily = ColorFamily.Post(view.context)
        val drawable = ThemeDrawables(view.context).familyFor(colorFamily)
        adapter = FriendsListAdapter(drawable, layoutResId, ::handleFriendAction)

        setupRecyclerView(view)
        binding.emptyText.text = resources.getString(
            uk.co.valroro.lib.resources.R.string.empty_friend_list,
            parentViewModel.usernameOrThrow()
        )

        binding.firstButton.setOnClickListener { onRetry(it) }

        binding.secondButton.setOnClickListener { onEmptyRetry(it) }

        // Only the two paged types are subscribed, so any other list type never receives rows from
        // here.
        when (listType) {
            FriendsListType.FOLLOWING -> parentViewModel.followingList.observe(viewLifecycleOwner, Observer(::isFollowContext))
            FriendsListType.FOLLOWERS -> parentViewModel.followedList.observe(viewLifecycleOwner, Observer(::isFollowersContext))
            else -> {
                // no op
            }
        }

        // These results arrive whatever the list type and drive both the header buttons and row
        // updates.
        parentViewModel.cancelRequestResult.observe(viewLifecycleOwner, Observer(::isErrorUnfriendContext))
        parentViewModel.friendResult.observe(viewLifecycleOwner, Observer(::isFriendContext))
    }

    private fun setupRecyclerView(view: View) {
        val linearLayoutManager = LinearLayoutManager(view.context)
        val recyclerView = binding.recyclerView
        recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@FriendsListFragment.adapter
            val listener = createScrollListener(linearLayoutManager)
            scrollListener = null
            addOnScrollListener(listener)
        }

        binding.refreshLayout.setOnRefreshListener {
            refreshList()
        }
    }

    private fun createScrollListener(layoutManager: LinearLayoutManager): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isRefreshing) {
                    return
                }

                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                // Example: first visible 15, 6 children, 21 items gives 15 + 6 >= 21, so a page is
                // requested. This fires on each scroll callback at the bottom, which is why
                // loadMore checks adapter.isLoading.
                if (firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                    loadMore()
                }
            }
        }
    }

    /**
     * On success the returned friend's relationship is applied; on failure the profile user's id
     * with NO_RELATION brings back the first (retry) button before the error is shown.
     */
    private fun isFriendContext(result: Result<Friend>) {
        val throwable = result.exceptionOrNull()
        if (throwable == null) {
            val friend = result.getOrNull()!!
            updateFriendRelationship(
                friend.id,
                friend.relationship
            )
        } else {
            updateFriendRelationship(parentViewModel.userId.toString(), Relationship.NO_RELATION)
            showError(throwable)
        }
    }

    // Action codes reported by the list adapter
    private fun handleFriendAction(friend: Friend, action: Int) {
        // Code 2 parses the string id with toLong, which throws NumberFormatException for
        // non-numeric ids; codes other than 2 and 3 are ignored.
        when (action) {
            2 -> {
                parentViewModel.cancelFriendRequest(friend.id.toLong())
            }
            3 -> {
                navigationHandler.openUserProfile(friend.id)
            }
        }
    }

    private fun loadMore() {
        if (adapter.isLoading()) return

        when (listType) {
            FriendsListType.FOLLOWING -> parentViewModel.loadNextFollowingPage()
            FriendsListType.FOLLOWERS -> parentViewModel.loadNextFollowedPage()
            else -> {
                // no op
            }
        }
    }

    private fun refreshList() {
        // Jumping to the top and setting the refreshing flag first keeps the scroll listener from
        // requesting a next page of the old list while the reload is pending.
        binding.recyclerView.layoutManager?.scrollToPosition(0)
        setRefreshing(true)
        reloadFriends()
    }

    private fun reloadFriends() {
        when (listType) {
            FriendsListType.FOLLOWING -> parentViewModel.loadFollowing()
            FriendsListType.FOLLOWERS -> parentViewModel.loadFollowed()
            else -> {
                // no op
            }
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.refreshLayout.isRefreshing = refreshing
        this.isRefreshing = refreshing
    }

    /**
     * Both buttons are hidden behind the progress bar until friendResult arrives and
     * isFriendContext restores them through updateFriendRelationship.
     */
    private fun onRetry(view: View) {
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        parentViewModel.sendFriendRequest(parentViewModel.userIdOrThrow())
    }

    /**
     * Same hide-and-wait pattern as onRetry, but it cancels the request; the outcome comes back
     * through cancelRequestResult to isErrorUnfriendContext.
     */
    private fun onEmptyRetry(view: View) {
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        parentViewModel.cancelFriendRequest(parentViewModel.userIdOrThrow())
    }

    private fun showError(e: Throwable) {
        // A SendRequestError with code NONE shows nothing. Any other code opens a dialog whose
        // callback opens friend requests only for IGNORED. Any other throwable becomes a snackbar.
        if (e is SendRequestError) {
            val code = e.code
            if (code != SendRequestError.Code.NONE) {
                val dialog = friendRequestDialog.createDialog(
                    this,
                    code
                ) {
                    if (code == SendRequestError.Code.IGNORED) {
                        navigationHandler.openFriendRequests()
                    }
                }
                dialog.show()
            }
        } else {
            Snackbars(requireView()).showError(e)
        }
    }

    private fun showFriendsList(list: EndlessList<FriendContext>) {
        setRefreshing(false)
        // An error page is logged and then passed on as Ready with the items already loaded, so
        // the adapter is never handed the Error state.
        val handledList: EndlessList<FriendContext> = if (list is EndlessList.Error) {
            Timber.e(list.error.exception, "Error loading friends list")
            EndlessList.Ready(list.items)
        } else {
            list
        }
        adapter.updateList(handledList)
    }

    private fun isErrorUnfriendContext(result: Result<Long>) {
        // Both branches end in NO_RELATION. On failure the profile user's id is used, so the retry
        // button shows. On success the returned id either matches the profile user (same button
        // state) or resets that row.
        result.exceptionOrNull()?.let {
            updateFriendRelationship(parentViewModel.userId.toString(), Relationship.NO_RELATION)
            showError(it)
        } ?: updateFriendRelationship(result.getOrThrow().toString(), Relationship.NO_RELATION)
    }

    /**
     * Null emissions are ignored, so the adapter keeps its current list and the refresh spinner
     * keeps running.
     */
    private fun isFollowContext(list: EndlessList<FriendContext>?) {
        list?.let(::showFriendsList)
    }

    private fun isFollowersContext(list: EndlessList<FriendContext>?) {
        list?.let(::showFriendsList)
    }

    private fun updateFriendRelationship(friendId: String, relationship: Relationship) {
        val userId = parentViewModel.userId.toString()

        // Ids are compared as strings. With userId 42: "42" and NO_RELATION shows only the first
        // button; "42" with any other relationship shows only the second; "7" updates row 7 if the
        // adapter holds it and otherwise does nothing.
        when {
            userId == friendId && relationship == Relationship.NO_RELATION -> {
                binding.progressBar.visibility = View.GONE
                binding.firstButton.visibility = View.VISIBLE
                binding.secondButton.visibility = View.GONE
            }
            userId == friendId -> {
                binding.progressBar.visibility = View.GONE
                binding.firstButton.visibility = View.GONE
                binding.secondButton.visibility = View.VISIBLE
            }
            else -> {
                adapter.findItemById(friendId)?.let { existingFriend ->
                    existingFriend.friend.relationship = relationship
                    adapter.replaceItem(existingFriend)
                }
            }
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_FriendsListFragment_EntryPoint()

    companion object {
        private const val LIST_TYPE = "LIST_TYPE"

        /**
         * Writes the enum ordinal that onCreate reads back as an index into
         * FriendsListType.entries.
         */
        fun newInstance(friendsListType: FriendsListType): FriendsListFragment {
            val fragment = EntryPoint()
            fragment.arguments = Bundle().apply {
                putInt(LIST_TYPE, friendsListType.ordinal)
            }
            return fragment
        }
    }
}
