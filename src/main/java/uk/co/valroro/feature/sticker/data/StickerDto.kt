/*
 * Gson-mapped sticker. It holds an id plus optional PNG and WebP images, and each field is null
 * when absent.
 */
package uk.co.valroro.feature.sticker.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

class StickerDto {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("png")
    val png: ImageDto? = null

    @SerializedName("webp")
    val webp: ImageDto? = null
}
