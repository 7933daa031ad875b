/*
 * Header element of a vertical post, with optional text and image plus video and allowed flags.
 */
package uk.co.valroro.feature.post.ui.immersive

import uk.co.valroro.feature.image.domain.Image

data class PostElementHeader(
    override val postId: String,
    val headerText: String?,
    val headerImage: Image?,
    val isVideo: Boolean,
    val isAllowed: Boolean
) : VerticalPost(postId)
