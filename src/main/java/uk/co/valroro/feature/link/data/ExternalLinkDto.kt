/*
 * Gson model of a link: its canonical URL plus nullable Open Graph metadata.
 */
package uk.co.valroro.feature.link.data

import com.google.gson.annotations.SerializedName

class ExternalLinkDto {
    @SerializedName("canonical_url")
    val canonicalUrl: String? = null

    @SerializedName("og_metadata")
    val ogMetadata: OgMetadataDto? = null
}
