package uk.co.valroro.domain.commands

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.kernel.eventbus.RxBus
import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.wall.WallWidgetVM
import uk.co.valroro.widgets.wall.bindSocialState

class BookmarkCommand(
    private val application: Application,
    private val requestTrash: RequestTrash,
    private val postRepository: PostsRepositoryV2,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {

    fun execute(wallWidgetVM: WallWidgetVM) {
        // Does nothing while the widget holds no post.
        val post = wallWidgetVM.postLiveData.value ?: return

        // When the post has a required plan, no request is sent. The spinner is hidden and the
        // widget is rebound from the post's current metadata.
        if (post.requiredPlans.firstOrNull() != null) {
            val vm = wallWidgetVM.socialActionWidget
            vm.setBookmarkProgressVisible(false)
            application.getString(R.string.bookmark_unavailable).apply {
                message.postValue(MessagePipe.Message.TextMessage(this, MessagePipe.SnackBarStyle.POST_TINT))
            }

            vm.bindSocialState(post.metadata)
        } else {
            toggle(wallWidgetVM)
        }
    }

    fun toggle(wallWidgetVM: WallWidgetVM) {
        val id = wallWidgetVM.id
        val vm = wallWidgetVM.socialActionWidget

        // The progress flag also acts as a guard. A second tap while a request is pending only
        // shows a message and sends nothing.
        if (vm.isBookmarkProgressVisible()) {
            postMessage(application.getString(R.string.action_in_progress))
        } else {
            vm.setBookmarkProgressVisible(true)

            // The subscription goes into the shared trash so it is disposed with its owner.
            // Callbacks run on the main thread because they update widget state. On error, only
            // the spinner is hidden. PostsRepositoryV2.getPostPreview toggles the bookmark and
            // returns the post fetched again.
            requestTrash.trash += postRepository.getPostPreview(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        vm.setBookmarkProgressVisible(false)
                        Timber.e(it)
                    },
                    onSuccess = { post ->
                        RxBus.publisher.onNext(RxEvent.RefreshPost(id))
                        val metadata = post.metadata
                        vm.bindSocialState(metadata)
                        wallWidgetVM.post = post

                        vm.setBookmarkProgressVisible(false)
                        if (metadata.bookmarkId != null) {
                            // The confirmation appears only when the result carries a bookmark, so
                            // removing one is silent.
                            application.getString(R.string.post_bookmarked)
                                .apply {
                                    message.postValue(MessagePipe.Message.TextMessage(this, MessagePipe.SnackBarStyle.POST_TINT))
                                }
                        }
                    }
                )
        }
    }
}
