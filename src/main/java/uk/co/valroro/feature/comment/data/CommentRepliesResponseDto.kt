/*
 * Holds the parsed body of a comment-replies response: the reply list plus pagination meta.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

internal class CommentRepliesResponseDto {
    @SerializedName("replies")
    lateinit var replies: List<CommentDto>
        /**
         * Gson fills these through reflection; reading either before parsing has set it throws
         * UninitializedPropertyAccessException.
         */
        private set

    @SerializedName("meta")
    lateinit var meta: MetaDto
        private set
}
