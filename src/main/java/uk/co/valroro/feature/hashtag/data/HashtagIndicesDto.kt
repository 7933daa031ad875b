/*
 * Gson-mapped hashtag text with its integer indices, either of which may be null.
 */
package uk.co.valroro.feature.hashtag.data

import com.google.gson.annotations.SerializedName

class HashtagIndicesDto {
    @SerializedName("text")
    val text: String? = null

    @SerializedName("indices")
    val indices: List<Int>? = null

}
