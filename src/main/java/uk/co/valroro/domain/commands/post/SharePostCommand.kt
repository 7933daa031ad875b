/*
 * Requests a share link for a post and hands it to a caller-supplied callback, using the social
 * widget's share-progress flag as a guard so that only one request runs at a time. Refusals are
 * reported through the MessagePipe calls, and the running subscription is handed to the
 * RequestTrash.
 */
package uk.co.valroro.domain.commands.post

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.social.SocialActionWidgetVM

class SharePostCommand(
    private val application: Application,
    private val requestTrash: RequestTrash,
    private val postRepository: PostsRepositoryV2,
    private val socialActionWidgetVM: SocialActionWidgetVM?,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {

    fun execute(postId: String, onShareLink: (ShareLink) -> Unit) {
        // Without the widget view model there is no progress flag to guard with, so the request is
        // refused with a generic error instead of being started.
        if (socialActionWidgetVM == null) {
            postBasicError(BasicError(errorMessage = application.getString(R.string.something_went_wrong)))
            return
        }
        // A share request is already running
        if (socialActionWidgetVM.isShareProgressVisible()) {
            postMessage(application.getString(R.string.share_in_progress))
            return
        }
        // The flag is raised before subscribing, so a second execute call that arrives before the
        // result is turned away by the in-progress check above.
        socialActionWidgetVM.setShareProgressVisible(true)

        val disposable = postRepository.getShareLink(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Because of observeOn, the callback runs on the main thread, and it runs
                    // before the flag is lowered.
                    onShareLink(it)
                    socialActionWidgetVM.setShareProgressVisible(false)
                },
                {
                    // The flag is lowered inside the error handler too; otherwise every later
                    // execute would stop at the in-progress branch.
                    it.handleError {
                        socialActionWidgetVM.setShareProgressVisible(false)
                    }
                }
            )

        // The subscription is not disposed here; the RequestTrash holds it from this point.
        requestTrash.addToTrash(disposable)
    }
}
