/*
 * Gson model of a stored report; absent fields fall back to zero or empty strings because every
 * parameter has a default.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class ReportDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("author_id") val authorId: Int = 0,
    @SerializedName("reportable_type") val reportableType: String = "",
    @SerializedName("reportable_id") val reportableId: Int = 0,
    @SerializedName("reason") val reason: String = ""
)
