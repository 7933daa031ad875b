/*
 * Wraps the single comment found under the JSON comment key.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

data class CommentResponseDto(
    @SerializedName("comment")
    val comment: CommentDto
)
