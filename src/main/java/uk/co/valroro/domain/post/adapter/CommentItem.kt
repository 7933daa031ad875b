package uk.co.valroro.domain.post.adapter

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.post.ui.widgets.list.ViewModelWrap
import uk.co.valroro.widgets.comment.CommentWidgetVM
import uk.co.valroro.widgets.comment.NextCommentsWidgetVM
import uk.co.valroro.widgets.comment.NextRepliesWidgetVM
import uk.co.valroro.widgets.comment.PreviousCommentsWidgetVM
import uk.co.valroro.widgets.wall.WallWidgetVM

/**
 * One row of the comments screen: the post header, a comment, or a loader for more comments or
 * replies. Each row wraps the view model its widget binds to and takes that view model's id.
 */
sealed class CommentItem(override val viewModel: WithEntityId) : ViewModelWrap, WithEntityId {

    override val id: String
        get() = viewModel.id

    fun entity(): WithEntityId = viewModel

    data class Header(private val widget: WallWidgetVM) : CommentItem(widget) {
        fun getWidget(): WallWidgetVM = widget
    }

    data class PreviousComments(private val widget: PreviousCommentsWidgetVM) : CommentItem(widget) {
        fun getWidget(): PreviousCommentsWidgetVM = widget
    }

    data class NextComments(private val widget: NextCommentsWidgetVM) : CommentItem(widget) {
        fun getWidget(): NextCommentsWidgetVM = widget
    }

    data class NextReplies(private val widget: NextRepliesWidgetVM) : CommentItem(widget) {
        fun getWidget(): NextRepliesWidgetVM = widget
    }

    data class Comment(private val widget: CommentWidgetVM) : CommentItem(widget) {
        fun getWidget(): CommentWidgetVM = widget
    }
}
