package uk.co.valroro.widgets.poll

import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetStatus

/**
 * What the poll widget shows, its item view models keyed by question id, and the end time shown
 * while results are hidden.
 */
data class PollWidgetUiData(
    val status: PollWidgetStatus,
    val items: Map<Long, PollItemWidgetVM>,
    val endsAtText: String? = null
) {
    /**
     * Votes are taken only while the selection is shown.
     */
    val canVote: Boolean
        get() = status == PollWidgetStatus.SHOW_SELECTION
}
