/*
 * Gson-mapped search response holding a nullable list of hashtag entries.
 */
package uk.co.valroro.feature.hashtag.data

import com.google.gson.annotations.SerializedName

class HashtagSearchResponseDto {
    @SerializedName("hashtags")
    val hashtags: List<HashtagSearchItemDto>? = null

}
