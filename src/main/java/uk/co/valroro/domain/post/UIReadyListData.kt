package uk.co.valroro.domain.post

import uk.co.valroro.domain.post.adapter.CommentItem

/**
 * The rows of the comments screen ready for the list, with the id of the comment to highlight, or
 * null when none is.
 */
data class UIReadyListData(
    val items: List<CommentItem>,
    val highlightId: String?
)
