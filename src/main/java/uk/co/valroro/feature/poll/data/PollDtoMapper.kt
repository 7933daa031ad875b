/*
 * Turns nullable poll transfer objects into domain polls, dropping a poll without an id and each
 * question lacking an id or content; absent flags become false, absent counts zero.
 */
package uk.co.valroro.feature.poll.data

import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.poll.domain.Question

class PollDtoMapper {
    fun toPoll(pollDto: PollDto?): Poll? {
        return pollDto?.run {
            Poll(
                id = this.id ?: return null,
                endsAt = this.endsAt,
                resultsHiddenUntilFinished = this.resultsHiddenUntilFinished ?: false,
                resultsHiddenUntilVoted = this.resultsHiddenUntilVoted ?: false,
                questions = ArrayList(this.questions?.mapNotNull { toQuestion(it) } ?: emptyList())
            )
        }
    }

    fun toQuestion(questionDto: QuestionDto): Question? {
        return Question(
            id = questionDto.id ?: return null,
            content = questionDto.content ?: return null,
            voted = questionDto.voted ?: false,
            votesCount = questionDto.votesCount ?: 0
        )
    }
}
