/*
 * Gson-parsed image payload: an optional id and versions keyed by name.
 */
package uk.co.valroro.feature.image.data

import com.google.gson.annotations.SerializedName

open class ImageDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("versions") val versions: Map<String, ImageVersionDto>? = null
)
