/*
 * Domain link preview in which only canonicalUrl may be null.
 */
package uk.co.valroro.feature.link.domain

data class ExternalLink(
        val canonicalUrl: String?,
        val url: String,
        val type: String,
        val imageUrl: String,
        val title: String,
        val siteName: String,
        val description: String)
