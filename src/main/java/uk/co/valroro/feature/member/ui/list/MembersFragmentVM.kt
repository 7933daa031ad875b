package uk.co.valroro.feature.member.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.appendPage
import uk.co.valroro.disciple.core.kernel.combineWith
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.eventbus.MembersEventsType
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.eventbus.RxBus
import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.group.domain.GroupMembershipRequest
import uk.co.valroro.feature.group.domain.MembersRepository

@HiltViewModel
class MembersFragmentVM @Inject constructor(
    private val membersRepository: MembersRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val discipleEventBus: DiscipleEventBus,
    getConfiguration: GetConfiguration
) : ViewModel(), MessagePipe {

    internal val friendsMessagingEnabled = MutableLiveData<Boolean>()

    private val members: MutableLiveData<ListWithNextPage<Friend>> = MutableLiveData()
    private val requests: MutableLiveData<ListWithNextPage<GroupMembershipRequest>> = MutableLiveData()

    /**
     * Rebuilt whenever friendsMessagingEnabled changes, so nothing is emitted until the
     * configuration has posted a value. Pending requests always come before members, and each
     * section gets its header only when it has at least one item.
     */
    val list: LiveData<List<MemberListEntry>> =
        friendsMessagingEnabled.switchMap { enabled ->
            requests.combineWith(members) { requests, members ->
                mutableListOf<MemberListEntry>().apply {
                    if (requests?.list?.isNotEmpty() == true) {
                        add(MemberListEntry.RequestHeader)
                        addAll(requests.list.map(MemberListEntry::MemberRequest))
                    }

                    if (members?.list?.isNotEmpty() == true) {
                        add(MemberListEntry.MembersHeader)
                        // friendsMessagingEnabled is never set in this class except from the
                        // configuration, so by the time this runs it holds the posted value.
                        addAll(members.list.map { MemberListEntry.Member(it, friendsMessagingEnabled = enabled!!) })
                    }
                }
            }
        }

    private val disposables = CompositeDisposable()
    override val message: MutableLiveData<MessagePipe.Message> = MutableLiveData()

    init {
        getConfiguration()
            .map(Configuration::friendsMessagingEnabled)
            .subscribeBy(
                onError = this::onError,
                onNext = friendsMessagingEnabled::postValue
            )
            .addTo(disposables)

        RxBus.publisher.ofType(RxEvent.UpdateFriend::class.java)
            .subscribeBy(
                onError = { Timber.e(it, "MembersFragmentVM#UpdateFriend") },
                onNext = { updateFriend(it.friend) }
            )
            .addTo(disposables)
    }

    fun appNewMembers() {
        membersRepository
            .getAppNewMembers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { postBasicError(BasicError(it)) },
                onSuccess = members::postValue
            )
            .addTo(disposables)
    }

    fun fetchGroupMembers(groupId: String) {
        membersRepository
            .getGroupMembers(groupId)
            .subscribeBy(
                onError = this::onError,
                onSuccess = members::postValue
            )
            .addTo(disposables)
    }

    fun groupNewMembers(groupId: String) {
        membersRepository
            .getGroupNewMembers(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { postBasicError(BasicError(it)) },
                onSuccess = members::postValue
            )
            .addTo(disposables)
    }

    fun fetchGroupAdmins(groupId: String) {
        membersRepository
            .getGroupAdminMembers(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { postBasicError(BasicError(it)) },
                onSuccess = members::postValue
            )
            .addTo(disposables)

    }

    /**
     * Members are fetched only once the last request page has arrived (nextPage == null), so the
     * requests section is complete before the members section appears.
     */
    fun fetchGroupRequests(groupId: String) {
        membersRepository
            .getMembershipRequests(groupId)
            .subscribeBy(
                onError = { postBasicError(BasicError(it)) },
                onSuccess = {
                    requests.postValue(it)
                    // Load members when there are no more requests
                    if (it.nextPage == null) {
                        fetchGroupMembers(groupId)
                    }
                }
            )
            .addTo(disposables)
    }

    fun fetchEventMembers(eventId: String) {
        membersRepository
            .getEventMembers(eventId)
            .subscribeBy(
                onError = this::onError,
                onSuccess = members::postValue
            )
            .addTo(disposables)
    }

    fun fetchPostLikedMembers(postId: String) {
        membersRepository
            .getPostLikedMembers(postId)
            .subscribeBy(
                onError = this::onError,
                onSuccess = members::postValue
            )
            .addTo(disposables)
    }

    fun loadMembersNextPage() {
        // Does nothing before a first page has loaded or after the last page.
        val nextPage = members.value?.nextPage ?: return

        membersRepository
            .getNextGroupMembers(nextPage)
            .subscribeBy(
                onError = this::onError,
                onSuccess = members::appendPage
            )
            .addTo(disposables)
    }

    fun loadRequestsNextPage(groupId: String) {
        // Does nothing when there are no more request pages. groupId is used only to start loading
        // members after the last page.
        val requestId = requests.value?.nextPage ?: return

        membersRepository
            .getNextGroupMembershipPage(requestId)
            .subscribeBy(
                onError = this::onError,
                onSuccess = {
                    requests.appendPage(it)
                    // Load members when there are no more requests
                    if (it.nextPage == null) {
                        fetchGroupMembers(groupId)
                    }
                }
            )
            .addTo(disposables)
    }

    fun cancelFriend(entry: MemberListEntry) {
        // Only MemberListEntry.Member entries can be cancelled; headers and requests are ignored.
        if (entry !is MemberListEntry.Member) return

        friendRequestsRepository
            .cancelFriendRequest(entry.participant.id.toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = this::onError,
                onComplete = {
                    entry.participant.relationship = Relationship.NO_RELATION
                    updateFriend(entry.participant)
                }
            )
            .addTo(disposables)

    }

    fun acceptRequest(groupId: String, entry: MemberListEntry) {
        if (entry !is MemberListEntry.MemberRequest) return

        val member = entry.groupMembershipRequest.user

        membersRepository
            .approveMembershipRequest(groupId, member.id)
            .subscribeBy(
                onError = this::onError,
                onComplete = {
                    removeRequest(entry.id)
                    refreshFirstPageOfGroupMembers(groupId)
                    discipleEventBus.subject.onNext(InAppEvent.MemberEvent(MembersEventsType.ACCEPT, member.id))
                }
            ).addTo(disposables)
    }

    fun declineRequest(groupId: String, entry: MemberListEntry) {
        if (entry !is MemberListEntry.MemberRequest) return

        val member = entry.groupMembershipRequest.user

        membersRepository
            .declineMembershipRequest(groupId, member.id)
            .subscribeBy(
                onError = this::onError,
                onComplete = {
                    removeRequest(entry.id)
                    discipleEventBus.subject.onNext(InAppEvent.MemberEvent(MembersEventsType.DECLINE, member.id))
                }
            ).addTo(disposables)
    }

    private fun removeRequest(entryId: String) {
        val page = requests.value
        val items = page?.list.orEmpty()
        // Keeps the current nextPage so request paging continues. With no page loaded, posts an
        // empty list with no next page.
        requests.postValue(ListWithNextPage(page?.nextPage, ArrayList(items.filter { it.id != entryId })))
    }

    private fun updateFriend(friend: Friend) {
        val page = members.value
        val items = page?.list.orEmpty()
        // Replaces the entry with the same id, keeping order and nextPage. If the id is absent,
        // the same items are posted again.
        members.postValue(ListWithNextPage(page?.nextPage, ArrayList(items.map { if (it.id == friend.id) friend else it })))
    }

    private fun refreshFirstPageOfGroupMembers(groupId: String) {
        membersRepository
            .getGroupMembers(groupId)
            .subscribeBy(
                onError = this::onError,
                onSuccess = { newMembersPage ->
                    val previousMembers = members.value?.list.orEmpty()

                    // Merge the pages together, new items and old items so duplicates don't occur
                    val mixedMembers = newMembersPage.list + previousMembers.filterNot { landlord ->
                        newMembersPage.list.map { it.id }.contains(landlord.id)
                    }

                    members.postValue(
                        ListWithNextPage(members.value?.nextPage, ArrayList(mixedMembers))
                    )
                }
            ).addTo(disposables)
    }


    /**
     * Ends every subscription, including the configuration and RxBus listeners started in init.
     */
    override fun onCleared() = disposables.dispose()
}
