/*
 * Loads one group by the key held in saved state and exposes it as LiveData for a screen to
 * observe, together with an error flag and up to three member sections. loadGroup starts the
 * chain: the group fetch stores its result and posts it, then starts separate admin, new-member
 * and member requests, each gated by fields of the group. Each request maps its result through
 * MemberGroup.Factory, stamps the group key on it and posts it only if it has cells. All
 * subscriptions share one CompositeDisposable, which is cleared with the ViewModel.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership

@HiltViewModel
class GroupInfoViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val memberGroupFactory: MemberGroup.Factory,
    private val groupsRepository: GroupsRepository,
    private val getGroup: GetGroup
) : ViewModel() {
    /**
     * Holds every subscription started here so onCleared can dispose requests still pending when
     * the ViewModel goes away.
     */
    private val disposables = CompositeDisposable()

    private val groupData = MutableLiveData<Group>()
    private val errorVisible = MutableLiveData<Boolean>()
    private val admins = MutableLiveData<MemberGroup>()
    private val newMembers = MutableLiveData<MemberGroup>()
    private val members = MutableLiveData<MemberGroup>()

    /**
     * Stays null until the first successful group load; it is set before groupData is posted.
     */
    private var group: Group? = null

    fun getAdmins(): MutableLiveData<MemberGroup> = admins
    fun getGroup(): Group? = group
    fun getGroupData(): MutableLiveData<Group> = groupData
    fun getMembers(): MutableLiveData<MemberGroup> = members
    fun getNewMembers(): MutableLiveData<MemberGroup> = newMembers
    fun getErrorVisible(): MutableLiveData<Boolean> = errorVisible

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * A missing key throws here, inside loadGroup, before any request is made.
     */
    private fun getGroupKey(): String {
        return savedStateHandle.get<String>(argGroupKey)
            ?: throw IllegalArgumentException("Group key missing. Did you passed it to fragment?")
    }

    private fun loadAdmins(group: Group) {
        // The admin section is fetched only when the group highlights admins; otherwise admins
        // never receives a value.
        if (!group.highlightAdmins) {
            return
        }

        val groupKey = group.id
        disposables += groupsRepository
            .getGroupAdminMembers(groupKey)
            .map {
                // The factory leaves groupKey null, so copy attaches it here; toOpenMembersData
                // later passes it on as the id.
                memberGroupFactory.createAdmins(
                    friends = it.friends,
                    totalCount = it.totalCount
                ).copy(groupKey = groupKey)
            }
            .subscribeBy(
                onSuccess = ::onAdminsLoaded,
                onError = ::onAdminsError
            )
    }

    private fun loadNewMembers(group: Group) {
        // Same gate as loadAdmins, driven by highlightNewMembers.
        if (!group.highlightNewMembers) {
            return
        }

        val groupKey = group.id
        disposables += groupsRepository
            .getGroupNewMembers(groupKey)
            .map {
                memberGroupFactory.createNewGroupMembers(
                    friends = it.friends,
                    totalCount = it.totalCount
                ).copy(groupKey = groupKey)
            }
            .subscribeBy(
                onSuccess = ::onNewMembersLoaded,
                onError = ::onNewMembersError
            )
    }

    private fun loadMembers(group: Group) {
        // Only PRIVATE groups are gated: a PRIVATE group whose membershipStatus is not MEMBER
        // returns here, while PUBLIC, SECRET and the other types always load members.
        if (group.membershipType == MembershipType.PRIVATE && group.membershipStatus != UserMembership.MEMBER) {
            return
        }

        val groupKey = group.id
        disposables += groupsRepository
            .getGroupMembers(groupKey)
            .map {
                memberGroupFactory.createMembers(
                    friends = it.friends,
                    totalCount = it.totalCount
                ).copy(groupKey = groupKey)
            }
            .subscribeBy(
                onSuccess = ::onMembersLoaded,
                onError = ::onMembersError
            )
    }

    /**
     * An empty section is dropped, so observers get no value for it rather than an empty list.
     */
    private fun onAdminsLoaded(group: MemberGroup) {
        if (group.cells.isNotEmpty()) {
            admins.postValue(group)
        }
    }

    /**
     * Section failures are only logged; unlike a group failure they never set errorVisible.
     */
    private fun onAdminsError(it: Throwable) {
        Timber.e(it, "Failed to load group admins")
    }

    private fun onNewMembersLoaded(group: MemberGroup) {
        if (group.cells.isNotEmpty()) {
            newMembers.postValue(group)
        }
    }

    private fun onNewMembersError(it: Throwable) {
        Timber.e(it, "Failed to load group new members")
    }

    private fun onMembersLoaded(group: MemberGroup) {
        if (group.cells.isNotEmpty()) {
            members.postValue(group)
        }
    }

    private fun onMembersError(it: Throwable) {
        Timber.e(it, "Failed to load group members")
    }

    private fun showError() {
        errorVisible.postValue(true)
    }

    fun loadGroup() {
        disposables += getGroup.getGroup(getGroupKey())
            .doOnSuccess {
                group = it
            }
            .subscribeBy(
                onSuccess = ::onGroupLoaded,
                onError = ::handleGroupError
            )
    }

    /**
     * The three section requests are independent, so their results can arrive in any order.
     */
    private fun onGroupLoaded(group: Group) {
        groupData.postValue(group)
        loadAdmins(group)
        loadNewMembers(group)
        loadMembers(group)
    }

    /**
     * Only the flag is raised; the throwable itself is not passed to the screen.
     */
    private fun handleGroupError(it: Throwable) {
        showError()
    }

    companion object {
        /**
         * Key under which the caller must put the group key string into the saved state.
         */
        const val argGroupKey = "ARG_GROUP_KEY"
    }
}
