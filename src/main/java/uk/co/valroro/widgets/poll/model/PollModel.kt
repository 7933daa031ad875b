/*
 * Holds a poll's settings and its options, and answers the questions the widget asks: each
 * option's vote share, whether the user voted, and whether the poll has ended. applyVotes copies
 * server counts into the option models in place.
 */
package uk.co.valroro.widgets.poll.model

import kotlin.math.abs
import org.joda.time.DateTime
import uk.co.valroro.feature.poll.data.QuestionDto

data class PollModel(val id: Long,
                val endsAt: DateTime?,
                val resultsHiddenUntilFinished: Boolean,
                val resultsHiddenUntilVoted: Boolean,
                val isPremium: Boolean,
                val questionModels: List<QuestionModel>) {
    val endsAtText: String
        get() = endsAtFormatter().print(endsAt)

    fun getVotePercentage(option: QuestionModel): Float {
        val model = findQuestion(option.id)
        if (model != null) {
            val votes = abs(model.votesCount)
            // Absolute counts are summed; for example counts 3 and 1 give 3 / 4 = 0.75, and all
            // zeros give 0.
            val totalVotes = questionModels.map { abs(it.votesCount) }.reduce { acc, votesCount -> acc + votesCount }.toDouble()
            return if (totalVotes == 0.0) {
                0f
            } else {
                (votes / totalVotes).toFloat()
            }
        }
        return 0f
    }

    fun hasAnyVote() = questionModels.any { it.voted }

    /**
     * A poll with no endsAt never counts as ended.
     */
    fun isEnded() = endsAt?.isBeforeNow ?: false

    private fun findQuestion(id: Long) = questionModels.firstOrNull { it.id == id }

    fun applyVotes(questions: List<QuestionDto>) {
        questions.forEach { question ->
            val model = questionModels.firstOrNull { it.id.toString() == question.id }
            model?.let {
                it.votesCount = question.votesCount ?: 0
                it.voted = question.voted ?: false
            }
        }
    }
}
