/*
 * Converts a parsed link DTO into the domain ExternalLink.
 */
package uk.co.valroro.feature.link.data

import uk.co.valroro.feature.link.domain.ExternalLink
import javax.inject.Inject

internal class ExternalLinkMapper @Inject constructor() {

    fun toExternalLink(entry: ExternalLinkDto): ExternalLink {
        val ogMetadata = entry.ogMetadata

        // canonicalUrl stays nullable, but every missing metadata value becomes an empty string; a
        // null ogMetadata yields six empty strings.
        return ExternalLink(
                canonicalUrl = entry.canonicalUrl,
                url = ogMetadata?.url ?: "",
                type = ogMetadata?.type ?: "",
                imageUrl = ogMetadata?.imageUrl ?: "",
                title = ogMetadata?.title ?: "",
                siteName = ogMetadata?.siteName ?: "",
                description = ogMetadata?.description ?: "")
    }
}
