/*
 * Poll attached to a post, with an optional end time and its questions.
 */
package uk.co.valroro.feature.post.domain

import org.joda.time.DateTime

data class PostPoll(
    val id: Long,
    val endAt: DateTime?,
    val resultsHiddenUntilFinished: Boolean,
    val resultsHiddenUntilVoted: Boolean,
    val questions: List<PostQuestion>
)
