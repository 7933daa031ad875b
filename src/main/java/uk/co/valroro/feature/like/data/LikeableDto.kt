/*
 * Gson model for one liked item, holding its id as a nullable string.
 */
package uk.co.valroro.feature.like.data

import com.google.gson.annotations.SerializedName

class LikeableDto {
    @SerializedName("likeable_id")
    val likeableId: String? = null
}
