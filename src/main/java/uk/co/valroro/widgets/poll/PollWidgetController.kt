package uk.co.valroro.widgets.poll

/**
 * Receives the votes and premium taps of a poll widget.
 */
interface PollWidgetController {
    fun onVote(pollWidgetVM: PollWidgetVM, questionId: Long)

    fun onPremiumClick()
}
