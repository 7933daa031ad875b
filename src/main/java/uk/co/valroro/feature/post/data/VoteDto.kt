/*
 * One poll vote, tying a vote id to its question id.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class VoteDto(
    @SerializedName("id") val id: Long,
    @SerializedName("question_id") val questionId: String
)
