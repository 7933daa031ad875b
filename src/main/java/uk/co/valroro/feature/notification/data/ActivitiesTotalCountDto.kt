package uk.co.valroro.feature.notification.data

import com.google.gson.annotations.SerializedName

/**
 * Null when the response omits total_count, so callers need their own fallback.
 */
class ActivitiesTotalCountDto(
    @SerializedName("total_count")
    val totalCount: Int? = null
)
