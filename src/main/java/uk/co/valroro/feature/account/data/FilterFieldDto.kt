/*
 * Describes one filter field with its optional options and only_if_field entries.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/**
 * Because value is Any?, Gson fills it by JSON type, so numbers arrive as Double and objects as
 * maps. Those values take part in the data class's equals.
 */
data class FilterFieldDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: Any?,
    @SerializedName("only_if_field")
    val onlyIfField: List<FieldOnlyIfFieldDto>?,
    @SerializedName("optional")
    val optional: Boolean,
    @SerializedName("type")
    val type: String?,
    @SerializedName("options")
    val options: List<FieldOptionDto>?
)
