/*
 * Keeps two paged lists of users, one per endpoint, and fills them from HTTP responses. Each
 * response is paired with the messaging flag from the current configuration and mapped to
 * FriendContext values. On the main thread, the result then replaces or extends a list manager
 * along with the page's next link. A first-page load for a user is expected before the next-page
 * calls, which send nothing while no next link is stored. Failures from every load go to one
 * shared error subject.
 */
package uk.co.valroro.feature.member.data

import androidx.annotation.CheckResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import javax.inject.Inject

class FriendsAndFollowingsRepository @Inject constructor(
        retrofit: Retrofit,
        private val friendMapper: FriendMapper,
        private val getConfiguration: GetConfiguration
) {
    private val service: FriendsAndFollowingsServiceRetrofit = retrofit.create(FriendsAndFollowingsServiceRetrofit::class.java)
    private val followedList = EndlessListManagerImpl<FriendContext>()
    private val followingList = EndlessListManagerImpl<FriendContext>()
    private val errors = PublishSubject.create<BasicError>()

    /**
     * A null users list gives an empty result, and every friend in the page gets the same
     * messaging flag.
     */
    private fun toFriendContexts(dto: FriendsDto, isMessagingEnabled: Boolean): List<FriendContext> {
        return dto.users.orEmpty()
                .map(friendMapper::toFriend)
                .map { FriendContext(it, isMessagingEnabled) }
    }

    /**
     * Takes only the first configuration emitted, so later changes don't reach a page already
     * being mapped; the Single fails if the stream completes without emitting.
     */
    private fun loadMessagingEnabled(): Single<Boolean> {
        return getConfiguration()
                .take(1)
                .firstOrError()
                .map(Configuration::friendsMessagingEnabled)
    }

    /**
     * The request starts on subscription, and the caller owns the returned Disposable; disposing
     * it drops the result. The page replaces the whole list, so calling this again restarts
     * paging.
     */
    @CheckResult
    private fun loadFriendsPage(single: Single<FriendsDto>, manager: EndlessListManager<FriendContext>): Disposable {
        return single
                .flatMap(fun(friendsDto: FriendsDto): Single<Pair<FriendsDto, Boolean>> {
                    return loadMessagingEnabled()
                            .map { friendsDto to it }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = fun(it: Throwable) {
                            errors.onNext(BasicError(it))
                        },
                        onSuccess = fun(pair: Pair<FriendsDto, Boolean>) {
                            val friends = toFriendContexts(pair.first, pair.second)

                            // Passes null as the link when the response has no meta or meta has no
                            // next link.
                            manager.replaceWithPage(pair.first.meta?.next, friends)
                        }
                )
    }

    /**
     * Same pipeline as loadFriendsPage, but it marks the manager as loading and appends the page
     * instead of replacing the list.
     */
    @CheckResult
    private fun loadNextPage(single: Single<FriendsDto>, manager: EndlessListManager<FriendContext>): Disposable {
        return single
                .flatMap(fun(friendsDto: FriendsDto): Single<Pair<FriendsDto, Boolean>> {
                    return loadMessagingEnabled()
                            .map { friendsDto to it }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { manager.startLoading() }
                .subscribeBy(
                        onError = fun(it: Throwable) {
                            errors.onNext(BasicError(it))
                        },
                        onSuccess = fun(pair: Pair<FriendsDto, Boolean>) {
                            val friends = toFriendContexts(pair.first, pair.second)

                            manager.loadWithNextPage(pair.first.meta?.next, friends)
                        }
                )
    }

    fun loadFollowedUsers(userId: Long) =
            loadFriendsPage(service.getFollowedUsers(userId), followedList)

    fun loadFollowingUsers(userId: Long) =
            loadFriendsPage(service.getFollowingUsers(userId), followingList)

    /**
     * With no stored next link, it returns an already disposed Disposable and makes no request.
     */
    fun loadNextFollowedPage() =
            followedList.nextPage?.let {url -> loadNextPage(service.nextPage(url), followedList) } ?: Disposables.disposed()

    fun loadNextFollowingPage() =
            followingList.nextPage?.let {url -> loadNextPage(service.nextPage(url), followingList) } ?: Disposables.disposed()

    /**
     * Returns the subject itself rather than an Observable, so callers can also push errors into
     * it.
     */
    fun getErrors(): PublishSubject<BasicError> {
        return errors
    }

    /**
     * Emits the manager's events, which the load methods trigger on the main thread.
     */
    fun getFollowedList(): Observable<EndlessList<FriendContext>> {
        return followedList.eventSubject
    }

    fun getFollowingList(): Observable<EndlessList<FriendContext>> {
        return followingList.eventSubject
    }
}
