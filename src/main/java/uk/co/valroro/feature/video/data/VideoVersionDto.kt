/*
 * Gson model of one quality version; VideoMapper maps it to VideoVersion, turning missing sizes
 * into 0.
 */
package uk.co.valroro.feature.video.data

import com.google.gson.annotations.SerializedName

class VideoVersionDto {
    @SerializedName("base_url") val baseUrl: String? = null
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null
    @SerializedName("width") val width: Int? = null
    @SerializedName("height") val height: Int? = null
}
