/*
 * Name and value pair that Gson serializes under the keys name and value.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class FieldParam(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: Any?
)
