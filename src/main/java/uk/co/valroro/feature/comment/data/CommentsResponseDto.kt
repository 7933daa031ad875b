/*
 * Wraps one page of comments or replies together with its pagination meta. Only a null comments
 * list falls through to replies; an empty list stops there.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

import uk.co.valroro.lib.pagination.data.MetaDto

data class CommentsResponseDto(
    @SerializedName("meta") val meta: MetaDto? = null,
    @SerializedName("comments") private val comments: List<CommentDto>? = null,
    @SerializedName("replies") private val replies: List<CommentDto>? = null
) {
    // Falls back to replies when no comments are present
    val commentsOrReplies: List<CommentDto> get() = (comments ?: replies).orEmpty().filterNotNull()
}
