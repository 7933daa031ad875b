/*
 * Serialised filter request holding a name, an optional id and field parameters, with explicit
 * Gson names.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class FilterParam(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: String?,
    @SerializedName("fields")
    val fields: List<FieldParam>,
)
