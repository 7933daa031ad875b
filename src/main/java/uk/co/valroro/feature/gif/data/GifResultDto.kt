/*
 * The raw JSON form of one search result. The id, url and image fields all stay nullable until
 * GiphyConverter checks them.
 */
package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName

internal class GifResultDto (
    @SerializedName("id") val id: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("images") val images: GiphyUrlSetDto? = null
)
