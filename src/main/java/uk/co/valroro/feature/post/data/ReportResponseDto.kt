/*
 * Wraps the report object that reportPost returns under key report.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class ReportResponseDto(
    @SerializedName("report") val report: ReportDto
)
