/*
 * Gson-mapped wire shape of one poll option; only voted is mutable, so markVoted can set it to
 * true in place.
 */
package uk.co.valroro.feature.poll.data

import com.google.gson.annotations.SerializedName

class QuestionDto(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("voted")
    var voted: Boolean? = null,

    @SerializedName("votes_count")
    val votesCount: Int? = null
) {

    fun markVoted() {
        voted = true
    }
}
