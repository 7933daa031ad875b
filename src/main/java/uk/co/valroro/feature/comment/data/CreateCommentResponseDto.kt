/*
 * Holds the single comment returned after creating a comment.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

internal data class CreateCommentResponseDto(
    @SerializedName("comment")
    val comment: CommentDto
)
