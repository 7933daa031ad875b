/*
 * Holds a poll widget's display state and derives its mode from the poll and whether the user
 * asked to see results. Each change returns a copy. Because status is a body property, copy
 * recomputes it from the new values.
 */
package uk.co.valroro.feature.post.ui.widgets.poll

import uk.co.valroro.feature.poll.domain.Poll

data class PollWidgetUiData(
    val poll: Poll,
    val showResult: Boolean,
    val items: List<PollItemViewData>
) {
    val status = computeStatus(poll, showResult)

    val isSelection: Boolean get() = status == PollWidgetStatus.SHOW_SELECTION

    val formattedDate: String? get() = poll.endsAt?.let { formatter.print(poll.endsAt) }

    private fun computeStatus(poll: Poll, showResult: Boolean): PollWidgetStatus {
        val hideResult = poll.resultsHiddenUntilFinished
        val blindVoting = poll.resultsHiddenUntilVoted
        val hasVoted = poll.hasVoted()
        // A poll with no end time counts as still open.
        val pollFinished = poll.endsAt?.isBeforeNow ?: false

        // Branches are checked in order, and a closed poll wins. For example, results hidden until
        // the end, the user has voted and showResult is true gives SHOW_POLL_HIDDEN_STATUS.
        return when {
            pollFinished -> PollWidgetStatus.SHOW_POLL_CLOSED
            hideResult && !pollFinished && hasVoted -> if (showResult)
                PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS
            else PollWidgetStatus.SHOW_SELECTION
            hideResult && !pollFinished && !hasVoted -> if (!blindVoting && showResult)
                PollWidgetStatus.SHOW_RESULT_WITH_RETURN
            else PollWidgetStatus.SHOW_SELECTION
            blindVoting && !hasVoted -> PollWidgetStatus.SHOW_SELECTION
            !hideResult && !blindVoting && !hasVoted && showResult ->
                PollWidgetStatus.SHOW_RESULT_WITH_RETURN
            else -> if (showResult) PollWidgetStatus.SHOW_RESULT else PollWidgetStatus.SHOW_SELECTION
        }
    }

    /**
     * Asks for results unless they are already shown. The final mode still comes from
     * computeStatus.
     */
    fun toggleResultView(): PollWidgetUiData =
        withShowResult(
            status != PollWidgetStatus.SHOW_RESULT &&
                    status != PollWidgetStatus.SHOW_RESULT_WITH_RETURN
        )

    /**
     * Keeps the old row order and drops rows whose question left the poll. New questions are not
     * added, and showResults is unchanged.
     */
    fun updatePoll(newPoll: Poll): PollWidgetUiData {
        val questionById = newPoll.questions.associateBy { it.id }

        return copy(
            poll = newPoll,
            items = items.mapNotNull { old ->
                old.copy(
                    question = questionById[old.question.id] ?: return@mapNotNull null,
                    percent = newPoll.getVoteShare(old.question)
                )
            }
        )
    }

    fun withShowResult(showResult: Boolean): PollWidgetUiData {
        val newStatus = computeStatus(poll, showResult)

        return copy(
            showResult = showResult,
            items = items.map {
                // Rows show numbers in every mode except selection and hidden status, so a closed
                // poll shows them.
                it.copy(
                    showResults = newStatus != PollWidgetStatus.SHOW_SELECTION &&
                        newStatus != PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS
                )
            }
        )
    }
}
