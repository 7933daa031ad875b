/*
 * Describes one custom user field as the server sends it, mapped by Gson from snake_case JSON
 * keys. Every property is nullable and defaults to null, so a key missing from the payload is left
 * null.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/**
 * The editable property is read from the JSON key editable_by_members, not editable.
 */
class CustomFieldDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("short_title")
    val shortTitle: String? = null,
    @SerializedName("value_type")
    val valueType: String? = null,
    @SerializedName("mandatory")
    val mandatory: Boolean? = null,
    @SerializedName("show_on_onboarding")
    val showOnOnboarding: Boolean? = null,
    @SerializedName("public")
    val public: Boolean? = null,
    @SerializedName("searchable")
    val searchable: Boolean? = null,
    @SerializedName("editable_by_members")
    val editable: Boolean? = null,
    @SerializedName("choices")
    val choices: List<ChoiceDto>? = null
)
