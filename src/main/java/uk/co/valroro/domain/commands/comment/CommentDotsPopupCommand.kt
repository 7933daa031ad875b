/*
 * Builds the three-dot popup menu for a comment. execute reads the current account once and
 * compares its id with the comment's author id. buildMenuItems turns that result into a list,
 * which is handed to dotMenuWidgetVM.postMenu on the main thread. A failure while reading the
 * account is sent to the shared message LiveData as an ErrorMessage. The subscription is added to
 * the injected compositeDisposable, so its owner decides when it is disposed.
 */
package uk.co.valroro.domain.commands.comment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.comment.CommentData
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.dotmenu.PostMenuItemType

class CommentDotsPopupCommand(
        val application: Application,
        val dotMenuWidgetVM: DotMenuWidgetVM,
        override val message: MutableLiveData<MessagePipe.Message>,
        val observeAccount: ObserveAccount,
        val compositeDisposable: CompositeDisposable
) : MessagePipe {
    fun execute(comment: CommentData) {
        // take(1L) with firstOrError uses only the first account emission, and a stream that
        // completes empty becomes an error routed to onError. The map runs after observeOn, so
        // buildMenuItems runs on the main thread.
        observeAccount()
                .take(1L)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .map { account ->
                    // The current user owns the comment when the ids match
                    val forOwner = account.id == comment.authorId.toString()
                    // The match compares strings: authorId goes through toString, so an authorId
                    // of 42 matches an account id of "42".
                    buildMenuItems(forOwner, comment)
                }
                .subscribeBy(
                        onError = { message.value = MessagePipe.Message.ErrorMessage(BasicError(it)) },
                        onSuccess = { dotMenuWidgetVM.postMenu(false, it) }
                ).addTo(compositeDisposable)
    }

    /**
     * Owners get an edit entry and a delete entry, while everyone else gets one report entry. Both
     * lists end with the block-post-notifications entry, so an owner sees 3 items and anyone else
     * sees 2.
     */
    fun buildMenuItems(forOwner: Boolean, data: CommentData): List<DotMenuItem> {
        val tempList = mutableListOf<DotMenuItem>()

        if (forOwner) {
            // A null replyToId picks the comment wording, and any non-null value picks the reply
            // wording.
            val editText = if (data.replyToId == null)
                application.getString(R.string.edit_comment)
            else
                application.getString(R.string.edit_reply)

            val deleteText = if (data.replyToId == null)
                application.getString(R.string.delete_comment)
            else
                application.getString(R.string.delete_reply)

            // Comments and replies share the same EDIT_COMMENT and DELETE_COMMENT types, and only
            // the label text differs.
            tempList.add(DotMenuItem(PostMenuItemType.EDIT_COMMENT, true, true,
                    editText))
            tempList.add(DotMenuItem(PostMenuItemType.DELETE_COMMENT, true, true,
                    deleteText))
        } else {
            tempList.add(DotMenuItem(PostMenuItemType.REPORT_COMMENT, true, true,
                    application.getString(R.string.report_comment)))
        }
        // This entry is added in both branches and is the only one built with both flags false.
        tempList.add(DotMenuItem(PostMenuItemType.BLOCK_POST_NOTIFICATIONS, false, false,
                application.getString(R.string.block_post_notifications)))

        return tempList
    }
}
