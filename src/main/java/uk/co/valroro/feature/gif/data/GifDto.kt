/*
 * Holds one deserialized item whose JSON keys "id" and "webp" map to nullable fields.
 */
package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

data class GifDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("webp") val webp: ImageDto? = null
)
