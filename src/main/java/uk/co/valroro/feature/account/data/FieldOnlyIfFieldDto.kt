package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/**
 * Pairs a field name with a value of any JSON type, possibly null.
 */
class FieldOnlyIfFieldDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: Any?
)
