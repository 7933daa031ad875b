/*
 * Enumerates nine kinds of feed component, from author and paragraph through to attachment.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

enum class FeedComponents {
    AUTHOR,
    PARAGRAPH,
    PROCESSING,
    POLL,
    BUTTON,
    IMAGE_LIST,
    SOCIAL_ACTIONS,
    SCHEDULED,
    ATTACHMENT
}
