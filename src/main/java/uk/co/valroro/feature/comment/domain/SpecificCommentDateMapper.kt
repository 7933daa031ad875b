/*
 * Pulls publishedAt out of a comment response, passing through null when it is absent.
 */
package uk.co.valroro.feature.comment.domain

import org.joda.time.DateTime

import uk.co.valroro.feature.comment.data.CommentResponseDto

internal object SpecificCommentDateMapper : (CommentResponseDto) -> DateTime? {
    override fun invoke(response: CommentResponseDto) = response.comment.publishedAt
}
