/*
 * Fetches the followed and following user lists for a user id, attaches the current
 * friends-messaging flag from the configuration, and feeds the mapped FriendContext pages into one
 * endless-list manager per list, whose streams the public properties expose. A first-page load
 * records the response's next-page URL in the manager. Next-page loads read that URL, so they do
 * nothing until a first page has provided one. Failures on either path go to the shared errors
 * subject, not to a manager. Each load returns its Disposable for the caller to hold.
 */
package uk.co.valroro.feature.member.follower.data

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.configuration.domain.GetConfiguration

class FriendsAndFollowingsRepository(
    retrofit: Retrofit,
    private val friendMapper: FriendMapper,
    private val getConfiguration: GetConfiguration
) {
    val followedItems get() = followedUsers.observeList()
    val followingItems get() = followingUsers.observeList()

    private val service = retrofit.create(FriendsAndFollowingsServiceRetrofit::class.java)
    private val followedUsers: EndlessListManager<FriendContext> = EndlessListManagerImpl()
    private val followingUsers: EndlessListManager<FriendContext> = EndlessListManagerImpl()
    /**
     * A PublishSubject does not replay, so errors emitted before a subscriber attaches are lost.
     */
    val errors: PublishSubject<BasicError> = PublishSubject.create<BasicError>()

    private fun isMessagingEnabled(): Single<Boolean> {
        // Reads one configuration value per load; if the configuration stream ends without
        // emitting, firstOrError fails the load and the error reaches errors.
        return getConfiguration().take(1).firstOrError()
            .map { it.friendsMessagingEnabled }
    }

    private fun loadData(
        single: Single<FriendsDto>,
        manager: EndlessListManager<FriendContext>
    ): Disposable {
        return single
            .flatMap { friendsDto: FriendsDto ->
                isMessagingEnabled()
                    .map { friendsDto to it }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { errors.onNext(BasicError(it)) },
                onSuccess = { (dto, isMessagingEnabled) ->
                    manager.onFirstPageLoaded(
                        toFriendContexts(dto, isMessagingEnabled),
                        dto.meta?.nextUrl()
                    )
                }
            )
    }

    /**
     * A missing users array becomes an empty page, and every item gets the same messaging flag;
     * for example, three users loaded with the flag false give three contexts with
     * messagingEnabled false.
     */
    private fun toFriendContexts(dto: FriendsDto, isMessagingEnabled: Boolean) =
        dto.users.orEmpty().map {
            FriendContext(
                friend = friendMapper.map(it),
                messagingEnabled = isMessagingEnabled
            )
        }

    fun loadFollowedUsers(userId: Long): Disposable {
        return loadData(service.getFollowedUsers(userId), followedUsers)
    }

    fun loadFollowingUsers(userId: Long): Disposable {
        return loadData(service.getFollowingUsers(userId), followingUsers)
    }

    private fun loadNextPage(
        single: Single<FriendsDto>,
        manager: EndlessListManager<FriendContext>
    ): Disposable {
        return single
            .flatMap { friendsDto: FriendsDto ->
                isMessagingEnabled()
                    .map { friendsDto to it }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { manager.onNextPageLoading() }
            .subscribeBy(
                onError = { errors.onNext(BasicError(it)) },
                onSuccess = { (dto, isMessagingEnabled) ->
                    manager.onNextPageLoaded(
                        toFriendContexts(dto, isMessagingEnabled),
                        dto.meta?.nextUrl()
                    )
                }
            )
    }

    // Returns an already disposed handle when there is no further page to load
    fun loadNextFollowedUsers(): Disposable {
        // The stored URL goes to the @Url endpoint, which Retrofit resolves against its base URL,
        // so the request path and query come from the previous response.
        return followedUsers.nextPageUrl()?.let { loadNextPage(service.nextPage(it), followedUsers) }
            ?: Disposables.disposed()
    }

    fun loadNextFollowingUsers(): Disposable {
        return followingUsers.nextPageUrl()?.let { loadNextPage(service.nextPage(it), followingUsers) }
            ?: Disposables.disposed()
    }
}
