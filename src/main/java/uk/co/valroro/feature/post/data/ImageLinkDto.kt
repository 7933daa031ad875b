/*
 * Gson model for an image link: its URL and a shareable flag.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class ImageLinkDto(
    @SerializedName("url")
    val url: String? = null,

    @SerializedName("shareable")
    val shareable: Boolean? = null
)
