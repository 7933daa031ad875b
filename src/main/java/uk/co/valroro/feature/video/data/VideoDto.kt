/*
 * Gson model of one video entry; every field is nullable and stays null when missing from the
 * JSON.
 */
package uk.co.valroro.feature.video.data

import com.google.gson.annotations.SerializedName

class VideoDto {
    @SerializedName("id") val id: String? = null
    @SerializedName("versions") val versions: VideoVersionsDto? = null
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null
    @SerializedName("thumbnail_dimensions") val thumbnailDimensions: VideoThumbnailDimensionsDto? = null
}
