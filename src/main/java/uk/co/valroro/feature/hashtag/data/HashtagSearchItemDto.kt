/*
 * Gson-mapped hashtag entry; count, text and thumbnail URL are each null when absent.
 */
package uk.co.valroro.feature.hashtag.data

import com.google.gson.annotations.SerializedName

class HashtagSearchItemDto {
    @SerializedName("count")
    val count: Long? = null

    @SerializedName("text")
    val text: String? = null

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null


}
