/*
 * Bundles a reason, a string post id and a block flag for reporting a post.
 */
package uk.co.valroro.feature.post.domain

data class ReportPostRequest(
    val reason: String,
    val postId: String,
    val block: Boolean,
)
