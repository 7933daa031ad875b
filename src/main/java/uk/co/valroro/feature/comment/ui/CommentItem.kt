/*
 * Models the rows of a comment list, where comment rows and pagination rows expose an id through
 * WithEntityId. A comment row works out which replies control to show from its paging fields and
 * reply count. Pagination rows carry a mutable loading flag.
 */
package uk.co.valroro.feature.comment.ui

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.comment.domain.Comment as DomainComment
import uk.co.valroro.lib.design.popup.ThemedPopupMenu

sealed interface CommentItem : WithEntityId {

    override val id: String

    data class Comment(
        val comment: DomainComment,
        val previousPageUrl: String?,
        val prevPageRepliesCount: Int,
        val allRepliesLoaded: Boolean,
        val depth: Int,
        val selected: Boolean = false,
        var highlighted: Boolean = false,
        var likeProgressVisible: Boolean = false,
        val menuItems: List<ThemedPopupMenu.Item> = emptyList()
    ) : CommentItem {

        override val id: String
            get() = comment.id

        /**
         * The checks run in order: all loaded wins, then a previous page URL. Otherwise the count
         * picks the label, so repliesCount 1 gives SHOW_ONE_REPLY, 3 gives SHOW_REPLIES, and 0
         * gives NONE.
         */
        val repliesState: CommentRepliesState
            get() = when {
                allRepliesLoaded -> CommentRepliesState.NONE
                previousPageUrl != null -> CommentRepliesState.SHOW_MORE_REPLIES
                comment.commentMetadata.repliesCount == 1 -> CommentRepliesState.SHOW_ONE_REPLY
                comment.commentMetadata.repliesCount > 0 -> CommentRepliesState.SHOW_REPLIES
                else -> CommentRepliesState.NONE
            }
    }

    sealed interface Pagination : CommentItem {

        var loading: Boolean

        override val id: String

        data class NextComments(val count: Int, override var loading: Boolean = false) :
            Pagination {
            /**
             * The id is fixed, so any two NextComments rows share it, while NextReplies ids differ
             * per comment.
             */
            override val id = "NEXT_COMMENTS"
        }

        data class PreviousComments(val count: Int, override var loading: Boolean = false) :
            Pagination {
            override val id = "PREVIOUS_COMMENTS"
        }

        data class NextReplies(
            val count: Int,
            val commentId: String,
            val nextPageUrl: String,
            override var loading: Boolean = false
        ) : Pagination {
            override val id = "NEXT_REPLIES_$commentId"
        }
    }
}
