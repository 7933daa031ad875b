/*
 * Shows groups of posts as full-screen pages in a ViewPager2, one List<VerticalPost> per page,
 * through an injected adapter. The view model sends post groups and errors as LiveData, which
 * onViewCreated observes. The adapter calls back into nextPage and refresh when the end is reached
 * or a refresh is requested, and both of these ask the view model to load posts. Selecting a page
 * updates the adapter's active page and sends a feed-view analytics event. The screen is kept on
 * from onCreate until onDestroy.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.recyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.createMessageDialogForFragment
import uk.co.valroro.lib.resources.R as LibR
import uk.co.valroro.lib.view.FragmentExt
import uk.co.valroro.lib.view.enableImmersiveMode

abstract class WallPagerImmersiveFragment : Fragment(R.layout.fragment_wall_pager_immersive) {

    @Inject
    lateinit var paywallNavigationFactory: PaywallNavigation.Factory
    /**
     * Created in onCreate, which runs before onViewCreated hands it to the adapter, so the
     * lateinit is always set by then.
     */
    private lateinit var paywallNavigation: PaywallNavigation

    @Inject
    lateinit var analyticsClient: AnalyticsClient
    @Inject
    lateinit var immersiveWallPagerAdapter: ImmersiveWallPagerAdapter
    @Inject
    lateinit var verticalPostFactory: VerticalPostFactory

    private val viewModel: WallPagerImmersiveVM by viewModels()
    /**
     * Assigned in onViewCreated, so refresh, the back callback, onResume and onPause must run only
     * after the view exists.
     */
    private lateinit var viewPager: ViewPager2

    private fun updatePages(pages: List<List<VerticalPost>>) {
        immersiveWallPagerAdapter.submitPages(pages)
        // Reads the pager position after the new pages are submitted and passes it to
        // stopRefreshing.
        immersiveWallPagerAdapter.stopRefreshing(viewPager.currentItem)
    }

    // Back first scrolls the current page to the top; only when nothing was scrolled is the back press passed on.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!immersiveWallPagerAdapter.scrollPageToTop(viewPager.currentItem)) {
                // Disabling first means the back press triggered next is not caught by this same
                // callback, which would loop. The callback stays disabled afterwards.
                isEnabled = false
                FragmentExt.triggerBackPress(this@WallPagerImmersiveFragment)
            }
        }
    }

    private fun navigateBack(view: View) {
        // Goes through the dispatcher, so the back button also scrolls the page to the top before
        // leaving.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onPostsLoaded(postGroups: List<List<VerticalPost>>?) {
        // A null value counts as no groups, which clears every page.
        updatePages(postGroups ?: emptyList())
    }

    private fun onErrorChanged(error: BasicError?) {
        // A null error shows nothing, and it does not close a dialog that is already open.
        if (error != null) {
            showErrorDialog()
        }
    }

    private fun showErrorDialog() {
        createMessageDialogForFragment { builder ->
            configureErrorDialog(builder)
        }.show()
    }

    private fun configureErrorDialog(messageDialogBuilder: MessageDialogBuilder) {
        with(messageDialogBuilder) {
            message = (
                getString(LibR.string.generic_error_message)
            )
            cancelButtonText = getString(LibR.string.dismiss)
            onCancelClick = { handleDialogDismiss(it) }
        }
    }

    private fun handleDialogDismiss(dialog: DialogInterface) {
        // Pressing the dismiss button also leaves this screen by popping the navigation back
        // stack.
        findNavController().popBackStack()
    }

    private val viewPagerListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            immersiveWallPagerAdapter.updateActivePage(viewPager.recyclerView, position)
            // No event is sent when the position has no page, the page is empty, or the first post
            // has a null postId.
            val firstPost = immersiveWallPagerAdapter.getPage(position)?.firstOrNull()
            firstPost?.postId?.let { postId ->
                analyticsClient.send(
                    PostFeedView(
                        postId = postId,
                        feedType = FeedType.GROUP,
                        feedKey = FeedKey.Group(viewModel.getGroupKey())
                    )
                )
            }
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_WallPagerImmersiveFragment_EntryPoint()

    fun refresh() {
        /**
         * Requests the page one past the pager position, so position 2 reloads with page 3,
         * keeping the current sort type.
         */
        viewModel.loadPosts(
            sortType = viewModel.sortType,
            page = viewPager.currentItem.plus(1)
        )
    }

    fun nextPage() {
        // Returns without any request when the view model reports no more pages.
        if (!viewModel.hasMorePages()) return
        viewModel.refreshFeed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        paywallNavigation = paywallNavigationFactory.createForFragment(this)

        viewModel.requestGroup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableImmersiveMode()

        val backButton = view.findViewById<View>(R.id.back_button)
        viewPager = view.findViewById(R.id.view_pager)

        with(immersiveWallPagerAdapter) {
            // These lambdas capture the fragment, so the adapter calls back into it for paging and
            // refresh.
            onEndReached = { nextPage() }
            paywallNavigation = this@WallPagerImmersiveFragment.paywallNavigation
            onRefresh = { refresh() }
            viewPager = this@WallPagerImmersiveFragment.viewPager
        }

        // Keeps two pages on each side of the current one laid out.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = immersiveWallPagerAdapter


        backButton.setOnClickListener { navigateBack(it) }
        viewModel.getPostGroupsLiveData().observe(viewLifecycleOwner) { onPostsLoaded(it) }
        viewModel.getErrorsLiveData().observe(viewLifecycleOwner) { onErrorChanged(it) }
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so detaching it lets the pager's
        // views be released.
        viewPager.adapter = null

        super.onDestroyView()
    }

    override fun onDestroy() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onDestroy()
    }

    override fun onPause() {
        // The listener is attached only while resumed, so analytics events are sent only while the
        // screen is in the foreground.
        viewPager.unregisterOnPageChangeCallback(viewPagerListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewPager.registerOnPageChangeCallback(viewPagerListener)
    }

    companion object {
        /**
         * The group key may be null, and it is stored under "ARG_GROUP_KEY".
         */
        fun createArguments(groupKey: String?) = Bundle().apply {
            putString("ARG_GROUP_KEY", groupKey)
        }
    }
}
