/*
 * Gson model of Open Graph metadata keyed by og: property names; each field is null when its key
 * is absent, and ExternalLinkMapper turns nulls into empty strings.
 */
package uk.co.valroro.feature.link.data

import com.google.gson.annotations.SerializedName

class OgMetadataDto {
    @SerializedName("og:url")
    val url: String? = null

    @SerializedName("og:type")
    val type: String? = null

    @SerializedName("og:image")
    val imageUrl: String? = null

    @SerializedName("og:title")
    val title: String? = null

    @SerializedName("og:site_name")
    val siteName: String? = null

    @SerializedName("og:description")
    val description: String? = null
}
