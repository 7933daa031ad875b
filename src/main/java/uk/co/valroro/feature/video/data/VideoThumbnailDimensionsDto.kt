/*
 * Gson model for a thumbnail's width and height, either possibly absent.
 */
package uk.co.valroro.feature.video.data

import com.google.gson.annotations.SerializedName

class VideoThumbnailDimensionsDto {
    @SerializedName("width") val width: Int? = null
    @SerializedName("height") val height: Int? = null
}
