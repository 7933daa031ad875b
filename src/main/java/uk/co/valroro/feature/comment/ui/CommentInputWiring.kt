package uk.co.valroro.feature.comment.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.feature.comment.domain.CommentEntityId
import uk.co.valroro.ui.Snackbars

/**
 * The comment input of a screen that lists the comments of one entity (a post, an article file):
 * what is typed goes to [CommentsViewModel] as a new comment or reply on the entity, or as the edit
 * of a comment; once the server took it the input is emptied, and a failure shows its error. Made
 * with the fragment, since the input's inflater registers the media pickers and the back handler.
 */
class CommentInputWiring(fragment: Fragment) {

    private val inflater = CommentInputPresenter.Inflater(fragment)

    /** The input of the current view, or null while there is none. */
    var input: CommentInputPresenter? = null
        private set

    /**
     * Inflates the input into the container and observes the view model's create and update
     * results for the view's lifetime. The entity id is read when a comment is sent.
     */
    fun attach(
        container: ViewGroup,
        viewLifecycleOwner: LifecycleOwner,
        commentsViewModel: CommentsViewModel,
        snackbars: () -> Snackbars,
        commentEntityId: () -> CommentEntityId,
    ) {
        input = inflater.inflate(container).also { presenter ->
            // An edited comment carries its id; any other snapshot is a new comment or reply.
            presenter.snapshotListener = { snapshot ->
                if (snapshot.commentId != null) {
                    commentsViewModel.updateComment(snapshot)
                } else {
                    commentsViewModel.createComment(snapshot, commentEntityId())
                }
            }
            presenter.saveListener = commentsViewModel::updateComment
        }
        commentsViewModel.getCreateComment().observe(viewLifecycleOwner) { state ->
            state.throwable?.let { snackbars().showError(it) }
            state.commentId?.let { resetInput() }
            state.onConsume?.invoke()
        }
        commentsViewModel.getUpdateComment().observe(viewLifecycleOwner) { state ->
            state.throwable?.let { snackbars().showError(it) }
            state.commentId?.let { resetInput() }
            state.onConsume?.invoke()
        }
    }

    /** Drops the input of the destroyed view. */
    fun detach() {
        input = null
    }

    private fun resetInput() {
        input?.clearInput()
        input?.resetInput()
    }
}
