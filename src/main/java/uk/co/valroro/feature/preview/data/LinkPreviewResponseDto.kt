/*
 * Turns a message event's JSON value into a link preview. The mapper uses Gson to read the value
 * into nested objects that mirror the external link and its Open Graph fields, then builds the
 * preview from a URL, a title and an image. All fields are nullable, so missing keys come through
 * as null.
 */
package uk.co.valroro.feature.preview.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.lib.pubnub.PubNubClient

class LinkPreviewResponseDto(
    @SerializedName("external_link")
    val externalLink: ExternalLink?
) {

    override  fun toString(): String {
        return "CardPreviewResponse(externalLink=$externalLink)"
    }

    class ExternalLink(
        @SerializedName("canonical_url")
        val canonicalUrl: String?,

        @SerializedName("og_metadata")
        val ogMetadata: PreviewData?
    ) {

        override  fun toString(): String {
            return "ExternalLink(canonicalUrl='$canonicalUrl', ogMetadata=$ogMetadata)"
        }

        class PreviewData(
            @SerializedName("og:url")
            val url: String?,

            @SerializedName("og:image")
            val image: String?,

            @SerializedName("og:title")
            val title: String?,

            @SerializedName("og:site_name")
            val siteName: String?,

            @SerializedName("og:description")
            val description: String?
        ) {

            override  fun toString(): String {
                return "PreviewData(url='$url', image='$image', title='$title', siteName='$siteName', description='$description')"
            }
        }

    }

    class Mapper @Inject constructor(private val gson: Gson) {
        fun toLinkPreview(message: PubNubClient.Event.Message): LinkPreview? {
            val dto = gson.fromJson(message.value, LinkPreviewResponseDto::class.java)
            // Uses og:url first and canonical_url second. If both are missing, or external_link is
            // absent, it returns null and no preview is made.
            val url = dto.externalLink?.ogMetadata?.url ?: dto.externalLink?.canonicalUrl?: return null
            // Only the title and the image go into LinkPreview, and either may be null. Site name
            // and description are parsed but not used here.
            val title = dto.externalLink?.ogMetadata?.title
            val image = dto.externalLink?.ogMetadata?.image
            return LinkPreview(url, title, image)
        }
    }

}
