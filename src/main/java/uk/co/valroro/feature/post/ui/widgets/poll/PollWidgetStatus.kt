/*
 * Lists the display modes a poll widget can be in.
 */
package uk.co.valroro.feature.post.ui.widgets.poll

enum class PollWidgetStatus {
    SHOW_SELECTION, SHOW_RESULT, SHOW_RESULT_WITH_RETURN, SHOW_POLL_HIDDEN_STATUS,
    SHOW_POLL_CLOSED
}
