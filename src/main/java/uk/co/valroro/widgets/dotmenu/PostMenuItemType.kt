package uk.co.valroro.widgets.dotmenu

/**
 * The actions a post or comment dot menu can offer.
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
