/*
 * One liked item from the likes response: its type and numeric id, both optional.
 */
package uk.co.valroro.feature.article.data

import com.google.gson.annotations.SerializedName

internal class LikeableDto(@SerializedName("likeable_type") val likeableType: String? = null,
                           @SerializedName("likeable_id") val likeableId: Long? = null)
