package uk.co.valroro.feature.notification.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because any key may be absent or null. ActivitiesConverter supplies the
 * fallbacks and skips entries without an id.
 */
class ActivitiesResponseDto(
    @SerializedName("activities")
    val activities: List<ActivityDto>? = null
) {

    class ActivityDto(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("seen")
        val seen: Boolean? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("happened_at")
        val happenedAt: String? = null,
        @SerializedName("action")
        val action: String? = null,
        @SerializedName("action_v2")
        val actionV2: String? = null,
        @SerializedName("image_url")
        val imageUrl: String? = null
    )
}
