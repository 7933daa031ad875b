/*
 * Opens a report dialog for a post and, once the user confirms, sends a ReportPostRequest built
 * from the dialog's text and block-notifications choice. A failure shows either a no-connection
 * snackbar or a generic error snackbar. A success either navigates home or posts a sent message
 * through MessagePipe.
 */
package uk.co.valroro.domain.commands.post

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import uk.co.valroro.dialog.showReportDialog
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.ReportPostRequest
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

class ReportPost(
    private val activity: FragmentActivity,
    private val postsRepository: PostsRepositoryV2,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {

    /**
     * Returns the container at once, while it is still empty. The report subscription is added
     * only when the dialog callback runs, so the caller's dispose also covers a report sent after
     * confirmation.
     */
    fun reportPost(postId: String): Disposable {
        val snackbars = activity.let { Snackbars(it) }
        val disposables = CompositeDisposable()

        activity.showReportDialog(
            activity.getString(R.string.report_post_title),
            activity.getString(R.string.report_post_message),
            activity.getString(R.string.report_post_confirm)
        ) { content, blockNotifications ->
            val request = ReportPostRequest(content, postId, blockNotifications)
            val single = postsRepository.reportPost(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Connectivity is checked at failure time, not when the request starts, to choose
            // between the two snackbars.
            single.subscribeBy(onError = {
                if (!Network.isConnected(activity)) {
                    // Shown through the helper created when the dialog was opened.
                    snackbars.showNoConnection()
                } else {
                    snackbars.showError(it)
                }
            }, onSuccess = {
                if (blockNotifications) {
                    // Choosing to block notifications leaves the post by returning to the home
                    // screen instead of showing the sent confirmation.
                    NavigationHandler.from(activity).openHome()
                } else {
                    postMessage(activity.getString(R.string.report_post_sent))
                }
            }).addTo(disposables)
        }

        return disposables
    }
}
