/*
 * Shows one group's details screen: the name, a membership label, at most one action button for
 * the user's membership, and three member panels fed by GroupInfoViewModel LiveData. Button clicks
 * call view-model actions, and their results come back through the leftGroupKey, joinedGroup,
 * joinRequests and errorState observers. These observers change the cached viewModel.group's
 * userMembership and redraw through groupLoaded. onViewCreated must wire the buttons before the
 * observers, and y1 starts the load. Only the membershipChecked flag and the cached group carry
 * state between the observers and the back handler.
 */
package uk.co.valroro.domain.groupInfo

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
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
import uk.co.valroro.disciple.core.kernel.model.value.localizedValue
import uk.co.valroro.disciple.databinding.ActivityGroupInfoBinding
import uk.co.valroro.domain.members.list.MembersFragment
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.FiltersDataSource
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.wall.members.OpenMembersData

abstract class GroupInfoFragment : Fragment(uk.co.valroro.disciple.R.layout.activity_group_info) {

    companion object {
        /**
         * Puts the key under the literal "ARG_GROUP_KEY", so whatever reads these arguments must
         * use the same literal.
         */
        fun createArguments(groupKey: String): Bundle {
            return Bundle().apply {
                putString("ARG_GROUP_KEY", groupKey)
            }
        }
    }

    private val viewModel by viewModels<GroupInfoViewModel>()
    private val binding by viewBinding(ActivityGroupInfoBinding::bind)
    /**
     * The callback starts enabled. The two-call branch needs membershipChecked, which only the
     * leftGroupKey observer sets for non-SECRET groups, so a NOT_MEMBER state coming from
     * joinRequests alone still takes the single-call branch.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navController = findNavController()
            // After leaving the group, the screen below it is popped as well
            if (membershipChecked && viewModel.group?.userMembership == UserMembership.NOT_MEMBER) {
                navController.c0()
                navController.c0()
            } else {
                navController.c0()
            }
        }
    }
    /**
     * Holds the filter subscriptions made by both openMembersDirectory overloads; k1 calls e() on
     * it.
     */
    private val disposables = CompositeDisposable()
    @Inject
    lateinit var filtersDataSource: FiltersDataSource
    @Inject
    lateinit var accountRepository: AccountRepository
    /**
     * Starts false, is set only after leaving a non-SECRET group, and is never reset here.
     */
    private var membershipChecked = false

    @Inject
    lateinit var navigationHandler: NavigationHandler

    override fun d1(bundle: Bundle?) {
        super.d1(bundle)
        // Registering with this fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle instead of the activity's.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindButtons()
        setupViewModel()
    }

    /**
     * If the group is not loaded yet, each action click only runs checkNetwork, because the
     * view-model call is guarded by the group key. The leave button stays hidden until groupLoaded
     * shows it.
     */
    private fun bindButtons() {
        binding.firstButton.setOnClickListener {
            checkNetwork()
            viewModel.group?.key?.let { viewModel.cancelJoinGroupRequest(it) }
        }

        binding.fifthButton.setOnClickListener {
            checkNetwork()
            viewModel.group?.key?.let { viewModel.joinGroup(it) }
        }

        binding.secondButton.setOnClickListener {
            checkNetwork()
            viewModel.group?.key?.let { viewModel.joinGroup(it) }
        }

        binding.groupInfoButtonLeave.isGone = true
        binding.groupInfoButtonLeave.setOnClickListener {
            showLeaveGroupWarning()
        }
    }

    /**
     * Returns without navigating when there is no current account. toLong throws
     * NumberFormatException for a non-numeric id.
     */
    private fun openMemberProfileById(id: String) {
        val currentUser = accountRepository.currentAccount() ?: return
        navigationHandler.openMemberProfile(
            id.toLong(),
            currentUser.id.toLong()
        )
    }

    /**
     * Used by the panel that shows adminsLiveData. It sets the group-admin filter and opens the
     * directory only once that completes.
     */
    private fun openMembersDirectory() {
        val currentGroup = viewModel.group?.key ?: return
        val disposable = filtersDataSource.setGroupAdmin(currentGroup).subscribeBy(
            onError = { Timber.f(it, "Error loading schema with custom filter") },
            onComplete = { navigationHandler.openMembersDirectory() }
        )
        disposables.add(disposable)
    }

    /**
     * GROUP_NEW marks the new-to-group filter, and any other type clears the group filter.
     * observeOn moves onComplete, and so the navigation, onto the main thread.
     */
    private fun openMembersDirectory(data: OpenMembersData) {
        val currentGroup = viewModel.group?.key ?: return
        val completable = when (data.membersType) {
            MembersFragment.MembersType.GROUP_NEW -> filtersDataSource.markNewToGroup(currentGroup)
            else -> filtersDataSource.clearGroup(currentGroup)
        }.observeOn(AndroidSchedulers.mainThread())
        val disposable = completable.subscribeBy(
            onError = { Timber.f(it, "Error updating filters") },
            onComplete = { navigationHandler.openMembersDirectory() }
        )
        disposables.add(disposable)
    }

    private fun setGroupName(groupName: String) {
        binding.titleText.text = groupName
    }

    private fun setMembershipLabel(membershipType: MembershipType) {
        binding.subtitleText.text =
            getString(R.string.group_membership_type, getString(membershipType.localizedValue()))
        binding.subtitleText.isVisible = true
    }

    private fun setToolbarTitle(title: CharSequence?) {
        binding.toolbar.title = title
        binding.toolbar.subtitle = null
        binding.toolbar.logo = null
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed
     * even though the fragment lives on.
     */
    private fun setupViewModel() {
        viewModel.groupLiveData.observe(viewLifecycleOwner, { groupLoaded(it) })
        // For a SECRET group the screen closes. For any other group the cached copy is flipped to
        // NOT_MEMBER and redrawn, so the user sees the join option again.
        viewModel.leftGroupKey.observe(viewLifecycleOwner, {
            if (viewModel.group?.membershipType == MembershipType.SECRET) {
                navigationHandler.closeGroup()
            } else {
                viewModel.group?.userMembership = UserMembership.NOT_MEMBER
                viewModel.group?.let { groupLoaded(it) }
                membershipChecked = true
            }
        })
        // A PRIVATE group only moves to REQUESTED and stays on this screen. Any other type becomes
        // MEMBER, refreshes the group list and opens the group by key.
        viewModel.joinedGroup.observe(viewLifecycleOwner, {
            when (it.membershipType) {
                MembershipType.PRIVATE -> {
                    it.userMembership = UserMembership.REQUESTED
                    groupLoaded(it)
                }
                else -> {
                    it.userMembership = UserMembership.MEMBER
                    groupLoaded(it)
                    navigationHandler.refreshGroupList()
                    navigationHandler.openGroup(it.key)
                }
            }
        })
        // The cached group goes back to NOT_MEMBER and is redrawn.
        viewModel.joinRequests.observe(viewLifecycleOwner, {
            viewModel.group?.userMembership = UserMembership.NOT_MEMBER
            viewModel.group?.let { groupLoaded(it) }
        })
        // Redraws from the cached group, which re-applies the button for the current membership
        // after checkNetwork has swapped it out.
        viewModel.errorState.observe(viewLifecycleOwner) {
            viewModel.group?.let { groupLoaded(it) }
        }

        // adminsLiveData is drawn in membersView, newMembersLiveData in moderatorsView and
        // membersLiveData in adminsView, and each panel's member click opens that member's
        // profile.
        binding.membersView.setOnMemberClicked { openMemberProfileById(it.userId) }
        viewModel.adminsLiveData.observe(viewLifecycleOwner, {
            binding.membersView.isVisible = true
            binding.membersView.setTitle(it.title)
            binding.membersView.setOnSeeAllClicked {
                openMembersDirectory()
            }
            binding.membersView.setMembers(it.cells, it.totalCount)

        })

        binding.moderatorsView.setOnMemberClicked { openMemberProfileById(it.userId) }
        viewModel.newMembersLiveData.observe(viewLifecycleOwner, {
            binding.moderatorsView.isVisible = true
            binding.moderatorsView.setTitle(it.title)
            // See-all passes OpenMembersData from toOpenMembersData, so its membersType picks
            // which filter openMembersDirectory(data) applies.
            binding.moderatorsView.setOnSeeAllClicked {
                openMembersDirectory(it.toOpenMembersData())
            }
            binding.moderatorsView.setMembers(it.cells, it.totalCount)
        })

        binding.adminsView.setOnMemberClicked { openMemberProfileById(it.userId) }
        viewModel.membersLiveData.observe(viewLifecycleOwner, {
            binding.adminsView.isVisible = true
            binding.adminsView.setTitle(it.title)
            binding.adminsView.setOnSeeAllClicked {
                openMembersDirectory(it.toOpenMembersData())
            }
            binding.adminsView.setMembers(it.cells, it.totalCount)
        })
    }

    /**
     * Picks the button like this. NOT_MEMBER with PUBLIC shows secondButton (joinGroup).
     * NOT_MEMBER with PRIVATE or a null type shows fifthButton. REQUESTED shows firstButton
     * (cancelJoinGroupRequest). MEMBER shows leave, except for MANDATORY or COURSE, where the
     * buttons are left as they were. A null membershipType is labelled PUBLIC, yet a NOT_MEMBER
     * user still gets fifthButton because null is not PUBLIC.
     */
    private fun groupLoaded(group: Group) {

        group.displayName.let { setGroupName(it) }
        setMembershipLabel(group.membershipType ?: MembershipType.PUBLIC)

        when (group.userMembership) {

            UserMembership.MEMBER -> {
                when (group.membershipType) {
                    MembershipType.MANDATORY -> {}
                    MembershipType.COURSE -> {}
                    else -> showLeaveButton()
                }

            }
            UserMembership.NOT_MEMBER -> {
                if (group.membershipType == MembershipType.PUBLIC) showRequestButton() else showCancelRequestButton()
            }
            UserMembership.REQUESTED -> {
                showJoinButton()
            }
            else -> {}
        }
        binding.progressBar.isGone = true
        binding.detailsLayout.isVisible = true
        // The toolbar uses group.name while the title text uses displayName.
        setToolbarTitle(group.name)
    }

    /**
     * Every show method calls this first, so at most one of the five buttons is visible
     * afterwards.
     */
    private fun hideAllButtons() {
        binding.groupInfoButtonLeave.isVisible = false
        binding.firstButton.isVisible = false
        binding.fifthButton.isVisible = false
        binding.secondButton.isVisible = false
        binding.fourthButton.isVisible = false
    }

    private fun showJoinButton() {
        hideAllButtons()
        binding.firstButton.isVisible = true
    }

    private fun showRequestButton() {
        hideAllButtons()
        binding.secondButton.isVisible = true
    }

    private fun showLeaveButton() {
        hideAllButtons()
        binding.groupInfoButtonLeave.isVisible = true
    }

    private fun showCancelRequestButton() {
        hideAllButtons()
        binding.fifthButton.isVisible = true
    }

    /**
     * Nothing changes until the user confirms. The result then arrives through the leftGroupKey
     * observer.
     */
    private fun showLeaveGroupWarning() {
        messageDialog { builder ->
            builder.title(getString(R.string.leave_group_title))
            builder.message(getString(R.string.leave_group_message))
            builder.positiveText(getString(R.string.leave_group_confirm))
            builder.positiveBlock {
                checkNetwork()
                viewModel.leaveGroup()
            }
        }.show()
    }

    /**
     * When connected, this swaps every action button for fourthButton. When offline it changes
     * nothing, and the view-model call still runs.
     */
    private fun checkNetwork() {
        val context = requireActivity()
        if (Network.isConnected(context)) {
            hideAllButtons()
            binding.fourthButton.isVisible = true
        }
    }

    override fun k1() {
        super.k1()
        disposables.e()
    }

    /**
     * Reloads every time y1 runs, and results reach the screen only through the observers set up
     * in setupViewModel.
     */
    override fun y1() {
        super.y1()
        viewModel.loadGroupAndMembers()
    }

    @AndroidEntryPoint
    class EntryPoint : GroupInfoFragment()
}
