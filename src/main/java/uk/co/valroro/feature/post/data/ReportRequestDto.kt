/*
 * Request body for reportPost, serialized to JSON keys reason and post_id.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class ReportRequestDto constructor(
    @SerializedName("reason") val reason: String = "",
    @SerializedName("post_id") val postId: String = ""
)
