package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName

/**
 * One page of a Giphy search or trending answer: the gifs sit under "data". A missing list stays
 * null.
 */
internal class GiphySearchResultDto(
    @SerializedName("data") val results: List<GifResultDto>? = null
)
