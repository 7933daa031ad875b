/*
 * Holds a share link whose fields are all nullable and default to null.
 */
package uk.co.valroro.feature.post.domain

data class ShareLink(
    val url: String? = null,
    val postId: Long? = null,
    val code: String? = null,
)
