/*
 * Gson reads an image-rendition JSON object into this, and each property maps to the snake_case
 * key in its annotation and stays null if that key is missing.
 */
package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName

internal class GiphyUrlSetDto(
    @SerializedName("original")
    val original: GiphyImageDto? = null,

    @SerializedName("fixed_height_downsampled")
    val fixedHeightDownsampled: GiphyImageDto? = null,

    @SerializedName("fixed_height_small_still")
    val fixedHeightSmallStill: GiphyImageDto? = null
)
