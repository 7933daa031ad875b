/*
 * Gson-mapped body of the followed-hashtags response; only the hashtag list is readable from
 * outside, as meta is private.
 */
package uk.co.valroro.feature.hashtag.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

class HashTagFollowingResponseDto {
    @SerializedName("hashtags")
    val hashtags: List<HashtagSearchItemDto>? = null

    @SerializedName("meta")
    private val meta: MetaDto? = null

}
