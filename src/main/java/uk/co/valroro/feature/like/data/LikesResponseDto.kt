/*
 * Gson wrapper for likes; reading likes throws when the JSON omitted it.
 */
package uk.co.valroro.feature.like.data

import com.google.gson.annotations.SerializedName

class LikesResponseDto {
    @SerializedName("likes")
    lateinit var likes: List<LikeableDto>
}
