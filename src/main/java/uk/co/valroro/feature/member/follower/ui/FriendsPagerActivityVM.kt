/*
 * Holds the followings and followers lists and the friend-request outcomes as LiveData, fed by Rx
 * repository streams. On creation it marks both lists NotReady, logs repository errors and reads
 * the account once to resolve friendId and username. attach() and the load and observe methods
 * then start repository work, and every subscription goes into one CompositeDisposable that
 * dispose() clears. Loads need friendId, so they throw until the account lookup has succeeded.
 */
package uk.co.valroro.feature.member.follower.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.member.follower.data.FriendsAndFollowingsRepository
import timber.log.Timber

@HiltViewModel
class FriendsPagerActivityVM @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val friendsAndFollowingsRepository: FriendsAndFollowingsRepository,
    private val friendRequestsRepository: FriendRequestsRepository,
    observeAccount: ObserveAccount
) : ViewModel() {

    /**
     * clear() is used instead of dispose(), so this container still accepts new subscriptions
     * after dispose() is called.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null until the account lookup succeeds, and it stays null if that lookup fails.
     */
    private var friendId: Long? = null
    private var username: String? = null

    /**
     * Result wrapping lets one observer handle both the success and the failure path.
     */
    val friendRequestLiveData = MutableLiveData<Result<Friend>>()
    val cancelFriendRequestLiveData = MutableLiveData<Result<Long>>()

    val followedLiveData = MutableLiveData<EndlessList<*>>()
    val followingsLiveData = MutableLiveData<EndlessList<*>>()

    val accountIdLiveData = MutableLiveData<Long>()

    init {
        // setValue runs synchronously here, so observers see NotReady before any postValue from
        // attach() arrives.
        followingsLiveData.value = EndlessList.NotReady<Any>(emptyList())
        followedLiveData.value = EndlessList.NotReady<Any>(emptyList())

        friendsAndFollowingsRepository.getErrors()
            .subscribeBy(onError = { Timber.e(it, "Error loading friends") })
            .addTo(disposables)

        // firstOrError errors if the account stream completes empty, and that error is only
        // logged, which leaves friendId unset.
        observeAccount().take(1).firstOrError()
            .subscribeBy(
                onError = { Timber.e(it, "Error loading account") },
                onSuccess = {
                    accountIdLiveData.postValue(it.id.toLong())

                    // Falls back to the signed-in account when no user was passed in
                    friendId = savedStateHandle.get<Long>("USER_ID") ?: it.id.toLong()
                    username = savedStateHandle.get<String>("USERNAME") ?: it.username
                }
            )
            .addTo(disposables)
    }

    /**
     * Each call adds a new pair of subscriptions without removing earlier ones, so calling it
     * twice posts every emission twice.
     */
    fun attach() {
        friendsAndFollowingsRepository.getFollowingUsers()
            .subscribeBy(
                onError = { Timber.e(it, "failed to load followings") },
                onNext = {
                    followingsLiveData.postValue(it)
                }
            )
            .addTo(disposables)

        friendsAndFollowingsRepository.getFollowedUsers()
            .subscribeBy(
                onError = { Timber.e(it, "failed to load followed") },
                onNext = {
                    followedLiveData.postValue(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * On completion the request's own userId is posted back, so the observer can tell which
     * request was cancelled.
     */
    fun cancelFriendRequest(userId: Long) {
        friendRequestsRepository
            .cancelFriendRequest(userId)
            .subscribeBy(
                onError = {
                    cancelFriendRequestLiveData.postValue(Result.failure(it))
                },
                onComplete = {
                    cancelFriendRequestLiveData.postValue(Result.success(userId))
                }
            )
            .addTo(disposables)
    }

    /**
     * This also ends the init subscriptions, so the account lookup stops if it has not yet
     * emitted.
     */
    fun dispose() {
        disposables.clear()
    }

    fun observeFollowings() {
        disposables += friendsAndFollowingsRepository
            .observeFollowings()
    }

    fun observeFollowed() {
        disposables += friendsAndFollowingsRepository
            .observeFollowed()
    }

    /**
     * unfollowUser reloads the followings list, so this refreshes followings first and then
     * followed, and both calls throw until friendId is set.
     */
    fun refresh() {
        unfollowUser()
        loadFollowed()
    }

    fun loadFollowed() {
        disposables += friendsAndFollowingsRepository.loadFollowed(friendId = getFriendId())
    }

    fun unfollowUser() {
        disposables += friendsAndFollowingsRepository.loadFollowings(friendId = getFriendId())
    }

    /**
     * Throws IllegalArgumentException while friendId is null, which is before the account lookup
     * has resolved it.
     */
    fun getFriendId(): Long {
        return friendId ?: throw IllegalArgumentException("Make sure to call setupFriendInfo in Fragment#onCreate()")
    }

    fun getUsername(): String = username
        ?: throw IllegalArgumentException("Make sure to call setupFriendInfo in Fragment#onCreate()")

    /**
     * Every emission posts a new success, so an observer may receive several results for one
     * request.
     */
    fun sendFriendRequest(userId: Long) {
        friendRequestsRepository
            .sendFriendRequest(userId)
            .subscribeBy(
                onError = {
                    friendRequestLiveData.postValue(Result.failure(it))
                },
                onNext = {
                    friendRequestLiveData.postValue(Result.success(it))
                }
            )
            .addTo(disposables)
    }

    companion object
}
