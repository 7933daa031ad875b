/*
 * Shows one group's post feed with a toolbar, a hidden info menu item and a floating button for
 * posting to a group wall. onViewCreated sets things up in order: the info item and the presenter
 * with its paging adapter exist before the group result is observed, because every result updates
 * them. Group data comes from the view model's LiveData: success sets the toolbar title, the info
 * item and the button's visibility, and failure shows a snackbar. Swipe-to-refresh and a finished
 * post refresh the presenter, while bottom navigation refresh events scroll the list to the top.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import retrofit2.HttpException
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentGroupFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.lib.androidx.lifecycle.observeEvents
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.navigationui.BottomNavigationEvents
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.ui.Snackbars

abstract class GroupFeedFragment : Fragment(R.layout.fragment_group_feed) {

    private val viewModel: GroupFeedViewModel by viewModels()

    private val binding: FragmentGroupFeedBinding by viewBinding(FragmentGroupFeedBinding::bind)

    /**
     * A getter, so the current view is read on each use after the view exists, not at
     * construction when it is still null.
     */
    private val snackbars: Snackbars get() = Snackbars(view)

    private lateinit var infoMenuItem: MenuItem

    @Inject lateinit var errorMapper: ErrorMapper
    @Inject lateinit var navigationHandler: INavigationHandler
    @Inject lateinit var postOnWallNavigation: PostOnWallNavigation
    @Inject lateinit var groupFeedPresenterFactory: GroupFeedPresenter.Factory

    private lateinit var groupFeedPresenter: GroupFeedPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before observeGroupState, since a delivered group result reads this lateinit
        // item and would throw if it were not yet set.
        infoMenuItem = createInfoMenuItem()
        setupPresenter()
        setupFloatingButton()

        observeNavigationEvents()
        observeGroupState()
    }

    private fun createInfoMenuItem(): MenuItem = binding
        .toolbar
        .menu
        .add(
            0,
            R.id.group_info,
            menuOrder,
            LibResources.string.group_info
        )
        .apply {
            setIcon(LibResources.drawable.ic_info)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // Stays hidden until a loaded group passes canShowInfoMenu.
            isVisible = false
        }

    private fun setupPresenter() {
        // Created before the click listener is set, because the post action below calls refresh on
        // it.
        groupFeedPresenter = groupFeedPresenterFactory.create(recyclerView = binding.recyclerView)
        PagingAdapterExt.bindRefreshLayout(groupFeedPresenter.pagingAdapter, binding.swipeRefresh)
        binding.recyclerView.adapter = groupFeedPresenter.createAdapter(filtering = true)
        binding.swipeRefresh.setOnRefreshListener { groupFeedPresenter.refresh() }
    }

    private fun setupFloatingButton() {
        binding.floatingActionButton.setOnClickListener {
            postOnWallNavigation.open(
                fragment = this,
                args = PostOnWallArgs.fromView(
                    view = binding.floatingActionButton,
                    groupKey = viewModel.requireGroupKey()
                ),
                action = { postedGroupKey ->
                    // Open the group the post went to, or reload this one
                    val isSameGroup = viewModel.requireGroupKey() == postedGroupKey
                    if (!postedGroupKey.isNullOrBlank() && !isSameGroup)
                        navigationHandler.openGroup(postedGroupKey)
                    else {
                        // Also reached when postedGroupKey is null or blank, so such a result
                        // reloads the current group rather than navigating.
                        viewModel.loadGroup()
                        groupFeedPresenter.refresh()
                    }
                }
            )
        }
    }

    private fun observeGroupState() {
        viewModel.getGroupResultLiveData().observe(viewLifecycleOwner) { result ->
            result.onSuccess { group ->
                updateContents(group)
            }.onFailure { error ->
                showError(error)
            }
        }
    }

    private fun observeNavigationEvents() {
        // with brings attachToFragment into scope from BottomNavigationEvents, and run then reads
        // refreshEvents from the object it returns.
        with(BottomNavigationEvents) { attachToFragment() }.run {
            refreshEvents.observeEvents(viewLifecycleOwner) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun updateContents(group: Group) {
        updateFloatingButton(group)
        updateToolbar(group)
        updateInfoMenuItem(group)
    }

    private fun updateInfoMenuItem(group: Group) {
        // Runs on every group result, so the click listener is replaced each time and always opens
        // the info screen for the most recent group id.
        infoMenuItem.run {
            isVisible = group.canShowInfoMenu()
            setOnMenuItemClickListener {
                navigationHandler.openGroupInfo(group.id)
                true
            }
        }
    }

    /**
     * True when the group is public or the user is a member; for example, a private group the user
     * has not joined hides the item.
     */
    private fun Group.canShowInfoMenu(): Boolean = when {
        isPublic -> true
        isMember -> true
        else -> false
    }

    private fun updateToolbar(group: Group) {
        binding.toolbar.title = group.name
        binding.toolbar.logo = null
    }

    private fun updateFloatingButton(group: Group) {
        // Hides the button when the group does not allow posting and shows it again once a later
        // result allows it.
        binding.floatingActionButton.isGone = group.canPost.not()
    }

    private fun showError(e: Throwable) {
        // A 404 response gets the group-not-found message; any other error, HTTP or not, is turned
        // into text by errorMapper.
        if (e is HttpException && e.code() == 404)
            snackbars.showSnackbar(getString(LibResources.string.group_not_found))
        else
            snackbars.showSnackbar(errorMapper.getErrorMessage(e))
    }

    /**
     * The concrete class Hilt injects; the outer fragment is abstract and cannot be instantiated
     * itself.
     */
    @AndroidEntryPoint
    class GroupFeedEntryPoint : Hilt_GroupFeedFragment_GroupFeedEntryPoint()

    companion object {
        private const val menuOrder = 10

        /**
         * The key is stored under ARG_GROUP_KEY, and a null key is stored as null.
         */
        fun createArguments(groupKey: String?): Bundle = Bundle().apply {
            putString("ARG_GROUP_KEY", groupKey)
        }
    }
}
