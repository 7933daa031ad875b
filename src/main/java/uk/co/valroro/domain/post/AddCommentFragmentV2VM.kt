/*
 * Backs the add-comment screen by forwarding its calls to a CommentInputWidgetVM. That widget is
 * built lazily from the constructor dependencies plus assetType and postId. The caller sets
 * assetType and postId first, then wires in the comments view model and the mention watcher, both
 * of which are handed on to the widget. Edit and reply requests are passed on the same way. As
 * MessagePipe and RequestTrash it exposes a message LiveData and a CompositeDisposable.
 */
package uk.co.valroro.domain.post

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.domain.mentions.AtMentionWatcher
import uk.co.valroro.feature.comment.domain.CommentsRepositoryV2
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.post.domain.PostsV2Cache
import uk.co.valroro.feature.sticker.domain.StickersRepository
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.model.AssetType
import uk.co.valroro.widgets.comment.CommentInputWidgetVM

class AddCommentFragmentV2VM(
    context: Application,
    stickersRepository: StickersRepository,
    commentsRepositoryV2: CommentsRepositoryV2,
    discipleEventBus: DiscipleEventBus,
    postsV2Cache: PostsV2Cache,
    subscriptionVM: SubscriptionVM,
    batchFileUpload: BatchFileUpload,
    uploadFileFactory: UploadFile.Factory,
    getConfiguration: GetConfiguration
) : ViewModel(), MessagePipe, RequestTrash {

    /**
     * Must be set before commentInputWidgetVM is first read, otherwise the lazy builder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var assetType: AssetType
    /**
     * Read only once, when the widget is built. Later changes never reach the widget, and if the
     * value is never set the widget gets 0.
     */
    var postId: Long = 0

    override var trash = CompositeDisposable()
    override val message = MutableLiveData<MessagePipe.Message>()

    /**
     * The first access freezes assetType and postId into the widget, and every later access
     * returns that same instance.
     */
    val commentInputWidgetVM: CommentInputWidgetVM by lazy {
        CommentInputWidgetVM(
            assetType,
            context,
            stickersRepository,
            commentsRepositoryV2,
            postId,
            discipleEventBus,
            postsV2Cache,
            subscriptionVM,
            batchFileUpload,
            uploadFileFactory,
            getConfiguration
        )
    }

    /**
     * Calling this builds the widget if it does not exist yet, so assetType and postId must
     * already be set.
     */
    fun getInputSubject() = commentInputWidgetVM.getCommentIdSubject()

    private var commentsFragment: CommentsFragmentV2VM? = null

    fun setCommentsFragment(commentsFragment: CommentsFragmentV2VM?) {
        this.commentsFragment = commentsFragment
        // Passing null clears the widget's controller as well as the local reference.
        commentInputWidgetVM.commentController = commentsFragment
    }

    fun clearInput() {
        commentInputWidgetVM.refreshCanSubmit()
    }

    private var atMentionWatcher: AtMentionWatcher? = null

    /**
     * The watcher is kept here as well so that onPause can reset it without going through the
     * widget.
     */
    fun setAtMentionWatcher(atMentionWatcher: AtMentionWatcher) {
        this.atMentionWatcher = atMentionWatcher
        commentInputWidgetVM.setAtMentionWatcher(atMentionWatcher)
    }

    /**
     * The screen leaves the foreground: open mention suggestions are closed.
     */
    fun onPause() {
        atMentionWatcher?.reset()
    }

    /**
     * Despite its name, this only hands the comment's ids, text and mention ids to the widget's
     * startEditing.
     */
    fun submitComment(sourceId: String?, commentId: String, text: CharSequence?, mentions: List<Long>) {
        commentInputWidgetVM.startEditing(sourceId, commentId, text, mentions)
    }

    /**
     * Passes the comment and reply indexes and the author name to the widget so it can start a
     * reply.
     */
    fun addReply(sourceId: String?, commentIndex: Long, replyIndex: Long, author: String) {
        commentInputWidgetVM.startReplyTo(sourceId, commentIndex, replyIndex, author)
    }

}
