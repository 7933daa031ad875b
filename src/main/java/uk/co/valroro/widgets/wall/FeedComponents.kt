package uk.co.valroro.widgets.wall

/**
 * The parts a wall post or comment row can show. The list a view model publishes says which are
 * shown, in order.
 */
enum class FeedComponents {
    AUTHOR,
    PARAGRAPH,
    PROCESSING,
    IMAGE_LIST,
    LINKS,
    POLL,
    BUTTON,
    SOCIAL_ACTIONS,
    SCHEDULED,
    NO_COMMENT_ALLOWED,
    ATTACHMENT,
    STICKER
}
