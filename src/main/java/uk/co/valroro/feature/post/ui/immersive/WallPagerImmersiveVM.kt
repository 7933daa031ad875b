/*
 * Holds the state for an immersive pager of one group's wall posts and exposes errors and grouped
 * post elements as LiveData. Construction subscribes to the repository's post, error and upload
 * streams. The post stream turns each ready list into lists of VerticalPost through the factory.
 * Group data enters through requestGroup or loadGroup and reaches applyGroup, which stores
 * currentGroup and, for members, calls loadPosts. loadPosts does nothing until a group has been
 * applied, and the group key from saved state chooses between hashtag and wall loading. All
 * subscriptions share one CompositeDisposable, which onCleared disposes.
 */
package uk.co.valroro.feature.post.ui.immersive

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.PostingPermission
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.domain.SortType
import javax.inject.Inject

@HiltViewModel
class WallPagerImmersiveVM @Inject internal constructor(
    private val savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val postsRepository: PostsRepository,
    private val groupsRepository: GroupsRepository,
    private val getGroup: GetGroup,
    private val verticalPostFactory: VerticalPostFactory
) : ViewModel() {

    companion object {
        const val GROUP_KEY_ARG = "ARG_GROUP_KEY"
    }

    /**
     * Every subscription made here is added to this, so onCleared can dispose them all together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null until applyGroup runs. While it is null, loadPosts loads nothing, and once it is set
     * loadGroup reuses it instead of fetching again.
     */
    private var currentGroup: Group? = null
    /**
     * Filled only for private groups whose posting permission is ADMIN, as decided in applyGroup.
     */
    private val membershipRequests = MutableLiveData<GroupMembershipRequestsResponse>()

    private val errors = MutableLiveData<BasicError>()
    /**
     * Set only when the user is not a member or has a pending request, and in that case no posts
     * are loaded.
     */
    private val groupState = MutableLiveData<Group>()
    private val canPost = MutableLiveData<Boolean>()
    private val restricted = MutableLiveData<Boolean>()

    /**
     * Remembers the last sort passed to loadPosts so that applyGroup reloads with it. applyGroup
     * can also switch HOTTEST to RECENT.
     */
    var sortType = SortType.HOTTEST
        private set

    private val postGroups = MutableLiveData<List<List<VerticalPost>>>()

    init {
        observePosts()
        // Errors are observed on the main thread because publishError sets the LiveData value
        // directly.
        disposables += postsRepository.observeErrors().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = ::publishError,
            onError = ::logPostUpdateError
        )
        // Each upload re-runs loadGroup, which reapplies the current group and reloads page 0 with
        // the current sortType. The emitted post id is not used.
        disposables += postsRepository.observeUploads().subscribeBy(
            onNext = ::reloadGroup,
            onError = ::logShouldRefreshError
        )
    }

    fun getGroupKey(): String {
        // Throws when the saved state has no key. Every method that reads the key, including
        // isLocalGroupKey, therefore fails the same way.
        return savedStateHandle.get<String>(GROUP_KEY_ARG) ?: throw IllegalArgumentException("Make sure to instantiate fragment with arg of key: '$GROUP_KEY_ARG'")
    }

    fun getErrorsLiveData(): MutableLiveData<BasicError> = errors
    fun getPostGroupsLiveData(): MutableLiveData<List<List<VerticalPost>>> = postGroups

    private fun observeMembershipRequests() {
        val disposable = groupsRepository.getMembershipRequests(getGroupKey())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { publishThrowable(it) },
                onSuccess = { publishMembershipRequests(it) }
            )
        disposables.add(disposable)
    }

    private fun publishMembershipRequests(response: GroupMembershipRequestsResponse) {
        membershipRequests.value = response
    }

    private fun publishPostGroups(posts: List<List<VerticalPost>>) {
        postGroups.value = posts
    }

    /**
     * Delegates to the repository, which tracks paging for the most recent load.
     */
    fun hasMorePages(): Boolean = postsRepository.hasNextPage()

    /**
     * The sort is stored even when no group is loaded yet, so a later applyGroup picks it up.
     */
    fun loadPosts(sortType: SortType, page: Int = 0) {
        this.sortType = sortType
        currentGroup?.let {
            // A key containing "#" loads hashtag posts, and the sort type and page are ignored
            // for it.
            val disposable = if (isLocalGroupKey()) {
                postsRepository.loadHashtagPosts(it.id)
            } else {
                postsRepository.loadWall(it.id, sortType, page)
            }
            disposables.add(disposable)
        }
    }


    /**
     * Fetches the group even when currentGroup is already set. The result is applied on the main
     * thread, and a failure is published to errors.
     */
    fun requestGroup() {
        val disposable = getGroup.getGroup(getGroupKey())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onGroupRequestFailed(it) },
                onSuccess = { onGroupLoaded(it) }
            )
        disposables.add(disposable)
    }

    /**
     * There are three cases. A stored group is reapplied. A key containing "#" builds a local
     * public group that the user is a member of, with no network call. Any other key is fetched.
     */
    private fun loadGroup() {
        if (currentGroup != null) {
            applyGroup(currentGroup!!)
        } else if (isLocalGroupKey()) {
            applyGroup(
                Group(
                    id = getGroupKey(),
                    membershipType = MembershipType.PUBLIC,
                    membershipStatus = UserMembership.MEMBER
                )
            )
        } else {
            requestGroup()
        }
    }

    private fun onGroupRequestFailed(throwable: Throwable) {
        Timber.e(throwable, "Failed to requestGroup")
        errors.value = BasicError(throwable)
    }

    private fun onGroupLoaded(group: Group) {
        applyGroup(group)
    }

    private fun applyGroup(group: Group) {
        currentGroup = group

        // Membership requests are fetched only when the group is private and its posting
        // permission is ADMIN.
        if (currentGroup?.membershipType == MembershipType.PRIVATE) {
            if (currentGroup?.postingPermission == PostingPermission.ADMIN) {
                observeMembershipRequests()
            }
        }

        val currentAccount = accountRepository.currentAccount
        if (group.membershipStatus == UserMembership.NOT_MEMBER || group.membershipStatus == UserMembership.REQUESTED) {
            groupState.value = group
        } else {
            // For example, a signed-in user in a group with canPost true but a key of "tag#x" gets
            // false, because local keys never allow posting.
            canPost.value = (currentAccount != null) && group.canPost && !isLocalGroupKey()
            restricted.value = group.sharingEnabled
            // Groups with sharing disabled fall back from HOTTEST to RECENT. Any other sort the
            // user chose is kept.
            if(!group.sharingEnabled && sortType == SortType.HOTTEST)
                sortType = SortType.RECENT

            loadPosts(sortType, 0)
        }
    }

    private fun observePosts() {
        // Only Ready lists pass the filter. distinctUntilChanged drops mapped results equal to the
        // previous one, so observers are not notified again for unchanged posts.
        val disposable = postsRepository.observePosts()
            .filter(::isReadyList)
            .cast(EndlessList.Ready::class.java)
            .map(::toVerticalPosts)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = ::onPostGroupsReceived,
                onError = ::logPostStreamError
            )
        disposables.add(disposable)
    }

    private fun isReadyList(list: EndlessList<*>): Boolean {
        return list is EndlessList.Ready
    }

    // Items that are not posts are skipped
    private fun toVerticalPosts(posts: EndlessList.Ready<*>): List<List<VerticalPost>> {
        // Each post becomes one inner list, so the outer list keeps the order of the posts.
        return posts.items.mapNotNull { item ->
            (item as? Post)?.let { verticalPostFactory.createPostElements(it) }
        }
    }

    private fun isLocalGroupKey(): Boolean {
        // For example, "news#local" counts as local and "news" does not.
        return getGroupKey().contains("#")
    }

    private fun logPostStreamError(throwable: Throwable) {
        Timber.e(throwable, "observePostUpdates")
    }

    private fun onPostGroupsReceived(postGroups: List<List<VerticalPost>>) {
        publishPostGroups(postGroups)
    }

    private fun publishError(error: BasicError) {
        errors.value = error
    }

    private fun publishThrowable(throwable: Throwable) {
        errors.value = BasicError(throwable)
    }

    private fun logPostUpdateError(throwable: Throwable) {
        Timber.e(throwable, "observePostUpdates")
    }

    fun refreshFeed() {
        // Refreshed posts arrive through the stream subscribed in observePosts, not through this
        // call.
        val disposable = postsRepository.refreshPosts()
        disposables.add(disposable)
    }

    private fun reloadGroup(postId: String) {
        loadGroup()
    }

    private fun logShouldRefreshError(throwable: Throwable) {
        Timber.e(throwable, "shouldRefresh")
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
