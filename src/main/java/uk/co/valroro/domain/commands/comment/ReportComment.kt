/*
 * Sends a comment report through CommentsRepositoryV2 on the io scheduler and handles the single
 * result on the main thread. On success it navigates back when the request's exitOnSuccess is set,
 * then posts a localized confirmation through postMessage. On failure it shows a no-connection or
 * error snackbar, depending on connectivity at that moment. The caller owns the returned
 * Disposable and must dispose it.
 */
package uk.co.valroro.domain.commands.comment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.comment.domain.CommentsRepositoryV2
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

class ReportComment(
      val activity: FragmentActivity,
      val commentsRepositoryV2: CommentsRepositoryV2,
      override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {
    fun execute(reportCommentRequest: ReportCommentRequest): Disposable {
        // Built before subscribing and captured by the error lambda, so it holds the activity
        // until the stream ends.
        val snackbars = Snackbars(activity)
        return commentsRepositoryV2.reportComment(reportCommentRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            when {
                                // Being offline takes precedence: any error raised while
                                // disconnected shows the no-connection snackbar and drops the
                                // throwable.
                                !Network.isConnected(activity) -> snackbars.showNoConnection()

                                else -> snackbars.showError(it)
                            }
                        },
                        onSuccess = {
                            if (reportCommentRequest.exitOnSuccess) {
                                // Going back happens before the confirmation is posted, so the
                                // message is still posted after leaving the screen.
                                NavigationHandler.from(activity).goBack()
                            }
                            activity.getString(R.string.comment_reported).also { postMessage(it) }
                        }
                )
    }
}
