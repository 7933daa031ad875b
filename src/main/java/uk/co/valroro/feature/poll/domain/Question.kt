/*
 * Domain poll option with non-null fields, built by PollMapper from QuestionDto.
 */
package uk.co.valroro.feature.poll.domain

data class Question constructor(
    val id: String,
    val content: String,
    val voted: Boolean,
    val votesCount: Int
)
