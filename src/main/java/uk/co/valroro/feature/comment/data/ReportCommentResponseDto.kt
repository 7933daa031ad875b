/*
 * Wraps the report record returned under the JSON key report.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

class ReportCommentResponseDto(
    @SerializedName("report") val report: ReportCommentDto
)
