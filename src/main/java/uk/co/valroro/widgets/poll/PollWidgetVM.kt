/*
 * Drives a poll widget's display. setPool builds one item view model per question, keyed by
 * question id. Every display change then goes through applyStatus, which turns the poll flags, the
 * user's votes and a clicked flag into a PollWidgetStatus and publishes it on uiData with the item
 * map. Item taps go to the controller as votes, and vote responses come back through
 * applyVoteResult. statusEvent is set when a tap cannot vote, or when the button is tapped on a
 * closed or hidden poll.
 */
package uk.co.valroro.widgets.poll

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.feature.post.data.PollVoteResponseDto
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetStatus
import uk.co.valroro.widgets.poll.model.PollModel
import uk.co.valroro.widgets.poll.model.QuestionModel

class PollWidgetVM(private val controller: PollWidgetController?) {
    /**
     * Holds the latest display state; voted reads its canVote flag and onButtonClick reads its
     * status.
     */
    val uiData = MutableLiveData<PollWidgetUiData>()
    val statusEvent = MutableLiveData<Boolean>()

    private var currentPoll: PollModel? = null
    /**
     * Replaced as a whole by setPool and read by applyVoteResult to rebind items after a vote.
     */
    private val itemWidgets = mutableMapOf<Long, PollItemWidgetVM>()

    fun setPool(poll: PollModel) {
        currentPoll = poll
        // Clearing first drops the items of a previous poll; questions sharing an id keep only the
        // last view model.
        itemWidgets.clear()
        itemWidgets.putAll(poll.questionModels.map {
            val vm = PollItemWidgetVM(
                    onClicked = { question -> voted(question) },
                    onSettingClicked = { controller?.onPremiumClick() })
            vm.bind(it, poll.getVotePercentage(it))
            it.id to vm
        })
        // A poll the user already voted in opens as if clicked, so a plain poll with a vote goes
        // straight to SHOW_RESULT.
        applyStatus(poll.hasAnyVote())
    }

    private fun applyStatus(clicked: Boolean) {
        currentPoll?.let {
            when (computeStatus(it, clicked)) {
                PollWidgetStatus.SHOW_SELECTION -> this.showSelection()
                PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS -> this.showHiddenStatus()
                PollWidgetStatus.SHOW_RESULT -> this.showResults()
                PollWidgetStatus.SHOW_RESULT_WITH_RETURN -> this.showResultsWithReturn()
                PollWidgetStatus.SHOW_POLL_CLOSED -> this.showClosed()
            }
        }
    }

    /*
        Rules for choosing the status:
        1. Premium polls always show the selection
        2. Ended polls show as closed
        3. Results hidden until poll end && poll is not ended && user voted in poll:
           hidden status when clicked, else selection
        4. Results hidden until poll end && poll is not ended && user didn't vote:
           results with return when clicked and results are not hidden until voted, else selection
        5. Results hidden until voted && user didn't vote: selection
        6. Results not hidden && user didn't vote && clicked: results with return
        7. Else results if clicked, otherwise selection
     */
    private fun computeStatus(poll: PollModel, usekClicked: Boolean): PollWidgetStatus {
        val resultsHiddenUntilFinished = poll.resultsHiddenUntilFinished
        val resultsHiddenUntilVoted = poll.resultsHiddenUntilVoted
        // Order matters: premium wins over ended, and ended wins over both hiding flags. Example:
        // hidden until finished, not ended, no vote, not hidden until voted and clicked gives
        // SHOW_RESULT_WITH_RETURN; with hidden until voted as well it gives SHOW_SELECTION.
        return when {
            poll.isPremium -> PollWidgetStatus.SHOW_SELECTION // Covered by #1 of Rules for choosing the status
            poll.isEnded() -> PollWidgetStatus.SHOW_POLL_CLOSED
            resultsHiddenUntilFinished && !poll.isEnded() && poll.hasAnyVote() -> {
                if (usekClicked) {
                    PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS
                } else {
                    PollWidgetStatus.SHOW_SELECTION
                }
            }
            resultsHiddenUntilFinished && !poll.isEnded() && !poll.hasAnyVote() ->
                if (!resultsHiddenUntilVoted && usekClicked) {
                    PollWidgetStatus.SHOW_RESULT_WITH_RETURN
                } else {
                    PollWidgetStatus.SHOW_SELECTION
                }
            resultsHiddenUntilVoted && !poll.hasAnyVote() -> PollWidgetStatus.SHOW_SELECTION
            else -> {
                when {
                    // Here resultsHiddenUntilFinished is always false, because the branches above
                    // cover every unended poll with that flag; a clicked user without a vote gets
                    // results with return, and one with a vote gets plain results.
                    !resultsHiddenUntilFinished && !resultsHiddenUntilVoted && !poll.hasAnyVote() && usekClicked -> PollWidgetStatus.SHOW_RESULT_WITH_RETURN
                    usekClicked -> PollWidgetStatus.SHOW_RESULT
                    else -> PollWidgetStatus.SHOW_SELECTION
                }
            }
        }
    }

    private fun voted(question: QuestionModel) {
        currentPoll?.let {
            val state = this.uiData.value
            // With no state published yet, or canVote false, the tap only raises statusEvent.
            if (state != null && state.canVote) {
                this.controller?.onVote(this, question.id)
            } else {
                statusEvent.value = true
            }
        }

    }

    fun applyVoteResult(result: PollVoteResponseDto) {
        currentPoll?.let {poll ->
            poll.applyVotes(result.poll?.questions ?: listOf())
            // The model is updated first, so each percentage uses the new totals; questions with
            // no widget are skipped.
            poll.questionModels.forEach {question ->
                val widgetVM = itemWidgets[question.id]
                widgetVM?.let {
                    it.bind(question, poll.getVotePercentage(question))
                }
            }
            // Counted as clicked, so once the response marks the vote, a poll hidden until
            // finished shows the hidden status.
            applyStatus(true)
        }
    }

    private fun showSelection() {
        this.uiData.value = PollWidgetUiData(PollWidgetStatus.SHOW_SELECTION, itemWidgets)
        this.enableItems()
    }

    private fun showResults() {
        this.uiData.value = PollWidgetUiData(PollWidgetStatus.SHOW_RESULT, itemWidgets)
        this.disableItems()
    }

    private fun showResultsWithReturn() {
        this.uiData.value = PollWidgetUiData(PollWidgetStatus.SHOW_RESULT_WITH_RETURN, itemWidgets)
        this.disableItems()
    }

    private fun showHiddenStatus() {
        this.uiData.value = PollWidgetUiData(PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS, itemWidgets,  currentPoll?.endsAtText)
    }

    private fun showClosed() {
        this.uiData.value = PollWidgetUiData(PollWidgetStatus.SHOW_POLL_CLOSED, itemWidgets)
        this.disableItems()
    }

    fun disableItems() = itemWidgets.forEach { it.value.disable() }

    fun enableItems() = itemWidgets.forEach { it.value.enable() }

    /**
     * Works as a toggle: from either results status it re-evaluates as unclicked, and from any
     * other status as clicked.
     */
    fun onButtonClick() {
        if (isPremium()) {
            controller?.onPremiumClick()
        } else {
            uiData.value?.let { state ->
                val isClicked = state.status == PollWidgetStatus.SHOW_RESULT || state.status == PollWidgetStatus.SHOW_RESULT_WITH_RETURN
                applyStatus(!isClicked)
                // This checks the status from before the re-evaluation.
                if (state.status == PollWidgetStatus.SHOW_POLL_CLOSED || state.status == PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS) {
                    statusEvent.value = true
                }
            }
        }
    }

    private fun isPremium(): Boolean {
        return currentPoll?.isPremium ?: false
    }

    /**
     * isEnded compares with the current time, so after the end time this moves a non-premium poll
     * to SHOW_POLL_CLOSED.
     */
    fun refresh() {
        applyStatus(false)
    }
}
