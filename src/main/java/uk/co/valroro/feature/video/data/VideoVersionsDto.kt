/*
 * Gson model grouping three quality versions; VideoMapper uses them only when all three are
 * present.
 */
package uk.co.valroro.feature.video.data

import com.google.gson.annotations.SerializedName

class VideoVersionsDto {
    @SerializedName("low_quality") val lowQuality: VideoVersionDto? = null
    @SerializedName("medium_quality") val mediumQuality: VideoVersionDto? = null
    @SerializedName("high_quality") val highQuality: VideoVersionDto? = null
}
