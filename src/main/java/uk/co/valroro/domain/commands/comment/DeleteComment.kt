/*
 * Deletes a comment through CommentsRepositoryV2 on the io scheduler and handles the outcome on
 * the main thread. On completion it posts a localized confirmation through postMessage and then
 * runs the caller's success callback. On error it shows a snackbar. The returned Disposable
 * belongs to the caller.
 */
package uk.co.valroro.domain.commands.comment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.comment.domain.CommentsRepositoryV2
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.ui.Snackbars

class DeleteComment(
        val context: Context,
        val commentsRepositoryV2: CommentsRepositoryV2,
        override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {
    fun execute(commentId: String, success: () -> Unit): Disposable {
        // The Snackbars helper is built before subscribing, from the activity found for context.
        // If no activity is found, the reference holds null and both error branches show nothing.
        val weakSnack = WeakReference(ContextExt.findActivity(context)?.let { Snackbars(it) })

        return commentsRepositoryV2.deleteComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            when {
                                // Connectivity is checked when the error arrives, not when the
                                // request starts. While offline, the no-connection snackbar
                                // replaces the error's own message.
                                !Network.isConnected(context) ->
                                    weakSnack.get()?.showNoConnection()

                                else -> weakSnack.get()?.showError(it)
                            }
                        },
                        onComplete = {
                            context.getString(R.string.comment_deleted).also { postMessage(it) }
                            success.invoke()
                        }
                )
    }
}
