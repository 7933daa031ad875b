/*
 * Shows a paged feed of posts for one hashtag, with follow and unfollow actions in the toolbar.
 * onViewCreated sets the title, observes the view model's follow state and paging data against the
 * view lifecycle, and builds the list. A successful followButtonResult adds the two menu items,
 * and onFollow then switches them as each follow or unfollow attempt resolves. Post impressions
 * and action button clicks go to analytics, keyed by the current hashtag. The outer class is
 * abstract, so the nested Hilt entry point is the class that gets instantiated.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.post.R as PostResources
import uk.co.valroro.feature.post.databinding.FragmentHashtagFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.ui.Snackbars
import dagger.hilt.android.AndroidEntryPoint

abstract class HashtagFeedFragment : Fragment(PostResources.layout.fragment_hashtag_feed) {

    private val viewModel: HashtagFeedViewModel by viewModels()
    private val binding: FragmentHashtagFeedBinding by viewBinding(FragmentHashtagFeedBinding::bind)
    /**
     * A getter, so the current view is read on each snackbar, after onCreateView; reading it at
     * construction would give null.
     */
    private val snackbars: Snackbars get() = Snackbars(view)
    /**
     * Set in setupWallList, and nullable because eventHandler exists before any view does; until
     * then refreshAction does nothing.
     */
    private var pagingAdapter: PostPagingDataAdapter? = null

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var feedLoadStateFactories: FeedLoadStateFactories

    private var followItem: MenuItem? = null
    private var unfollowItem: MenuItem? = null

    /**
     * Built once with the fragment, so the handler outlives each view and reaches the current
     * adapter only through pagingAdapter.
     */
    private val eventHandler = WallWidgetEventHandler(this).apply {
        actionButtonHandler = ::onActionButtonClick
        refreshAction = { pagingAdapter?.refresh() }
    }

    private fun showErrorFor(e: Throwable) {
        snackbars.showSnackbar(errorMapper.getErrorMessage(e))
    }

    /**
     * When followed and throwable are both set, the error block runs second and its inverted flags
     * win. For example, followed=true with an error leaves Follow visible and Following hidden.
     * onConsume runs last, after the menu and snackbar are updated.
     */
    private fun onFollow(value: HashtagFeedViewModel.OnFollow) {
        // for showing the current state
        value.followed?.let { followed ->
            unfollowItem?.isVisible = followed
            unfollowItem?.isEnabled = followed
            followItem?.isVisible = !followed
            followItem?.isEnabled = !followed
        }

        // in case of error
        value.throwable?.let { e ->
            value.followed?.let { followed ->
                unfollowItem?.isVisible = !followed
                unfollowItem?.isEnabled = !followed
                followItem?.isVisible = followed
                followItem?.isEnabled = followed
            }
            showErrorFor(e)
        }

        value.onConsume?.let { onConsume ->
            onConsume()
        }
    }

    /**
     * Both items are stored in the fields before the label check, so onFollow can still toggle
     * them when the label is blank. They start hidden and share order 1.
     */
    private fun addFollowMenuItems(followUnfollow: FollowUnfollowButton) {
        val follow = binding.toolbar.menu.add(
            Menu.NONE,
            PostResources.id.follow_menu_item,
            1,
            LibResources.string.followTitle
        ).apply {
            setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT
            )
            isVisible = false
        }
        followItem = follow

        val unfollow = binding.toolbar.menu.add(
            Menu.NONE,
            PostResources.id.following_menu_item,
            1,
            LibResources.string.followingTitle
        ).apply {
            setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT
            )
            isVisible = false
        }
        unfollowItem = unfollow

        val label = followUnfollow.label
        // without a hashtag label there is nothing to follow
        if (label.isNullOrBlank()) {
            follow.isVisible = false
            unfollow.isVisible = false
            return
        }

        // Disabling the item blocks repeat taps until onFollow enables an item again.
        follow.setOnMenuItemClickListener {
            follow.isEnabled = false
            viewModel.followOrUnfollowHashtag(label, follow = true)
            true
        }

        // Unfollowing needs confirmation. Only the dialog's action button disables the item and
        // sends the request, so cancelling leaves it usable.
        unfollow.setOnMenuItemClickListener {
            createMessageDialogForFragment {
                message = (
                    getString(
                        LibResources.string.unfollowprompttext,
                        followUnfollow.label
                    )
                )
                actionButtonText = getString(LibResources.string.followingTitle)
                cancelButtonText = getString(LibResources.string.cancelTitle)
                onActionClick = { _ ->
                    unfollow.isEnabled = false
                    viewModel.followOrUnfollowHashtag(
                        label,
                        follow = false
                    )
                }
            }.show()
            true
        }

        // Sets the initial visibility from the server-provided mode. NONE hides both items even
        // when the label is present.
        when (followUnfollow.mode) {
            FollowUnfollowButton.Mode.NONE -> {
                follow.isVisible = false
                unfollow.isVisible = false
            }
            FollowUnfollowButton.Mode.FOLLOW -> {
                follow.isVisible = true
                unfollow.isVisible = false
            }
            FollowUnfollowButton.Mode.UNFOLLOW -> {
                follow.isVisible = false
                unfollow.isVisible = true
            }
        }
    }

    private fun updateToolbarTitle() {
        // A hashtag of "android" shows as "#android". The logo is cleared so only this title
        // appears.
        binding.toolbar.title = "#" + viewModel.hashtag
        binding.toolbar.logo = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbarTitle()
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // They are re-registered on each new view.
        viewModel.followButtonResult.observe(viewLifecycleOwner, ::onFollowResult)
        viewModel.onFollow.observe(viewLifecycleOwner, ::onFollow)
        setupWallList()
    }

    private fun setupWallList() {
        val adapter = PostPagingDataAdapter(eventHandler).apply {
            // The swipe spinner tracks only the refresh load state, not append or prepend loads.
            addLoadStateListener { loadStates ->
                binding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
            }
            pagingAdapter = this
            // The adapter is registered as an observer of the view lifecycle, not the fragment
            // lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }

        // The tracker reports post ids from the list, and each one becomes a PostFeedView event.
        WallItemVisibilityTracker.attach(binding.recyclerView, ::sendPostViewFor)
        // The RecyclerView gets the wrapper from feedLoadStateFactories rather than the paging
        // adapter itself. The paging adapter stays reachable through the local and the field.
        binding.recyclerView.adapter = feedLoadStateFactories.buildWithEmptyState(
            adapter,
            emptyText = getString(LibResources.string.emptyFeedText)
        )

        // Each new PagingData is submitted against the view lifecycle, so collection stops when
        // the view goes away.
        viewModel.pagingData.observe(viewLifecycleOwner) { pagingData ->
            adapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
        }

        binding.swipeRefresh.setOnRefreshListener { adapter.refresh() }
    }

    /**
     * Success builds the menu items from the returned button state. Failure only shows a snackbar
     * and adds no items.
     */
    private fun onFollowResult(result: Result<FollowUnfollowButton>) {
        // for setting the follow / unfollow state on the follow action item
        result.onSuccess {
            addFollowMenuItems(it)
        }

        // in case of error
        result.onFailure {
            snackbars.showSnackbar(errorMapper.getErrorMessage(it))
        }
    }

    /**
     * Reads viewModel.hashtag on each call, so the event carries the hashtag current at send time.
     */
    private fun sendPostViewFor(postId: String) {
        analyticsClient.send(
            PostFeedView(postId, FeedType.HASHTAG, FeedKey.HashTag(viewModel.hashtag))
        )
    }

    /**
     * Records the click with the post id and hashtag feed key. The button argument does not go
     * into the event.
     */
    private fun onActionButtonClick(postId: String, button: ActionButton) {
        val feedKey = FeedKey.HashTag(viewModel.hashtag)
        analyticsClient.send(
            PostFeedActionButtonClick(postId, FeedType.HASHTAG, feedKey)
        )
    }

    @AndroidEntryPoint
    class HashtagFeedEntryPoint : Hilt_HashtagFeedFragment_HashtagFeedEntryPoint()
}
