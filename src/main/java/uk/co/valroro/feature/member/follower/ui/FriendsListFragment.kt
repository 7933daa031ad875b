/*
 * Shows one page of a friends pager, either the followed list or the followers list, plus a send
 * or cancel control for the profile being viewed. onCreate reads the list type from the arguments,
 * then onViewCreated gets the view model shared through the parent fragment and wires the adapter,
 * scrolling, swipe refresh, buttons and observers. Button clicks hide both buttons and show
 * progress. The request results come back through LiveData into updateRelationship, which either
 * restores the profile's buttons or patches one adapter row. Scrolling near the end pages in more
 * rows unless a swipe refresh is pending, and showList clears that pending state when the next
 * list arrives.
 */
package uk.co.valroro.feature.member.follower.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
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
 * Abstract so that callers go through newInstance, which returns the Hilt-enabled EntryPoint
 * subclass; injecting the two fields below depends on that subclass.
 */
abstract class FriendsListFragment : Fragment(R.layout.fragment_friends_and_followings_list) {

    @Inject
    lateinit var friendRequestDialog: FriendRequestDialog

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private lateinit var parentViewModel: FriendsPagerActivityVM
    private lateinit var adapter: FriendsListAdapter

    private val binding by viewBinding(FragmentFriendsAndFollowingsListBinding::bind)
    /**
     * Stays null if no arguments were set, in which case every when below takes its empty branch:
     * nothing is observed or paged, and rows use the empty layout.
     */
    private var listType: FriendsListType? = null

    /**
     * True from a swipe refresh until the next list emission reaches showList; while it is true,
     * scroll callbacks do not page.
     */
    private var refreshing = false

    private var scrollListener: RecyclerView.OnScrollListener? = null

    companion object {

        fun newInstance(friendsListType: FriendsListType): FriendsListFragment {
            val fragment = EntryPoint()

            val bundle = Bundle()
            // The enum ordinal is stored and read back through values(), so both sides depend on
            // the constant order; an index outside that range would throw in onCreate.
            bundle.putInt("LIST_TYPE", friendsListType.ordinal)

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt returns 0 for a missing key, which selects the first constant.
            listType = FriendsListType.values()[it.getInt("LIST_TYPE")]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireParentFragment throws if this fragment is not nested. Scoping the view model to
        // the parent lets every page share one list and request state.
        parentViewModel = requireParentFragment().viewModels<FriendsPagerActivityVM>().value

        val colorPost = ColorFamily.Post(view.context)
        val backgroundColor = ThemeDrawables(view.context).getFamily(colorPost)
        // listLayout reads listType, so this relies on onCreate having already run, which the
        // fragment lifecycle guarantees.
        adapter = FriendsListAdapter(backgroundColor, listLayout, ::friendSelected)

        setupRecyclerView(view)

        binding.messageText.text = getString(
            uk.co.valroro.lib.resources.R.string.friends_unfollow_message,
            parentViewModel.getUsername()
        )

        // The progress indicator stays visible until one of the result observers below calls
        // updateRelationship.
        binding.sendRequestButton.setOnClickListener {
            binding.sendRequestButton.setVisibility(View.GONE)
            binding.cancelRequestButton.setVisibility(View.GONE)
            binding.requestProgress.setVisibility(View.VISIBLE)
            parentViewModel.sendFriendRequest(parentViewModel.getFriendId())
        }

        binding.cancelRequestButton.setOnClickListener {
            binding.sendRequestButton.setVisibility(View.GONE)
            binding.cancelRequestButton.setVisibility(View.GONE)
            binding.requestProgress.setVisibility(View.VISIBLE)
            parentViewModel.cancelFriendRequest(parentViewModel.getFriendId())
        }

        // Only the stream that matches this page's type is observed; null emissions are dropped.
        when (listType) {
            FriendsListType.FOLLOWING -> parentViewModel.getFollowedLiveData().observe(k()) { list ->
                list?.let { showList(it) }
            }
            FriendsListType.FOLLOWERS -> parentViewModel.getFollowingsLiveData().observe(k()) { list ->
                list?.let { showList(it) }
            }
            else -> {}
        }

        // On failure, only the profile's own control is reset, using the id from the view model
        // rather than one from the result.
        parentViewModel.getFriendRequest().observe(k()) { result: Result<Friend> ->
            val exception = result.exceptionOrNull()
            if (exception == null) {
                val friend = result.getOrThrow()
                updateRelationship(friend.id, friend.relationship)
            } else {
                updateRelationship(parentViewModel.getFriendId().toString(), Relationship.NO_RELATION)
                showErrorDialog(exception)
            }
        }

        // A successful cancel carries the id as a Long, converted to text so it can be compared
        // with the string ids used by Friend.
        parentViewModel.getCancelFriendRequestLiveData().observe(k()) { result: Result<Long> ->
            val exception = result.exceptionOrNull()
            if (exception == null) {
                updateRelationship(result.getOrThrow().toString(), Relationship.NO_RELATION)
            } else {
                updateRelationship(parentViewModel.getFriendId().toString(), Relationship.NO_RELATION)
                showErrorDialog(exception)
            }
        }
    }

    private fun setupRecyclerView(view: View) {
        val layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        val listener = createScrollListener(layoutManager)
        scrollListener = null
        binding.recyclerView.n(listener)

        binding.swipeRefresh.setOnRefreshListener {
            refreshFromTop()
        }
    }

    private fun createScrollListener(layoutManager: LinearLayoutManager): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging is skipped during a refresh so that the reload does not compete with a
                // load-more request.
                if (refreshing) {
                    return
                }

                val firstVisibleItem = layoutManager.P()
                val totalVisibleItem = layoutManager.f()

                // This can be true on many scroll callbacks in a row; the isLoading check in
                // loadMore is what stops duplicate requests.
                when {
                    (firstVisibleItem + layoutManager.h2()) >= totalVisibleItem -> {
                        loadMore()
                    }
                }
            }
        }
    }

    /**
     * Any emission ends the refresh state, whether it succeeded or failed.
     */
    private fun showList(list: EndlessList<FriendContext>) {
        setRefreshing(false)
        var mapped = list

        // An Error list is logged and passed on as Ready with its current items, so the adapter
        // never receives the Error state.
        if (list is EndlessList.Error) {
            Timber.a.f(list.error.exception, "Error loading friends list")
            mapped = EndlessList.Ready(list.items)
        }

        adapter.updateList(mapped)
    }

    /**
     * Ids are compared as text. For example, if the profile id is 42, a Friend with id "42"
     * switches the buttons, while any other id updates that row; an id not found in the adapter is
     * ignored.
     */
    private fun updateRelationship(id: String, relationship: Relationship) {
        val friendId = parentViewModel.getFriendId().toString()
        if (friendId == id) {
            when (relationship) {
                Relationship.NO_RELATION -> {
                    binding.requestProgress.setVisibility(View.GONE)
                    binding.sendRequestButton.setVisibility(View.VISIBLE)
                    binding.cancelRequestButton.setVisibility(View.GONE)
                }
                else -> {
                    binding.requestProgress.setVisibility(View.GONE)
                    binding.sendRequestButton.setVisibility(View.GONE)
                    binding.cancelRequestButton.setVisibility(View.VISIBLE)
                }
            }
        } else {
            val friendContext = adapter.findItem(id) ?: return
            // The relationship is changed on the adapter's own item before updateItem redraws it.
            friendContext.friend.relationship = relationship
            adapter.updateItem(friendContext)
        }
    }

    private fun loadMore() {
        // Stops repeated scroll callbacks from queuing several page loads.
        if (adapter.isLoading()) {
            return
        }

        when (listType) {
            FriendsListType.FOLLOWING -> parentViewModel.loadMoreFollowing()
            FriendsListType.FOLLOWERS -> parentViewModel.loadMoreFollowers()
            else -> {}
        }
    }

    private fun refreshFromTop() {
        binding.recyclerView.layoutManager?.F1(0)
        // Refreshing is set before the reload starts, so scroll events during it cannot trigger
        // paging.
        setRefreshing(true)
        loadFriends()
    }

    private fun loadFriends() {
        when (listType) {
            FriendsListType.FOLLOWING -> parentViewModel.refreshFollowing()
            FriendsListType.FOLLOWERS -> parentViewModel.refreshFollowers()
            else -> {}
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
        this.refreshing = refreshing
    }

    /**
     * Action values other than 3 and 2 are ignored. For action 3, nothing opens when the account
     * id expression yields null. Action 2 cancels with the row's id, and its result reaches
     * updateRelationship through the cancel observer.
     */
    private fun friendSelected(friend: Friend, action: Int) {
        when (action) {
            3 -> {
                parentViewModel.getAccountIdLiveData().f()?.let {
                    navigationHandler.openEventRsvp(friend.id.toLong(), it)
                }
            }
            2 -> parentViewModel.cancelFriendRequest(friend.id.toLong())
        }
    }

    /**
     * This is read once, when the adapter is created, so it uses the list type that onCreate set.
     */
    private val listLayout: Int
        get() = when (listType) {
            FriendsListType.FOLLOWING -> R.layout.view_item_friend_followed
            FriendsListType.FOLLOWERS -> R.layout.view_item_friend_follower
            else -> uk.co.valroro.lib.legacy.pagination.R.layout.v_empty
        }

    private fun showErrorDialog(e: Throwable) {
        // A SendRequestError with code NONE shows nothing; any other code opens the dialog, whose
        // callback reports IGNORED to the navigation handler.
        if (e is SendRequestError) {
            val errorCode = e.code
            if (errorCode != SendRequestError.Code.NONE) {
                friendRequestDialog.createDialog(this, errorCode) {
                    if (errorCode == SendRequestError.Code.IGNORED) {
                        navigationHandler.onFriendRequestIgnored()
                    }
                }.k()
            }

            return
        }

        // Every other throwable is shown as an error snackbar.
        Snackbars(k2()).showError(e)
    }

    /**
     * Concrete subclass that Hilt generates the injection base for; newInstance always creates
     * this type.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_FriendsListFragment_EntryPoint()
}
