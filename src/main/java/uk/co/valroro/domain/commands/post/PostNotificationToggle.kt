/*
 * Flips the notification block on one post. The caller passes the current state, and the opposite
 * repository call runs on the io scheduler. On completion, a confirmation message is posted
 * through MessagePipe on the main thread; failures are only logged.
 */
package uk.co.valroro.domain.commands.post

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.lib.resources.R

class PostNotificationToggle(
    private val context: Context,
    private val requestTrash: RequestTrash,
    private val postsRepository: PostsRepositoryV2,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {

    fun toggleNotificationBlock(postId: String, postNotificationBlocked: Boolean?) {
        // Only an explicit true counts as blocked; false and null both create a block.
        if (postNotificationBlocked == true) {
            postsRepository.deletePostNotificationBlock(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onComplete = { postMessage(context.getString(R.string.post_notifications_unblocked)) })
                .addTo(requestTrash.trash)
        } else {
            // The subscriptions from both branches go into requestTrash.trash, so disposing that
            // container cancels a toggle still in flight.
            postsRepository.createPostNotificationBlock(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onComplete = { postMessage(context.getString(R.string.post_notifications_blocked)) })
                .addTo(requestTrash.trash)
        }
    }
}
