/*
 * Sends a like or unlike request for a wall widget's post and rebinds the widget from the post
 * that comes back. The request runs on the IO scheduler and its result is handled on the main
 * thread. On success, a RefreshPost event carrying the post id is published on RxBus.
 */
package uk.co.valroro.domain.commands

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.kernel.eventbus.RxBus
import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.wall.WallWidgetVM
import uk.co.valroro.widgets.wall.bindSocialState

class LikeCommand(
    private val application: Application,
    private val requestTrash: RequestTrash,
    private val postRepository: PostsRepositoryV2,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {

    fun execute(
        wallWidgetVM: WallWidgetVM,
        like: Boolean
    ) {
        val id = wallWidgetVM.id
        val vm = wallWidgetVM.socialActionWidget

        // When isLikeProgressVisible is true, nothing is sent and only an in-progress message is
        // posted.
        if (vm.isLikeProgressVisible()) {
            postMessage(application.getString(R.string.action_in_progress))
        } else {
            // This flag is set to true before subscribing and is set back to false after either
            // success or error.
            vm.setLikeEnabled(true)

            // The like flag chooses the call instead of toggling, so passing the same value twice
            // sends the same request twice. In PostsRepositoryV2, getRepostedPost sends the like and
            // getPostById removes it, each returning the post fetched again.
            val work = if (like) postRepository.getRepostedPost(id) else postRepository.getPostById(id)

            // Clearing requestTrash disposes this subscription, so callbacks that arrive after the
            // clear are dropped.
            requestTrash.trash += work
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        vm.setLikeEnabled(false)
                        Timber.e(it)
                    },
                    onSuccess = {
                        RxBus.publisher.onNext(RxEvent.RefreshPost(id))
                        vm.bindSocialState(it.metadata)
                        wallWidgetVM.post = it
                        vm.setLikeEnabled(false)
                    }
                )
        }
    }
}
