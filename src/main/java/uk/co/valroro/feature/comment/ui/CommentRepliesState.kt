/*
 * Lists the display states for a comment's replies; nothing here sets or reads them.
 */
package uk.co.valroro.feature.comment.ui

enum class CommentRepliesState {
    NONE,
    SHOW_REPLIES,
    SHOW_ONE_REPLY,
    SHOW_MORE_REPLIES,
    LOADER
}
