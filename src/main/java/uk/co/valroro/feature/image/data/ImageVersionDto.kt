/*
 * Gson shape of one image version with snake_case JSON keys; every field is nullable, and the
 * mapper drops a version without base_url.
 */
package uk.co.valroro.feature.image.data

import com.google.gson.annotations.SerializedName

data class ImageVersionDto(
    @SerializedName("base_url") val baseUrl: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("extension") val extension: String? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("width") val width: Int? = 0,
    @SerializedName("height") val height: Int? = 0
)
