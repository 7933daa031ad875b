package uk.co.valroro.domain.commands.post

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe

/**
 * Opens a post's comments by handing the post id, and whether its comments are closed, to the
 * caller's opener.
 */
class PostOpenCommentsCommand(
    private val openCommentsSubject: (postId: String, isCommentsClosed: Boolean) -> Unit,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {

    fun open(postId: String, isCommentsClosed: Boolean) {
        openCommentsSubject(postId, isCommentsClosed)
    }
}
