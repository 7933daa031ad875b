/*
 * Backs a group-information screen: it loads a group by the key held in the SavedStateHandle, then
 * loads its admins, new members and members as the group's flags allow, and runs the join,
 * cancel-request and leave actions through the members repository. Results go out through separate
 * LiveData fields, and failures of the four public calls set errorState. Every subscription is
 * added to one CompositeDisposable that is cleared when the ViewModel is cleared. Calls that
 * change membership invalidate ObserveAccountGroups once they succeed.
 */
package uk.co.valroro.domain.groupInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.invalidate
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.group.domain.UserMembership

@HiltViewModel
class GroupInfoViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val memberGroupFactory: MemberGroup.Factory,
    private val membersRepository: MembersRepository,
    private val groupsRepository: GroupsRepository,
    private val getGroup: GetGroup,
    private val observeAccountGroups: ObserveAccountGroups
) : ViewModel() {

    companion object

    private val disposables = CompositeDisposable()

    /**
     * The key is read from saved state on every access, and an IllegalArgumentException is thrown
     * if it is absent, so leaveGroup and loadGroupAndMembers fail at call time when the argument
     * was never supplied.
     */
    private val groupKey: String
        get() = savedStateHandle.get<String>("ARG_GROUP_KEY")
            ?: throw IllegalArgumentException("Group key missing. Did you passed it to fragment?")

    /**
     * This is written by joinGroup and loadGroupAndMembers in doOnSuccess, which runs before their
     * onSuccess handlers publish to LiveData.
     */
    var group: Group? = null
        private set

    val groupLiveData = MutableLiveData<Group>()

    /**
     * This carries the key of the group whose join request was just cancelled.
     */
    val joinRequests = MutableLiveData<String>()
    val joinedGroup = MutableLiveData<Group>()
    val leftGroupKey = MutableLiveData<String>()
    /**
     * Within this class it is only ever set to true, never reset.
     */
    val errorState = MutableLiveData<Boolean>()
    val adminsLiveData = MutableLiveData<MemberGroup>()
    val newMembersLiveData = MutableLiveData<MemberGroup>()
    val membersLiveData = MutableLiveData<MemberGroup>()

    /**
     * This uses the key passed in, not the saved-state key, and the invalidation in doOnComplete
     * runs before joinRequests is updated.
     */
    fun cancelJoinGroupRequest(groupKey: String) {
        membersRepository.cancelJoinRequest(groupKey)
            .doOnComplete { observeAccountGroups.invalidate() }
            .subscribeBy(
                onError = { markError() },
                onComplete = { joinRequests.value = groupKey }
            )
            .addTo(disposables)
    }

    fun joinGroup(groupKey: String) {
        // The two doOnSuccess steps run in order, so the account groups are invalidated and the
        // group field is updated before joinedGroup emits.
        membersRepository.joinGroup(groupKey, "")
            .doOnSuccess { observeAccountGroups.invalidate() }
            .doOnSuccess { group = it }
            .subscribeBy(
                onError = { markError() },
                onSuccess = { joinedGroup.value = it }
            )
            .addTo(disposables)
    }

    fun leaveGroup() {
        // After leaving, the groups cache is cleared and refetched. Errors from the refetch are
        // only logged, and leftGroupKey is posted at once, without waiting for that refetch to
        // finish.
        membersRepository.leaveGroup(groupKey)
            .doOnComplete { observeAccountGroups.invalidate() }
            .subscribeBy(
                onError = { markError() },
                onComplete = {
                    groupsRepository.clearCache()
                    groupsRepository.fetchGroups()
                        .subscribeBy(onError = { Timber.e(it) })
                        .addTo(disposables)
                    leftGroupKey.value = groupKey
                }
            )
            .addTo(disposables)
    }

    /**
     * The three section loads start only after the group arrives, each receives that group, and
     * each decides from its fields whether to run.
     */
    fun loadGroupAndMembers() {
        getGroup.execute(groupKey)
            .doOnSuccess { group = it }
            .subscribeBy(
                onError = { markError() },
                onSuccess = {
                    groupLiveData.value = it
                    loadAdmins(it)
                    loadGroupNewMembers(it)
                    loadGroupMembers(it)
                }
            )
            .addTo(disposables)
    }


    /**
     * Admin errors are only logged and do not touch errorState. An empty result is not posted, so
     * adminsLiveData keeps whatever value it had before.
     */
    private fun loadAdmins(group: Group) {
        if (!group.showAdmins) {
            return
        }

        val groupKey = group.key
        groupsRepository.getAdmins(groupKey)
            .map { memberGroupFactory.createAdminsGroup(it.friends, it.totalCount).copy(groupKey = groupKey) }
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { if (it.cells.isNotEmpty()) adminsLiveData.value = it }
            )
            .addTo(disposables)
    }

    /**
     * This follows the admins load, gated on showNewMembers. copy stamps the group key onto the
     * built MemberGroup.
     */
    private fun loadGroupNewMembers(group: Group) {
        if (!group.showNewMembers) {
            return
        }

        val groupKey = group.key
        groupsRepository.getNewMembers(groupKey)
            .map { memberGroupFactory.createGroupNewGroup(it.friends, it.totalCount).copy(groupKey = groupKey) }
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { if (it.cells.isNotEmpty()) newMembersLiveData.value = it }
            )
            .addTo(disposables)
    }

    private fun loadGroupMembers(group: Group) {
        // Members of a private group are only visible to its members
        if (group.membershipType == MembershipType.PRIVATE && group.userMembership != UserMembership.MEMBER) {
            return
        }

        val groupKey = group.key
        // As with the other sections, an empty list of cells leaves membersLiveData unchanged.
        groupsRepository.getMembers(groupKey)
            .map { memberGroupFactory.createGroupMembersGroup(it.friends, it.totalCount).copy(groupKey = groupKey) }
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { if (it.cells.isNotEmpty()) membersLiveData.value = it }
            )
            .addTo(disposables)
    }

    private fun markError() {
        errorState.value = true
    }

    override fun onCleared() {
        // clear disposes every pending subscription while leaving the container usable.
        disposables.clear()
    }


}
