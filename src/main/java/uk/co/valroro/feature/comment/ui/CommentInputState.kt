/*
 * Names the comment box's modes: new post, reply to an author, edit of existing text with
 * mentions, or loading.
 */
package uk.co.valroro.feature.comment.ui

sealed interface CommentInputState {

    data object NewPost : CommentInputState

    data class Reply(
        val author: String = "",
    ) : CommentInputState

    data class Edit(
        val text: CharSequence? = null,
        val mentions: List<String> = emptyList(),
        private val replyToId: String? = null,
    ) : CommentInputState {

        /**
         * Exposes only whether the edited comment is a reply, not the id itself.
         */
        val replyToSet = replyToId != null
    }

    data object Loading : CommentInputState

}
