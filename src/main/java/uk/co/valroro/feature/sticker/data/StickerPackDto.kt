/*
 * Gson shape of one sticker pack. Every field is nullable; StickersConverter drops a pack with no
 * id or thumbnail and turns missing texts into empty strings.
 */
package uk.co.valroro.feature.sticker.data

import com.google.gson.annotations.SerializedName

class StickerPackDto {
    @SerializedName("id")
    val id: Long? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("thumbnail")
    val thumbnail: StickerDto? = null

    @SerializedName("product_name")
    val productName: String? = null

    @SerializedName("stickers")
    val stickers: List<StickerDto>? = null
}
