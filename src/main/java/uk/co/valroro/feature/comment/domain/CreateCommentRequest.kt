/*
 * Holds the fields sent to create a comment. Every field has a default, so callers set only what
 * they use, and each instance gets its own fresh, mutable media lists.
 */
package uk.co.valroro.feature.comment.domain

data class CreateCommentRequest(
    val content: String? = null,
    val subscriberOnly: Boolean = false,
    val images: MutableList<String> = mutableListOf(),
    val videos: MutableList<String> = mutableListOf(),
    val gifIds: MutableList<String> = mutableListOf(),
    val gifProvider: String? = null,
    val mediaType: String? = null,
    val stickerId: String? = null,
    val mentions: List<String>? = null,
    val externalLinkUrl: String? = null,
)
