/*
 * Wraps the custom_user_fields array. Because every parameter has a default, Kotlin generates a
 * no-arg constructor, so a missing key leaves an empty list.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class CustomUserFieldsDto(
    @SerializedName("custom_user_fields")
    val customUserFields: List<CustomFieldDto> = emptyList()
)
