/*
 * Holds one value as a string under the field_id it belongs to, plus a nullable url_type.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class CustomValueDto(
    @SerializedName("field_id")
    val fieldId: Int,
    @SerializedName("value")
    val value: String,
    @SerializedName("url_type")
    val urlType: String?
)
