/*
 * Gson model of a post share link; every field may be null.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class ShareLinkDto(
    @SerializedName("url") val url: String?,
    @SerializedName("post_id") val postId: Long?,
    @SerializedName("code") val code: String?
)
