/*
 * Groups comment DTOs under a highlight id, with an optional replies id and time, plus mutable
 * cursors and counts for the previous and next pages.
 */
package uk.co.valroro.feature.comment.domain

import org.joda.time.DateTime
import uk.co.valroro.feature.comment.data.CommentDto

data class CommentHighlight(
	val highlighttId : String,
	val getRepliesId : String?,
	val timeStamp : DateTime?,
	val comments: MutableList<CommentDto> = mutableListOf(),

	var previousPage: String? = null,
	var previousPageCount: Int = 0,
	var nextPage: String? = null,
	var nextPageCount: Int = 0
)
