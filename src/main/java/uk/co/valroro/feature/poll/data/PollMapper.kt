/*
 * Turns the nullable Gson poll shape into a domain Poll with non-null fields, filling absent flags
 * with false and absent vote counts with 0.
 */
package uk.co.valroro.feature.poll.data

import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.poll.domain.Question
import javax.inject.Inject

internal class PollMapper @Inject constructor() {
    fun toPoll(from: PollDto?): Poll? {
        return from?.let {
            // The bare return null leaves toPoll itself, so a poll with no id maps to null, while
            // the labelled returns inside mapNotNullTo drop just that question, such as one
            // lacking content.
            Poll(
                id = it.id ?: return null,
                endsAt = it.endsAt,
                resultsHiddenUntilFinished = it.resultsHiddenUntilFinished ?: false,
                resultsHiddenUntilVoted = it.resultsHiddenUntilVoted ?: false,

                questions = (it.questions ?: emptyList())
                    .mapNotNullTo(ArrayList()) { question ->
                        Question(
                            votesCount = question.votesCount ?: 0,
                            id = question.id ?: return@mapNotNullTo null,
                            content = question.content ?: return@mapNotNullTo null,
                            voted = question.voted ?: false
                        )
                    }
            )
        }
    }
}
