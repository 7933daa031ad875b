/*
 * Builds the rows of an endless comment list. getItemViewType maps each CommentItem subtype to one
 * of the companion constants, and createItemViewHolder turns that constant into a widget wrapped
 * in CommentWrap and BasicEndlessVMWrapViewHolder. The anonymous DiffUtilComparator passed to the
 * base list decides which old and new items are the same row and whether that row must be rebound.
 * The two overrides must use the same constants, or rows get the wrong widget.
 */
package uk.co.valroro.domain.post.adapter

import android.view.ViewGroup
import uk.co.valroro.widgets.comment.CommentWidget
import uk.co.valroro.widgets.comment.NextCommentsWidget
import uk.co.valroro.widgets.comment.NextRepliesWidget
import uk.co.valroro.widgets.comment.PreviousCommentsWidget
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapList
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.list.DiffUtilComparator
import uk.co.valroro.feature.post.ui.widgets.list.Wrap
import uk.co.valroro.widgets.wall.WallWidget

class CommentEndlessList : BasicEndlessVMWrapList<Wrap, CommentItem>(
    object : DiffUtilComparator<CommentItem> {
        override fun areContentsTheSame(
            oldItemPosition: Int,
            oldItem: CommentItem,
            newItemPosition: Int,
            newItem: CommentItem
        ): Boolean {
            // Two items match only when their ids and runtime classes are equal, and then by type:
            // a Comment must also be equal to the new one, and PreviousComments and NextComments
            // must have the same loading state. Header and NextReplies pass on id and class alone.
            // Because && short-circuits, each cast of newItem runs only after both classes are
            // known to be the same. Example: two NextComments with the same id, one loading and
            // one not, give false, so the row is rebound to show the change.
            return oldItem.entity().id == newItem.entity().id
                && oldItem.javaClass == newItem.javaClass
                && !(
                oldItem.javaClass == CommentItem.Comment::class.java &&
                    !(oldItem as CommentItem.Comment).equals(newItem as CommentItem.Comment)
                )
                && !(
                oldItem.javaClass == CommentItem.PreviousComments::class.java &&
                    !samePreviousComments(
                        oldItem as CommentItem.PreviousComments,
                        newItem as CommentItem.PreviousComments
                    )
                )
                && !(
                oldItem.javaClass == CommentItem.NextComments::class.java &&
                    !sameNextComments(
                        oldItem as CommentItem.NextComments,
                        newItem as CommentItem.NextComments
                    )
                )
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            oldItem: CommentItem,
            newItemPosition: Int,
            newItem: CommentItem
        ): Boolean {
            // A Header always matches any other Header. Comments match on id alone, so an edited
            // comment keeps its row and areContentsTheSame then reports the change. All other
            // pairs fall back to equals.
            return when {
                oldItem is CommentItem.Header && newItem is CommentItem.Header -> true
                oldItem is CommentItem.Comment && newItem is CommentItem.Comment -> {
                    oldItem.entity()
                        .id == newItem.entity().id
                }
                else -> {
                    newItem == oldItem
                }
            }
        }

        /**
         * Only the loading flag of each item's widget is compared, so other widget state never
         * triggers a rebind.
         */
        fun sameNextComments(
            comments: CommentItem.NextComments,
            otherComments: CommentItem.NextComments
        ): Boolean {
            return comments.getWidget().isLoading() == otherComments.getWidget().isLoading()
        }

        fun samePreviousComments(
            comments: CommentItem.PreviousComments,
            otherComments: CommentItem.PreviousComments
        ): Boolean {
            return comments.getWidget().isLoading() == otherComments.getWidget().isLoading()
        }
    }
) {

    // The header row reuses WallWidget after configureAsHeader. Any unknown view type falls back
    // to a plain CommentWidget.
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_HEADER -> WallWidget(parent.context)
            .apply { this.configureAsHeader() }
            .let { CommentWrap(it) }
            .let { BasicEndlessVMWrapViewHolder(it) }

        TYPE_PREVIOUS_COMMENTS -> PreviousCommentsWidget(parent.context)
            .let { CommentWrap(it) }
            .let { BasicEndlessVMWrapViewHolder(it) }

        TYPE_NEXT_COMMENTS -> NextCommentsWidget(parent.context)
            .let { CommentWrap(it) }
            .let { BasicEndlessVMWrapViewHolder(it) }

        TYPE_NEXT_REPLIES -> NextRepliesWidget(parent.context)
            .let { CommentWrap(it) }
            .let { BasicEndlessVMWrapViewHolder(it) }

        TYPE_COMMENT -> CommentWidget(parent.context)
            .let { CommentWrap(it) }
            .let { BasicEndlessVMWrapViewHolder(it) }

        else -> CommentWidget(parent.context)
            .let { CommentWrap(it) }
            .let { BasicEndlessVMWrapViewHolder(it) }
    }

    // This when has no else branch, so it covers every CommentItem subtype. A new subtype needs a
    // constant here and a branch in createItemViewHolder.
    override fun getItemViewType(position: Int) = when (items[position]) {
        is CommentItem.Header -> TYPE_HEADER
        is CommentItem.PreviousComments -> TYPE_PREVIOUS_COMMENTS
        is CommentItem.NextComments -> TYPE_NEXT_COMMENTS
        is CommentItem.NextReplies -> TYPE_NEXT_REPLIES
        is CommentItem.Comment -> TYPE_COMMENT
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_PREVIOUS_COMMENTS = 2
        const val TYPE_NEXT_COMMENTS = 3
        const val TYPE_NEXT_REPLIES = 4
        const val TYPE_COMMENT = 5
    }
}
