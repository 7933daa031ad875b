package uk.co.valroro.widgets.comment

import uk.co.valroro.feature.post.domain.PostMedia

/**
 * Callbacks of a comment row's media and of its owner going away.
 */
interface CommentPopupMenuController {
    fun openImages(widget: CommentWidgetVM, allAttachments: List<PostMedia>, clickedIndex: Int)

    fun onCleared()
}
