/*
 * Tracks wall posts whose uploads the backend is still processing and publishes snapshots of them.
 * addPost stores a post, emits the list, then passes its id to a pipeline started in init. That
 * pipeline waits for the first message on the post's PubNub channel, removes the post on a
 * single-thread scheduler and emits again.
 */
package uk.co.valroro.feature.post.ui.create

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.cast
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.Companion.observeChannel
import java.util.Collections
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProcessingPosts @Inject constructor(
    private val pubNubClient: PubNubClient
) {
    private val postIdRelay = PublishRelay.create<String>()
    /**
     * Has no initial value, so observers get nothing until the first addPost, then the latest
     * snapshot when they subscribe.
     */
    private val postsRelay = BehaviorRelay.create<List<WallPost>>()
    /**
     * Copies are taken inside synchronized(storage) because iterating a synchronized set is not
     * guarded by the set's own lock.
     */
    private val storage: MutableSet<WallPost> = Collections.synchronizedSet(mutableSetOf())
    private var subscription: Disposable = Disposables.disposed()
    private val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    /**
     * flatMapSingle keeps every wait open at once, so posts leave the list in the order their
     * messages arrive, not the order they were added.
     */
    init {
        subscription = postIdRelay
            .flatMapSingle(::awaitMessage)
            .flatMapSingle(::processPost)
            .subscribeBy(
                onError = ::logError,
                onNext = { synchronized(storage) { postsRelay.accept(storage.toList()) } },
            )
    }

    fun addPost(post: WallPost) {
        Timber.i("Backend processes post uploads for post ${post.id}")
        synchronized(storage) {
            storage += post
            postsRelay.accept(storage.toList())
        }
        // The id is pushed after the snapshot, so observers see the post before any removal of it.
        postIdRelay.accept(post.id)
    }

    fun observePosts(): Observable<List<WallPost>> = postsRelay

    private fun processPost(postId: String): Single<List<WallPost>> = Single
        .fromCallable { removeAndList(postId) }
        .subscribeOn(scheduler)

    // Completes with the post id once the backend sends a message on the post's channel
    private fun awaitMessage(postId: String): Single<String> = pubNubClient
        .observeChannel(PubNubClient.ChannelName.Value("posts.$postId"))
        .filter { it is PubNubClient.Event.Message }
        .cast<PubNubClient.Event.Message>()
        .map { postId }
        .take(1)
        .firstOrError()
        .doOnSuccess { logFinished(postId) }

    private fun logFinished(postId: String) {
        Timber.i("Backend finished processing uploads for post $postId")
    }

    /**
     * Removes every post with that id, and an id that is no longer stored leaves the set
     * unchanged.
     */
    private fun removeAndList(postId: String): List<WallPost> {
        storage.removeIf { it.id == postId }

        return storage.toList()
    }

    private fun logError(error: Throwable) {
        Timber.w(error, "Error while saving post")
    }
}
