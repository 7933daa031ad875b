/*
 * One search filter read from JSON: name, optional label, id and its list of FilterFieldDto
 * entries.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class SearchFilterDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("label")
    val label: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("fields")
    val fields: List<FilterFieldDto>
)
