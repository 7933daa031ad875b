/*
 * The raw JSON form of one image variant. Its numbers stay nullable here, and GiphyConverter turns
 * a missing one into 0.
 */
package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName

internal class GiphyImageDto (
    @SerializedName("url") val url: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("size") val size: Int? = null,
    @SerializedName("webp") val webp: String? = null,
    @SerializedName("mp4") val mp4: String? = null
)
