package uk.co.valroro.feature.comment.domain

import org.joda.time.DateTime

import uk.co.valroro.feature.comment.data.CommentDto

internal class SpecificCommentHighlightMapper(
    private val dto: CommentDto
) : (DateTime) -> CommentHighlight {
    /**
     * Id and parent id come from dto; the date comes from the input.
     */
    override fun invoke(dateTime: DateTime) =
        CommentHighlight(dto.id.toString(), dto.replyToId, dateTime, mutableListOf())
}
