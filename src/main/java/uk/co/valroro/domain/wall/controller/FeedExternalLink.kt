/*
 * Holds one external link attached to a feed post, along with whether the link is sponsored.
 */
package uk.co.valroro.domain.wall.controller

data class FeedExternalLink(
    val postId: String,
    val url: String,
    val sponsored: Boolean
)
