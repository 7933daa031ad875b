/*
 * Top-level response body holding the list under "sticker_packs", which may be null.
 */
package uk.co.valroro.feature.sticker.data

import com.google.gson.annotations.SerializedName

class StickerPackResponseDto {
    @SerializedName("sticker_packs")
    val stickerPacks: List<StickerPackDto>? = null
}
