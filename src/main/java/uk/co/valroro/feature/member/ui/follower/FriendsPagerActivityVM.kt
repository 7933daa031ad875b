/*
 * Backs a paged followers and following screen. The first account emission decides whose lists to
 * show. FriendsAndFollowingsRepository then loads and pages both lists, and its two list streams
 * are mirrored into LiveData. Friend requests are sent and cancelled through
 * FriendRequestsRepository, and their outcomes are posted as Result values. Every subscription is
 * held in one CompositeDisposable. onAccountLoaded must run before any load call, and
 * loadFriendLists must be subscribed for loaded pages to reach the LiveData.
 */
package uk.co.valroro.feature.member.ui.follower

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository

@HiltViewModel
class FriendsPagerActivityVM @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val friendsAndFollowingsRepository: FriendsAndFollowingsRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    observeAccount: ObserveAccount,
) : ViewModel() {

    val followingList: MutableLiveData<EndlessList<FriendContext>> = MutableLiveData()
    val followedList: MutableLiveData<EndlessList<FriendContext>> = MutableLiveData()
    val friendResult: MutableLiveData<Result<Friend>> = MutableLiveData()
    val cancelRequestResult: MutableLiveData<Result<Long>> = MutableLiveData()

    private val disposables = CompositeDisposable()
    val accountId: MutableLiveData<Long> = MutableLiveData()

    var userId: Long? = null
        private set
    private var username: String? = null

    /**
     * Seeds both lists as NotReady and empty so observers get a value before any page arrives; the
     * errors stream is watched only for a terminal error, which is logged.
     */
    init {
        followingList.value = EndlessList.NotReady(emptyList())
        followedList.value = EndlessList.NotReady(emptyList())

        disposables += friendsAndFollowingsRepository.getErrors().subscribeBy(
            onError = ::logFriendsError
        )

        // take(1) with firstOrError keeps just the first account, or reports
        // NoSuchElementException if the stream completes without emitting one.
        disposables += observeAccount()
            .take(1)
            .firstOrError()
            .subscribeBy(
                onSuccess = ::onAccountLoaded,
                onError = ::logAccountError
            )
    }

    private fun onAccountLoaded(account: Account) {
        accountId.value = account.id.toLong()
        // Saved-state arguments win over the signed-in account: with USER_ID 42 saved and account
        // 7, userId becomes 42 while accountId stays 7.
        userId = savedStateHandle[USER_ID_KEY] ?: account.id.toLong()
        username = savedStateHandle[USERNAME_KEY] ?: account.displayName
    }

    private fun logAccountError(t: Throwable) {
        Timber.e(t, "Error loading account")
    }

    private fun logFriendsError(t: Throwable) {
        Timber.e(t, "Error loading friends")
    }

    fun loadAll() {
        loadFollowing()
        loadFollowed()
    }

    fun loadFollowing() {
        // Throws until the account has loaded; results arrive through the stream subscribed in
        // loadFriendLists, not through this call.
        disposables.add(friendsAndFollowingsRepository.loadFollowingUsers(userIdOrThrow()))
    }

    fun loadFollowed() {
        disposables.add(friendsAndFollowingsRepository.loadFollowedUsers(userIdOrThrow()))
    }

    fun loadNextFollowingPage() {
        disposables.add(friendsAndFollowingsRepository.loadNextFollowingPage())
    }

    fun loadNextFollowedPage() {
        disposables.add(friendsAndFollowingsRepository.loadNextFollowedPage())
    }

    fun loadFriendLists() {
        // Assigns value directly, so the repository streams must emit on the main thread; each
        // call adds another pair of subscriptions.
        disposables += friendsAndFollowingsRepository.getFollowingList().subscribeBy(
            onError = { t ->
                Timber.e(t, "failed to load followings")
            },
            onNext = { list ->
                followingList.value = list
            }
        )
        disposables += friendsAndFollowingsRepository.getFollowedList().subscribeBy(
            onError = { t ->
                Timber.e(t, "failed to load followed")
            },
            onNext = { list ->
                followedList.value = list
            }
        )
    }

    fun userIdOrThrow(): Long {
        // userId stays null until onAccountLoaded has run.
        return userId ?: throw IllegalArgumentException("Make sure to call setupFriendInfo in Fragment#onCreate()")
    }

    /**
     * The toolbar title: the name of the user whose lists are shown, null until the account has
     * loaded.
     */
    fun getTitle(): String? = username

    fun usernameOrThrow(): String {
        return username ?: throw IllegalArgumentException("Make sure to call setupFriendInfo in Fragment#onCreate()")
    }

    fun sendFriendRequest(id: Long) {
        // postValue lets the result arrive from any thread; failures are wrapped rather than
        // thrown, so one observer handles both outcomes.
        disposables += friendRequestsRepository.sendFriendRequest(id).subscribeBy(
            onError = {
                friendResult.postValue(Result.failure(it))
            },
            onSuccess = { friendResult.postValue(Result.success(it)) }
        )
    }

    fun cancelFriendRequest(id: Long) {
        // Cancellation completes with no value, so success carries back the id that was passed in.
        disposables += friendRequestsRepository.cancelFriendRequest(id).subscribeBy(
            onError = {
                cancelRequestResult.postValue(Result.failure(it))
            },
            onComplete = { cancelRequestResult.postValue(Result.success(id)) }
        )
    }

    fun clearDisposables() {
        // clear disposes every tracked subscription but, unlike dispose, leaves the container
        // usable for later loads.
        disposables.clear()
    }

    companion object {
        const val USER_ID_KEY = "USER_ID"
        const val USERNAME_KEY = "USERNAME"
    }

}
