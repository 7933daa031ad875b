/*
 * Shows a group's details screen. On every resume the fragment asks its view model to load the
 * group, then fills the toolbar, the description and three member sections from the view model's
 * LiveData streams. Tapping a member opens that profile through the navigation handler. Each
 * section's see-all action first updates member-directory filters through the filters data source
 * and opens the directory only when that call completes. Rx subscriptions collect in one
 * CompositeDisposable that is cleared when the view is destroyed, and a back-press callback
 * registered in onCreate handles back navigation.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.databinding.ActivityGroupInfoBinding
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.lib.design.member.MembersGroupView

abstract class GroupInfoFragment : Fragment(R.layout.activity_group_info) {

    @Inject lateinit var navigationHandler: INavigationHandler
    private val viewModel: GroupInfoViewModel by viewModels()
    private val binding by viewBinding(ActivityGroupInfoBinding::bind)
    private val disposables = CompositeDisposable()
    /**
     * Gates the membership check in back handling; while false, back pops exactly one destination.
     */
    private var shouldCheckMembership = false

    @Inject lateinit var filtersDataSource: FiltersDataSource

    /**
     * Enabled from construction, so once registered it replaces the default back behaviour and
     * back navigation goes through findNavController.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navController = findNavController()
            if (shouldCheckMembership) {
                // getGroup can return null before the first load finishes; a null group is not
                // equal to NOT_MEMBER, so it falls through to a single pop.
                val group = viewModel.getGroup()
                // Non-members pop one extra destination
                if (group?.membershipStatus == UserMembership.NOT_MEMBER) {
                    navController.popBackStack()
                    navController.popBackStack()
                    return
                }
            }
            navController.popBackStack()
        }
    }

    companion object {
        /**
         * createArgs writes the group key under this name, so any reader of these arguments must
         * use the same constant.
         */
        internal const val ARG_GROUP_KEY = "ARG_GROUP_KEY"

        fun createArgs(
            groupKey: String
        ): Bundle {
            return Bundle().apply {
                putString(ARG_GROUP_KEY, groupKey)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as lifecycle owner ties the callback to the fragment: it is active only
        // while the fragment is at least started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        backPressedCallback.isEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, keeps the container usable, so subscriptions made after the view
        // is recreated from the back stack can still be added.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the group after returning from the directory or a
        // profile; the result arrives through getGroupData.
        viewModel.loadGroup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupMemberClicks()
        observeState()
    }

    /**
     * Shared by all three sections: makes the section visible and gives it both the cells to show
     * and the overall member count.
     */
    private fun bindGroup(view: MembersGroupView, group: MemberGroup) {
        view.isVisible = true
        view.title = group.title
        view.setMembers(group.cells, group.totalCount)
    }

    private fun bindAdmins(group: MemberGroup) {
        with(binding.groupAdmins) {
            bindGroup(this, group)
            // The admins see-all resets the group filters, rather than building OpenMembersData as
            // the other two sections do.
            onSeeAllClicked = { loadFilters() }
        }
    }

    private fun bindNewMembers(group: MemberGroup) {
        with(binding.groupNewMembers) {
            bindGroup(this, group)
            onSeeAllClicked = { loadMembers(group.toOpenMembersData()) }
        }
    }

    private fun bindMembers(group: MemberGroup) {
        with(binding.groupMembers) {
            bindGroup(this, group)
            onSeeAllClicked = { loadMembers(group.toOpenMembersData()) }
        }
    }

    private fun observeState() {
        // viewLifecycleOwner drops these observers in onDestroyView, so re-adding them on the next
        // onViewCreated does not stack duplicates.
        viewModel.getAdmins().observe(viewLifecycleOwner, { bindAdmins(it) })
        viewModel.getNewMembers().observe(viewLifecycleOwner, { bindNewMembers(it) })
        viewModel.getMembers().observe(viewLifecycleOwner, { bindMembers(it) })
    }

    /**
     * Reached from both getGroupData and the error stream. It only sets visibility and text, so
     * repeated calls give the same result.
     */
    private fun groupLoaded(group: Group) {
        showDescription(group.description)

        binding.loadingBar.isVisible = false
        binding.contentLayout.isVisible = true

        setToolbarTitle(group.name)
    }

    fun loadFilters() {
        // With no group loaded yet, the id is null and the tap does nothing.
        val groupId = viewModel.getGroup()?.id
        groupId?.let {
            val disposable = filtersDataSource.resetGroupFilters(it)
                .subscribeBy(
                    onError = ::logFilterError,
                    onComplete = { navigationHandler.openMembersDirectory() }
                )
            disposables.add(disposable)
        }
    }

    private fun loadMembers(data: OpenMembersData) {
        val groupId = viewModel.getGroup()?.id
        groupId?.let {
            // Only GROUP_NEW marks the group as new-to-group; every other type clears the group
            // filters before the directory opens.
            val typeObservable = if (data.type == MembersFragment.MembersType.GROUP_NEW) {
                filtersDataSource.markNewToGroup(it)
            } else {
                filtersDataSource.clearGroupFilters(it)
            }

            // Completion is moved to the main thread so the navigation call runs there.
            val disposable = typeObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::logSchemaError,
                    onComplete = { navigationHandler.openMembersDirectory() }
                )
            disposables.add(disposable)
        }
    }

    private fun logFilterError(it: Throwable) {
        Timber.e(it, "Error updating filters")
    }

    private fun logSchemaError(it: Throwable) {
        Timber.e(it, "Error loading schema with custom filter")
    }

    private fun openMemberProfile(id: String) {
        navigationHandler.openProfileById(id)
    }

    private fun showDescription(description: String?) {
        // Null or whitespace-only text hides both the about heading and the description view.
        val isActive = !description.isNullOrBlank()
        binding.about.isVisible = isActive
        binding.groupDescription.isVisible = isActive
        binding.groupDescription.text = description
    }

    private fun setupMemberClicks() {
        binding.groupAdmins.onMemberClicked = {
            openMemberProfile(it.id)
        }
        binding.groupNewMembers.onMemberClicked = {
            openMemberProfile(it.id)
        }
        binding.groupMembers.onMemberClicked = {
            openMemberProfile(it.id)
        }
    }

    /**
     * Subtitle and logo are cleared so only the group name shows.
     */
    private fun setToolbarTitle(title: CharSequence?) {
        binding.toolbar.title = title
        binding.toolbar.subtitle = null
        binding.toolbar.logo = null
    }

    private fun setupViewModel() {
        viewModel.getGroupData().observe(viewLifecycleOwner, {
            groupLoaded(it)
        })

        viewModel.getErrorVisible().observe(viewLifecycleOwner, {
            onGroupChanged(it)
        })
    }

    /**
     * Re-binds the cached group whenever the error flag emits, whatever its value; with no group
     * loaded it does nothing.
     */
    private fun onGroupChanged(changed: Boolean) {
        viewModel.getGroup()?.let {
            groupLoaded(it)
        }
    }

    /**
     * Concrete subclass that Hilt can inject; it adds no behaviour of its own.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_GroupInfoFragment_EntryPoint()
}
