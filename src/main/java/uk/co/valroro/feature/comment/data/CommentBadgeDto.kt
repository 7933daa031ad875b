/*
 * Pairs a comment id with its badges as Gson reads them. Collection wraps a list of these under
 * the badges key.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

import uk.co.valroro.feature.account.domain.Badge

class CommentBadgeDto(
    @SerializedName("comment_id")
    val commentId: String,
    @SerializedName("badges")
    val badges: List<Badge>
) {
    class Collection(
        @SerializedName("badges")
        val badges: List<CommentBadgeDto>
    )
}
