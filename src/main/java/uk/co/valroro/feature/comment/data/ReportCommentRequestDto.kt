/*
 * Body for reporting a comment: the reason, plus the comment id as a string.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

class ReportCommentRequestDto(
    @SerializedName("reason") val reason: String = "",
    @SerializedName("comment_id") val commentId: String = ""
)
