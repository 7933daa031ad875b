package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/**
 * Pairs a submitted value with the label text shown for it.
 */
class FieldOptionDto(
    @SerializedName("value")
    val value: String,
    @SerializedName("label")
    val label: String
)
