/*
 * Holds a preview's URL with an optional title and image URL.
 */
package uk.co.valroro.feature.preview.domain

data class LinkPreview(
    val url: String,
    val title: String? = null,
    val imageUrl: String? = null
)
