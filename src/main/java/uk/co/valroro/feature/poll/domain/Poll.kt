/*
 * Domain poll holding its options and working out each option's share of all votes.
 */
package uk.co.valroro.feature.poll.domain

import kotlin.math.absoluteValue
import org.joda.time.DateTime

data class Poll(
    val id: String,
    val endsAt: DateTime?,
    val resultsHiddenUntilFinished: Boolean,
    val resultsHiddenUntilVoted: Boolean,
    val questions: ArrayList<Question>
) {

    fun getVoteShare(option: Question): Float {
        val pickedOption = questions.firstOrNull { it.id == option.id } ?: return 0f
        val pickedOptionVotesCount = pickedOption.votesCount.absoluteValue
        // The fold keeps the running sum of absolute vote counts in the range's last bound; counts
        // 3 and -1 give a total of 4, so the first option's share is 0.75.
        val pollVotesCount = questions.fold(0..0) { r, q -> q.votesCount.absoluteValue..r.last + q.votesCount.absoluteValue }
        return if (pollVotesCount.last == 0) 0f else pickedOptionVotesCount.div(pollVotesCount.last.toDouble()).toFloat()
    }

    fun hasVoted(): Boolean = questions.isNotEmpty() && questions.any { it.voted }
}
