package uk.co.valroro.widgets.dotmenu

/**
 * The actions a post's or a comment's dot menu can offer. A DotMenuItem carries one of these as its
 * id, and the controller that handles the selection switches on it.
 */
enum class PostMenuItemType {
    EDIT_POST,
    DELETE_POST,
    REPORT_POST,
    UNPUBLISH_POST,
    TOGGLE_PIN,
    TOGGLE_POST_COMMENTS,
    BLOCK_POST_NOTIFICATIONS,
    EDIT_COMMENT,
    DELETE_COMMENT,
    REPORT_COMMENT
}
