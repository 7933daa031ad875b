/*
 * Runs user commands on a wall post (report, delete, unpublish, toggle commenting, mute
 * notifications and pin) through PostsRepositoryV2, and publishes each outcome as a one-shot event
 * on its own LiveData. Every command subscribes to a repository Rx stream, adds the subscription
 * to one shared CompositeDisposable, and turns success or error into an event object. In that
 * object all fields are null except the result or the throwable. Each event carries an onConsumed
 * callback that resets its LiveData to an all-null instance, so a handled result is not handled
 * again.
 */
package uk.co.valroro.feature.post.ui.command

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.ReportPostRequest
import uk.co.valroro.feature.post.domain.WallPost

@HiltViewModel
class PostCommandViewModel @Inject constructor(
    private val postsRepository: PostsRepositoryV2
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Disposes every pending command before the ViewModel goes away, so no success or error
     * callback writes to the LiveData afterwards.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Each LiveData holds a result event, an error event, or an all-null instance after onConsumed
     * has run; an all-null value means nothing is pending.
     */
    val reportPostLiveData: MutableLiveData<OnReportPost> = MutableLiveData()
    val blockNotificationLiveData: MutableLiveData<OnBlockNotification> = MutableLiveData()
    val deletePostLiveData: MutableLiveData<OnDeletePost> = MutableLiveData()
    val unpublishPostLiveData: MutableLiveData<OnUnpublishPost> = MutableLiveData()
    val toggleCommentingLiveData: MutableLiveData<OnToggleCommenting> = MutableLiveData()
    val togglePinLiveData: MutableLiveData<OnTogglePin> = MutableLiveData()

    /**
     * In every event class a non-null throwable marks failure, a set result field marks success,
     * and the no-argument constructor gives the empty, consumed state.
     */
    data class OnReportPost constructor(
        val block: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )
    data class OnBlockNotification constructor(
        val wasMuted: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )

    data class OnDeletePost constructor(
        val postId: String? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )

    data class OnUnpublishPost constructor(
        val postId: String? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )

    data class OnToggleCommenting constructor(
        val post: WallPost? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )

    /**
     * days is 0 when the post was unpinned; otherwise it is the number that came from pinPost's
     * Single.
     */
    data class OnTogglePin constructor(
        val post: WallPost? = null,
        val days: Int? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )

    /**
     * The success event echoes the block flag that was passed in, not a value from the response,
     * so the observer can tell whether blocking was requested along with the report.
     */
    fun reportPost(postId: String, reason: String, block: Boolean) {
        disposables += postsRepository
            .reportPost(
                ReportPostRequest(
                    reason,
                    postId,
                    block
                )
            )
            .subscribeBy(
                onError = {
                    reportPostLiveData.value = OnReportPost(
                        throwable = it,
                        onConsumed = { reportPostLiveData.value = OnReportPost() }
                    )
                },
                onSuccess = {
                    reportPostLiveData.value = OnReportPost(
                        block = block,
                        onConsumed = { reportPostLiveData.value = OnReportPost() }
                    )
                }
            )
    }

    fun deletePost(postId: String) {
        // Repository work runs on the io scheduler and results arrive on the main thread, where
        // LiveData.value may be set.
        disposables += postsRepository.deletePost(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    deletePostLiveData.value = OnDeletePost(
                        throwable = it,
                        onConsumed = { deletePostLiveData.value = OnDeletePost() }
                    )
                },
                onSuccess = { deletedPostId ->
                    deletePostLiveData.value = OnDeletePost(
                        postId = deletedPostId,
                        onConsumed = { deletePostLiveData.value = OnDeletePost() }
                    )
                }
            )
    }

    /**
     * The unpublish stream completes without a value, so the success event reuses the postId
     * argument, whereas deletePost reports the id returned by the repository.
     */
    fun unpublishPost(postId: String) {
        disposables += postsRepository.unpublishPost(postId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    unpublishPostLiveData.value = OnUnpublishPost(
                        throwable = it,
                        onConsumed = { unpublishPostLiveData.value = OnUnpublishPost() }
                    )
                },
                onComplete = {
                    unpublishPostLiveData.value = OnUnpublishPost(
                        postId = postId,
                        onConsumed = { unpublishPostLiveData.value = OnUnpublishPost() }
                    )
                }
            )
    }

    /**
     * On success the event carries the WallPost returned by the repository after the toggle.
     */
    fun toggleCommenting(postId: String) {
        disposables += postsRepository.togglePostCommenting(postId)
            .subscribeBy(
                onError = {
                    toggleCommentingLiveData.value = OnToggleCommenting(
                        throwable = it,
                        onConsumed = { toggleCommentingLiveData.value = OnToggleCommenting() }
                    )
                },
                onSuccess = { post ->
                    toggleCommentingLiveData.value = OnToggleCommenting(
                        post = post,
                        onConsumed = { toggleCommentingLiveData.value = OnToggleCommenting() }
                    )
                }
            )
    }

    // Flips the notification block: removes it when muted, adds it otherwise; emits the previous state.
    fun blockPostNotifications(postId: String) {
        // The current block state is read first and changed in a second call.
        // andThen(Single.just(muted)) turns the Completable back into a Single that carries the
        // state from before the change; for example, muted = true deletes the block and emits
        // wasMuted = true.
        disposables += postsRepository.getPostNotificationBlock(postId)
            .flatMap { muted ->
                if (muted) {
                    postsRepository.deletePostNotificationBlock(postId).andThen(Single.just(muted))
                } else {
                    postsRepository.createPostNotificationBlock(postId).andThen(Single.just(muted))
                }
            }
            .subscribeBy(
                onError = {
                    blockNotificationLiveData.value = OnBlockNotification(
                        throwable = it,
                        onConsumed = { blockNotificationLiveData.value = OnBlockNotification() }
                    )
                },
                onSuccess = { wasMuted ->
                    blockNotificationLiveData.value = OnBlockNotification(
                        wasMuted = wasMuted,
                        onConsumed = { blockNotificationLiveData.value = OnBlockNotification() }
                    )
                }
            )
    }

    /**
     * onDaysSelected is subscribed only when the post is not already pinned, so whatever supplies
     * the days is awaited only in that case; an error from it reaches the onError branch.
     */
    fun pinPost(postId: String, onDaysSelected: Single<Int>) {
        // The post is loaded first to read its pinned flag, and this loaded copy is the WallPost
        // that the event carries.
        disposables += postsRepository.getSharedPost(postId)
            .flatMap { post -> togglePinSingle(postId, onDaysSelected, post) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    togglePinLiveData.value = OnTogglePin(
                        throwable = it,
                        onConsumed = { togglePinLiveData.value = OnTogglePin() }
                    )
                },
                onSuccess = { (days, post) ->
                    togglePinLiveData.value = OnTogglePin(
                        post = post,
                        days = days,
                        onConsumed = { togglePinLiveData.value = OnTogglePin() }
                    )
                }
            )
    }

    // A pinned post is unpinned (0 days); otherwise it is pinned for the days the user selects.
    private fun togglePinSingle(
        postId: String,
        days: Single<Int>,
        post: WallPost
    ): Single<Pair<Int, WallPost>> =
        if (post.metadata.pinned) {
            // The unpin case passes null and, once the Completable finishes, emits Pair(0, post).
            postsRepository.setPostNotificationBlock(postId, null)
                .toSingle { 0 to post }
        } else {
            // Example: the selection emits 7, so 7 goes to the repository, Pair(7, post) reaches
            // pinPost, and the observer gets OnTogglePin with days = 7.
            days.flatMap { selectedDays ->
                postsRepository.setPostNotificationBlock(postId, selectedDays)
                    .toSingle { selectedDays to post }
            }
        }
}
